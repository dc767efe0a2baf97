package com.norrolin.ppclinkads.sample.android.layout;

import static com.norrolin.ppclinkads.sample.android.SampleAppRun.closeShownAd;
import static com.norrolin.ppclinkads.sample.android.SampleAppRun.launch;
import static com.norrolin.ppclinkads.sample.android.SampleAppRun.shownAd;
import static com.norrolin.ppclinkads.sample.android.SampleAppRun.tapMenu;
import static com.norrolin.ppclinkads.sample.android.SampleAppRun.configJson;
import static com.norrolin.ppclinkads.sample.android.SampleAppRun.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.ads.NativeAd;
import com.norrolin.ppclinkads.sample.android.activity.MainActivity;
import com.norrolin.ppclinkads.sample.android.adapter.MenuAdapter;
import com.norrolin.ppclinkads.sample.android.application.MyApplication;
import com.norrolin.ppclinkads.sample.android.data.ObjectMenu;
import com.norrolin.ppclinkads.sample.android.facebook.FacebookHelper;
import com.norrolin.ppclinkads.sample.android.utils.MediationAdHelper;
import com.norrolin.vdframework_android.utils.AppDataManager;
import com.norrolin.vdframework_android.utils.Utils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import start.Screen;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;

import stubserver.StubServer;

/**
 * Job "Sample menu": each row of the ads sample app does what its handler says.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class MainLayoutTest {
    private StubServer server;

    @After
    public void tearDown() {
        if (server != null) server.stop();
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    @Test
    public void menuRowsDoWhatTheirHandlersSay() throws Exception {
        server = StubServer.startAsProxy();
        Utils.getSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putInt(AppDataManager.PREF_NUMBER_OPEN_APP, 2).commit();
        // session 3, within the warm-up after the config
        MainActivity activity = launch();

        tapMenu(activity, "Banner Ad");
        assertEquals(View.GONE, activity.mainLayout.getLayoutBannerView().getVisibility());
        assertEquals("Show", ((ObjectMenu) activity.mainLayout.arrMenus.get(0)).getSubName());
        tapMenu(activity, "Banner Ad");
        assertEquals(View.VISIBLE, activity.mainLayout.getLayoutBannerView().getVisibility());
        assertEquals("Hide", ((ObjectMenu) activity.mainLayout.arrMenus.get(0)).getSubName());

        // forced interstitials skip the warm-up and leave no gap; facebook, first of the group, has
        // no ad unit id, so the first tap moves on to mopub, which the next taps show
        tapMenu(activity, "Force show Interstitial all");
        assertNull(shownAd());
        tapMenu(activity, "Force show Interstitial all");
        assertEquals("MoPub", closeShownAd());
        tapMenu(activity, "Force show Interstitial image only");
        assertEquals("MoPub", closeShownAd());
        // adcolony, first of the video group, is set up by configureReward, which only the radio
        // app calls: the first tap moves on to mopub's video
        tapMenu(activity, "Force show Interstitial video only");
        assertNull(shownAd());
        tapMenu(activity, "Force show Interstitial video only");
        assertEquals("MoPub", closeShownAd());
        assertEquals(-1L, AppDataManager.getInstance().interstitialAdFreeExpiredDate);

        // mopub, first of the native group, loaded its native ad at the start; "Remove Ads" shows it
        tapMenu(activity, "Remove Ads");
        assertEquals(1, activity.mainLayout.getLayoutRlNativeAdView().getChildCount());
        System.out.println("native ad slot: " + Screen.texts(activity.mainLayout.getLayoutRlNativeAdView()));

        tapMenu(activity, "Test suite");
        assertEquals("Mediation Test Suite", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    @Test
    public void bannerMovesIntoTheRebuiltScreenAndLoadsAfterDestroy() throws Exception {
        // facebook, first of the banner group, has a banner ad unit id; the server is down
        Utils.getSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("server_config",
                configJson().replace("\"adid_facebook_banner\": \"\"", "\"adid_facebook_banner\": \"stub-facebook-banner\"")).commit();
        server = StubServer.startAsProxy();
        server.stop();
        MainActivity activity = launch();
        View banner = MediationAdHelper.getInstance().getAdView();
        assertEquals(activity.mainLayout.getLayoutBannerView(), banner.getParent());

        // the screen is rebuilt (a later open-app ad callback) and a banner error comes before
        // the banner set-up moves the banner over
        activity.finishGetConfig = false;
        activity.onFinishWaitAds();
        activity.onGetBannerError();
        waitUntil(() -> activity.finishGetConfig);
        assertEquals(activity.mainLayout.getLayoutBannerView(), banner.getParent());

        // a destroy while the banner reloads, then a new banner: it loads too
        FacebookHelper.getInstance().getBannerView(null);
        FacebookHelper.getInstance().onDestroy();
        View next = FacebookHelper.getInstance().getBannerView(null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[Ad]", Screen.texts(next).toString());
    }

    @Test
    public void scrolledMenuRowsNeverGetTheAdRowsView() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ArrayList<Object> rows = new ArrayList<>();
        for (int i = 0; i < 3; i++) rows.add(new ObjectMenu(i, "Row " + i, ""));
        MenuAdapter adapter = new MenuAdapter(activity, rows, 480, 100);
        TextView adRow = new TextView(activity);
        adRow.setText("Ad");
        rows.add(adRow);
        adapter.ad = new NativeAd(activity, "stub-facebook-native");
        for (int i = 3; i < 12; i++) rows.add(new ObjectMenu(i, "Row " + i, "Sub " + i));
        ListView list = new ListView(activity);
        list.setAdapter(adapter);
        activity.setContentView(list);
        shadowOf(Looper.getMainLooper()).idle();

        // scroll down past the ad row, then back up: every row shows its own texts
        for (int step : new int[]{100, 100, 100, 100, 100, -100, -100, -100, -100, -100}) {
            list.scrollListBy(step);
            shadowOf(Looper.getMainLooper()).idle();
            for (int i = 0; i < list.getChildCount(); i++) {
                Object item = adapter.getItem(list.getFirstVisiblePosition() + i);
                View row = list.getChildAt(i);
                assertTrue(item == row || Screen.texts(row).contains(((ObjectMenu) item).getName()));
            }
        }
    }
}
