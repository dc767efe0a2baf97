/*
 * Drives the settings bottom sheet of MainActivity under Robolectric. Each test starts a stub
 * server as a proxy, makes the two player services bindable, builds the activity and lets start-up
 * settle. It then opens the sheet through the Settings navigation item. Rows are tapped by adapter
 * position: 0 auto play, 1 rating, 2 share, 3 support, 4 about. The tests check the stored
 * preference, the dialogs, the started intents, the toast and where the banner view sits. After
 * each click, idle advances the main looper so that posted work runs before the next check. A
 * sheet must be cancelled and idled before openSettings is called again; otherwise the old,
 * still-added fragment would be returned.
 */
package com.norrolin.vietradio.app.dialog;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.media.MediaBrowserServiceCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.norrolin.vietradio.R;
import com.norrolin.vietradio.app.adapter.SettingsAdapter;
import com.norrolin.vietradio.app.services.CountDownPlayService;
import com.norrolin.vietradio.app.services.Exoplayer2AudioService;
import com.norrolin.vietradio.app.views.MainActivity;
import com.norrolin.vietradio.app.views.activity.AboutActivity;
import com.norrolin.vietradio.databinding.ItemSettingBinding;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import start.Screen;
import stubserver.StubServer;

/** The settings sheet's jobs, from the radio app's start and its Settings navigation item. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class SettingBottomSheetFragmentTest {
    private static final String STORE_LINK = "https://play.google.com/store/apps/details?id=com.norrolin.vietradio";

    private StubServer server;
    private MainActivity activity;

    @Before
    public void startApp() throws Exception {
        // The proxy starts before the activity is built so that start-up traffic reaches it; it is
        // stopped after each test.
        server = StubServer.startAsProxy();
        // Both services are made bindable before the activity is built: the first with the media
        // browser service action, the second with no action.
        Screen.bindable(Exoplayer2AudioService.class, MediaBrowserServiceCompat.SERVICE_INTERFACE);
        Screen.bindable(CountDownPlayService.class, null);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Gives start-up 4000 ms to settle before any test opens the sheet.
        Screen.settle(4000);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void sheetShowsVersionAndFiveRowsWithIcons() {
        SettingBottomSheetFragment sheet = openSettings();
        List<String> texts = Screen.texts(sheet.getDialog().getWindow().getDecorView());
        System.out.println("settings sheet: " + texts);
        // Only the last six texts are compared, the version line and then the five row labels, so
        // any text before them is not pinned.
        assertEquals(Arrays.asList("Phiên bản 1.4", "Tự động phát", "Đánh giá ứng dụng", "Chia sẻ ứng dụng", "Hỗ trợ", "Giới thiệu"),
                texts.subList(texts.size() - 6, texts.size()));
        // Icons in row order 0 to 4. Only row 0 should show its switch; the other rows hide it
        // with GONE.
        int[] icons = {R.drawable.ic_settings_auto_play, R.drawable.ic_settings_ratting, R.drawable.ic_settings_share,
                R.drawable.ic_settings_support, R.drawable.ic_settings_intro};
        for (int i = 0; i < icons.length; i++) {
            ItemSettingBinding row = row(sheet, i);
            assertEquals(View.VISIBLE, row.ivIcon.getVisibility());
            // The two drawables are loaded separately, so their solid colours are compared rather
            // than the objects themselves.
            assertEquals(colour(activity.getDrawable(icons[i])), colour(row.ivIcon.getDrawable()));
            assertEquals(i == 0 ? View.VISIBLE : View.GONE, row.swAuto.getVisibility());
        }
    }

    @Test
    public void autoPlaySwitchIsStoredAndShownOnReopening() {
        SettingBottomSheetFragment sheet = openSettings();
        // The switch starts unchecked with fresh prefs; one click must store true under
        // "setting_auto_play".
        assertFalse(row(sheet, 0).swAuto.isChecked());
        row(sheet, 0).swAuto.performClick();
        assertTrue(prefs().getBoolean("setting_auto_play", false));

        // Cancel and idle so the old fragment is removed before reopening; openSettings skips
        // fragments that are no longer added.
        sheet.getDialog().cancel();
        idle();
        sheet = openSettings();
        assertTrue(row(sheet, 0).swAuto.isChecked());
        row(sheet, 0).swAuto.performClick();
        // Reading with a default of true means false can only come from a written value, not a
        // missing key.
        assertFalse(prefs().getBoolean("setting_auto_play", true));

        sheet.getDialog().cancel();
        idle();
        assertFalse(row(openSettings(), 0).swAuto.isChecked());
    }

    @Test
    public void ratingDialogOpensTheStoreOrWaitsForLater() {
        SettingBottomSheetFragment sheet = openSettings();
        AlertDialog rating = tapRowForDialog(sheet, 1);
        // Tapping the rating row closes the sheet before the dialog shows.
        assertFalse(sheet.isAdded());
        System.out.println("rating dialog: " + Screen.texts(rating.getWindow().getDecorView()));
        assertNotNull(rating.findViewById(R.id.ratingBar));
        assertEquals("Đánh giá", rating.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        rating.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent store = shadowOf(activity).getNextStartedActivity();
        System.out.println("rating intent: " + store.getAction() + " " + store.getData());
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(Uri.parse("market://details?id=com.norrolin.vietradio"), store.getData());
        assertFalse(rating.isShowing());

        AlertDialog later = tapRowForDialog(openSettings(), 1);
        assertEquals("Để sau", later.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        later.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(later.isShowing());
        // getNextStartedActivity consumes each intent it returns, and the store intent was already
        // taken, so null here means the negative button started nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void shareRowSendsTheStoreLinkAsPlainText() {
        tapRow(openSettings(), 2);
        Intent share = shadowOf(activity).getNextStartedActivity();
        System.out.println("share intent: " + share + " text: " + share.getStringExtra(Intent.EXTRA_TEXT).replace("\n", " / "));
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(STORE_LINK));
    }

    @Test
    public void supportRowOpensAMailChooserOrToastsWithoutAMailApp() {
        // The mail intent arrives wrapped in a chooser titled "Gửi mail" and is read back from
        // EXTRA_INTENT.
        tapRow(openSettings(), 3);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Gửi mail", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        System.out.println("support intent: " + mail + " to " + Arrays.toString(mail.getStringArrayExtra(Intent.EXTRA_EMAIL))
                + " subject: " + mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("message/rfc822", mail.getType());
        assertArrayEquals(new String[]{"support@app-support.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Feedback of Viet Radio 1.4", mail.getStringExtra(Intent.EXTRA_SUBJECT));

        // no app installed answers any intent now, the chooser included
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        tapRow(openSettings(), 3);
        assertNull(shadowOf(activity).getNextStartedActivity());
        System.out.println("support toast: " + ShadowToast.getTextOfLatestToast());
        assertEquals("Không có ứng dụng mail nào được cài đặt.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aboutRowOpensTheAboutScreenThatBackCloses() {
        tapRow(openSettings(), 4);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // The about row starts AboutActivity by explicit component; the test then builds that
        // activity from the same intent and taps back.
        assertEquals(AboutActivity.class.getName(), intent.getComponent().getClassName());
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, intent).setup().get();
        List<String> texts = Screen.texts(about.getWindow().getDecorView());
        System.out.println("about screen: " + texts);
        assertTrue(texts.containsAll(Arrays.asList("Giới thiệu", "Phiên bản 1.4")));
        about.findViewById(R.id.iv_btn_back).performClick();
        assertTrue(about.isFinishing());
    }

    @Test
    public void cancellingTheSheetPutsTheBannerBackOnTheMainScreen() {
        RelativeLayout mainBanner = activity.findViewById(R.id.layout_banner_view);
        // The main screen's banner container holds one view, which moves into the sheet while it
        // is open.
        assertEquals(1, mainBanner.getChildCount());
        SettingBottomSheetFragment sheet = openSettings();
        assertEquals(0, mainBanner.getChildCount());
        assertEquals(1, sheet.mDataBinding.layoutBannerView.getChildCount());

        sheet.getDialog().cancel();
        idle();
        assertFalse(sheet.isAdded());
        // After cancelling, the view is back in the main container and its root is visible.
        assertEquals(1, mainBanner.getChildCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_banner_root).getVisibility());
        System.out.println("main screen after cancel: " + Screen.texts(activity.getWindow().getDecorView()));
        assertTrue(Screen.texts(mainBanner).contains("Ad"));
    }

    /**
     * Clicks Settings, idles, and returns the first added SettingBottomSheetFragment, asserting
     * that its dialog is showing; if none is found, the test fails.
     */
    private SettingBottomSheetFragment openSettings() {
        activity.findViewById(R.id.action_settings).performClick();
        idle();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SettingBottomSheetFragment && fragment.isAdded()) {
                assertTrue(((SettingBottomSheetFragment) fragment).getDialog().isShowing());
                return (SettingBottomSheetFragment) fragment;
            }
        }
        throw new AssertionError("no settings sheet");
    }

    private ItemSettingBinding row(SettingBottomSheetFragment sheet, int position) {
        // A holder exists only for a row that has been laid out; the cast to
        // SettingsAdapter.ItemViewHolder gives access to the row's binding.
        RecyclerView.ViewHolder holder = sheet.mDataBinding.rvSettings.findViewHolderForAdapterPosition(position);
        return ((SettingsAdapter.ItemViewHolder) holder).mDataBinding;
    }

    private void tapRow(SettingBottomSheetFragment sheet, int position) {
        sheet.mDataBinding.rvSettings.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    private AlertDialog tapRowForDialog(SettingBottomSheetFragment sheet, int position) {
        tapRow(sheet, position);
        // ShadowDialog keeps the most recently shown dialog; it must be an androidx AlertDialog
        // that is still showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AlertDialog);
        assertTrue(dialog.isShowing());
        return (AlertDialog) dialog;
    }

    private static int colour(Drawable drawable) {
        // Fails with a cast error if an icon is not a GradientDrawable; otherwise returns the
        // default colour of its colour state list.
        return ((GradientDrawable) drawable).getColor().getDefaultColor();
    }

    private SharedPreferences prefs() {
        // Opens the private preference file "vietradio_prefs", where the test expects the
        // auto-play switch to be stored.
        return RuntimeEnvironment.getApplication().getSharedPreferences("vietradio_prefs", Context.MODE_PRIVATE);
    }

    private static void idle() {
        // Advances the main looper by 100 ms, running every task due in that time, so that click
        // handlers, fragment transactions and dialog changes finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
