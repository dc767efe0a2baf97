package com.norrolin.ppclinkads.sample.android;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.ListView;

import com.norrolin.ppclinkads.sample.android.AdColony.AdColonyHelper;
import com.norrolin.ppclinkads.sample.android.AdMob.AdMobHelper;
import com.norrolin.ppclinkads.sample.android.MoPub.MoPubHelper;
import com.norrolin.ppclinkads.sample.android.NativeAd.NativeAdHelper;
import com.norrolin.ppclinkads.sample.android.activity.MainActivity;
import com.norrolin.ppclinkads.sample.android.data.ObjectMenu;
import com.norrolin.ppclinkads.sample.android.facebook.FacebookHelper;
import com.norrolin.ppclinkads.sample.android.utils.MediationAdHelper;
import com.norrolin.ppclinkads.sample.android.utils.ResourceManager;
import com.norrolin.vdframework_android.data.ServerConfig;
import com.norrolin.vdframework_android.notification.NotificationsHelper;
import com.norrolin.vdframework_android.utils.AppDataManager;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Starts the ads sample app as a user does (its MainActivity; tests run it with MyApplication) in
 * a fresh "process": the singletons are dropped, the app's preferences stay.
 */
public final class SampleAppRun {
    public static final String CONFIG_FILE = "/stubserver/config.example/com.norrolin.vietradio/config.json";

    private SampleAppRun() {
    }

    public static void newProcess() {
        MediationAdHelper.instance = null;
        NotificationsHelper.instance = null;
        AppDataManager.instance = null;
        ServerConfig.setServerConfig(null);
        ResourceManager.instance = null;
        AdMobHelper.instance = null;
        MoPubHelper.instance = null;
        FacebookHelper.instance = null;
        AdColonyHelper.instance = null;
        NativeAdHelper.instance = null;
    }

    /**
     * Launches the app and waits until it has its config and its ads are set up.
     */
    public static MainActivity launch() {
        newProcess();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil(() -> activity.finishGetConfig);
        return activity;
    }

    /**
     * Runs the main looper (and lets worker threads run) until the condition holds.
     */
    public static void waitUntil(BooleanSupplier condition) {
        long deadline = System.nanoTime() + Duration.ofSeconds(20).toNanos();
        while (System.nanoTime() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out");
    }

    /**
     * Lets the app's clock run (timers fire, the gaps pass).
     */
    public static void passTime(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    /**
     * Taps the menu row with this label.
     */
    public static void tapMenu(MainActivity activity, String label) {
        ListView list = activity.mainLayout.getListView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof ObjectMenu && label.equals(((ObjectMenu) item).getName())) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        fail("no menu row " + label);
    }

    /**
     * The full-screen ad showing now (an ad SDK stand-in's dialog, titled with its network), or null.
     */
    public static AlertDialog shownAd() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog instanceof AlertDialog
                    && "Ad".equals(String.valueOf(shadowOf((AlertDialog) dialog).getMessage()))) {
                return (AlertDialog) dialog;
            }
        }
        return null;
    }

    /**
     * Closes the full-screen ad showing now and returns its network.
     */
    public static String closeShownAd() {
        AlertDialog ad = shownAd();
        if (ad == null) {
            fail("no ad shown");
        }
        String network = String.valueOf(shadowOf(ad).getTitle());
        ad.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return network;
    }

    public static String configJson() {
        try {
            return new String(SampleAppRun.class.getResourceAsStream(CONFIG_FILE).readAllBytes(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
