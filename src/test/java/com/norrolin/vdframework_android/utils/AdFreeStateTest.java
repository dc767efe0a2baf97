/*
 * One Robolectric test launches the app three times through a stub proxy and shows an
 * interstitial. It then adds ad-free hours and launches once more. Each launch counts one session,
 * so the count goes from 3 to 4. The millisecond ends of the gap after the interstitial and of the
 * ad-free time are then compared with exact equality, so the relaunch must give back the very
 * values taken before it. While the ad-free time runs, the banner must also be hidden after the
 * restart.
 */
package com.norrolin.vdframework_android.utils;

import static com.norrolin.ppclinkads.sample.android.SampleAppRun.launch;
import static com.norrolin.ppclinkads.sample.android.SampleAppRun.passTime;
import static com.norrolin.ppclinkads.sample.android.SampleAppRun.tapMenu;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;

import com.norrolin.ppclinkads.sample.android.activity.MainActivity;
import com.norrolin.ppclinkads.sample.android.application.MyApplication;
import com.norrolin.ppclinkads.sample.android.utils.MediationAdHelper;
import com.norrolin.vdframework_android.notification.NotificationsHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import start.Screen;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

import stubserver.StubServer;

/**
 * Job "Ad-free state": the gap after an interstitial, the ad-free hours and the session count
 * outlive a restart of the app.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class AdFreeStateTest {
    private StubServer server;

    @After
    public void tearDown() {
        // The test's first statement starts the stub, so the server is set once the test has
        // begun.
        server.stop();
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    @Test
    public void gapAdFreeHoursAndSessionsOutliveARestart() throws Exception {
        server = StubServer.startAsProxy();
        launch();
        launch();
        MainActivity activity = launch();
        // Three launches count three sessions, which passes the two ad-free first sessions the
        // config sets.
        assertEquals(3, AppDataManager.getInstance().numberOpenAppNotClear);

        // past the warm-up; the config's first interstitial network (facebook) has no ad unit id,
        // so the first tap falls back to mopub, which the second tap shows
        passTime(Duration.ofSeconds(31));
        tapMenu(activity, "Show Interstitial constraint server");
        tapMenu(activity, "Show Interstitial constraint server");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("MoPub", shadowOf(dialog).getTitle().toString());
        // The positive button closes the ad's dialog. idle() then runs the close callbacks posted
        // to the main looper, which record the gap end.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        long gapEnd = AppDataManager.getInstance().interstitialAdFreeExpiredDate;
        // 60_000 ms is the config's 60-second minimum interval between full-screen ads. The 1 s
        // tolerance covers the time since the close.
        assertEquals(System.currentTimeMillis() + 60_000, gapEnd, 1_000);

        // Two hours, 7,200,000 ms, are added to adFreeExpiredDate.
        NotificationsHelper.getInstance().addAdFreeHours(2);
        long adFreeEnd = AppDataManager.getInstance().adFreeExpiredDate;

        MainActivity restarted = launch();

        // The relaunch counts one more session on top of the three before it.
        assertEquals(4, AppDataManager.getInstance().numberOpenAppNotClear);
        assertEquals(gapEnd, AppDataManager.getInstance().interstitialAdFreeExpiredDate);
        assertEquals(adFreeEnd, AppDataManager.getInstance().adFreeExpiredDate);
        assertTrue(NotificationsHelper.getInstance().isInAdFreeTime());
        // Ad-free time is still running, so the banner view stays hidden.
        assertEquals(View.GONE, MediationAdHelper.getInstance().getAdView().getVisibility());
        System.out.println("screen after restart: " + Screen.texts(restarted.getWindow().getDecorView()));
    }
}
