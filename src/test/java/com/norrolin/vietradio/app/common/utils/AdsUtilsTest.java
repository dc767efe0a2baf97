/*
 * Checks the radio app's ads against the stub server's config. Each test starts the server as a
 * proxy, may seed the app's preferences, and launches the app through RadioAppRun, keeping the
 * controller in the app field for later lifecycle calls. The banner test follows the single banner
 * view from the main fragment to the player, back again and into the settings sheet. The
 * interstitial test counts sessions and moves the clock with passTime to cross the warm-up and the
 * gap between ads. The premium test checks that the mediation helper is never configured, and
 * tearDown stops the server and clears the proxy properties after each test.
 */
package com.norrolin.vietradio.app.common.utils;

import static com.norrolin.ppclinkads.sample.android.SampleAppRun.closeShownAd;
import static com.norrolin.ppclinkads.sample.android.SampleAppRun.passTime;
import static com.norrolin.ppclinkads.sample.android.SampleAppRun.shownAd;
import static com.norrolin.vietradio.RadioAppRun.find;
import static com.norrolin.vietradio.RadioAppRun.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.norrolin.ppclinkads.sample.android.utils.MediationAdHelper;
import com.norrolin.vdframework_android.utils.AppDataManager;
import com.norrolin.vdframework_android.utils.Utils;
import com.norrolin.vietradio.RadioAppRun;
import com.norrolin.vietradio.app.dialog.SettingBottomSheetFragment;
import com.norrolin.vietradio.app.views.MainActivity;
import com.norrolin.vietradio.app.views.fragment.main.MainFragment;
import com.norrolin.vietradio.app.views.fragment.playaudio.PlayAudioFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.List;

import start.Screen;
import stubserver.StubServer;

/**
 * The radio app's ads (AdsUtils, fed by MainActivity.onGetConfigSuccess) on the stub server's config:
 * the bottom banner and its placements, the interstitial on opening a category, and premium.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class AdsUtilsTest {
    private StubServer server;
    private ActivityController<MainActivity> app;

    @After
    public void tearDown() {
        // server stays null if a test failed before starting it.
        if (server != null) server.stop();
        // Cleared so the proxy settings do not outlive this test's server.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    @Test
    public void bannerFallsBackToTheNextNetworkAndFollowsTheScreens() throws Exception {
        server = StubServer.startAsProxy();
        MainActivity activity = launch();
        MainFragment main = MainFragment.instance;

        // facebook, first of the config's banner group, has no ad unit id: its banner fills with
        // nothing and the group moves on to admob, which serves the next placement
        assertEquals("admob", MediationAdHelper.getInstance().currentRunningBannerAd());
        System.out.println("main after the config: " + Screen.texts(main.mDataBinding.layoutBannerRoot));

        Screen.tap(activity.getWindow().getDecorView(), "VOV1 Thời sự");
        settle();
        PlayAudioFragment player = find(activity.getSupportFragmentManager(), PlayAudioFragment.class);
        // The helper holds a single banner view, which the checks below find under each screen's
        // container in turn.
        View banner = MediationAdHelper.getInstance().getAdView();
        assertTrue(banner instanceof com.google.android.gms.ads.AdView);
        assertSame(player.mDataBinding.layoutBannerView, banner.getParent());
        System.out.println("player: " + Screen.texts(activity.getWindow().getDecorView()));
        // The loaded banner's visible texts include Ad.
        assertTrue(Screen.texts(player.mDataBinding.layoutBannerRoot).contains("Ad"));

        // back on the main screen, MainFragment places the banner again when the activity resumes
        activity.onBackPressed();
        settle();
        // Pausing and resuming the activity makes MainFragment place the banner again.
        app.pause().resume();
        settle();
        assertSame(main.mDataBinding.layoutBannerView, banner.getParent());
        System.out.println("main: " + Screen.texts(activity.getWindow().getDecorView()));
        assertTrue(Screen.texts(main.mDataBinding.layoutBannerRoot).contains("Ad"));

        // the settings sheet takes it (SettingBottomSheetFragmentTest puts it back on cancel)
        Screen.tap(activity.getWindow().getDecorView(), "Cài đặt");
        settle();
        SettingBottomSheetFragment sheet = find(activity.getSupportFragmentManager(), SettingBottomSheetFragment.class);
        assertSame(sheet.mDataBinding.layoutBannerView, banner.getParent());
        System.out.println("settings sheet: " + Screen.texts(sheet.getDialog().getWindow().getDecorView()));
        assertTrue(Screen.texts(sheet.mDataBinding.layoutBannerRoot).contains("Ad"));
    }

    @Test
    public void categoryShowsAnInterstitialOnlyWhenTheRulesAllow() throws Exception {
        server = StubServer.startAsProxy();
        // Sets the open count to 1, so the launch below, which counts one more open, is session 2.
        // The relaunch further on reads 3.
        Utils.getSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putInt(AppDataManager.PREF_NUMBER_OPEN_APP, 1).commit();

        // session 2 of the config's two ad-free sessions
        MainActivity activity = launch();
        // 31 seconds passes the warm-up after the config, so only the ad-free session keeps the
        // interstitial away.
        passTime(Duration.ofSeconds(31));
        openCategoryAndBack(activity);
        assertNull(shownAd());

        // A new session: the old activity is destroyed before the next launch.
        app.pause().stop().destroy();
        activity = launch();
        assertEquals(3, AppDataManager.getInstance().numberOpenAppNotClear);

        // within the warm-up after the config
        Screen.tap(activity.getWindow().getDecorView(), "Đọc truyện");
        showsCategory(activity);
        assertNull(shownAd());

        // leaving after the warm-up: facebook, first of the interstitial group, has no ad unit id,
        // so nothing shows and mopub is loaded for the next one
        passTime(Duration.ofSeconds(31));
        activity.onBackPressed();
        settle();
        // Leaving the category after the warm-up is a point where an ad may show, but the first
        // network has nothing to show.
        assertNull(shownAd());
        assertEquals("mopub", MediationAdHelper.getInstance().currentRunningInterstitialAd());

        Screen.tap(activity.getWindow().getDecorView(), "Đọc truyện");
        settle();
        // Opening the category again shows the loaded interstitial. Closing it returns the
        // network's name and lets the category appear.
        assertEquals("MoPub", closeShownAd());
        showsCategory(activity);
        assertNull(shownAd());
        List<String> texts = Screen.texts(activity.getWindow().getDecorView());
        System.out.println("after the interstitial: " + texts);
        assertTrue(texts.contains("Truyện đêm khuya"));

        // the gap between two interstitials runs
        activity.onBackPressed();
        settle();
        // Right after an interstitial, neither leaving nor reopening the category shows another.
        assertNull(shownAd());
        openCategoryAndBack(activity);
        assertNull(shownAd());
    }

    @Test
    public void premiumRunsNoAds() throws Exception {
        server = StubServer.startAsProxy();
        // An open count of 5 is past the ad-free sessions, so only the premium flag keeps ads off.
        Utils.getSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putInt(AppDataManager.PREF_NUMBER_OPEN_APP, 5)
                .putBoolean(AppDataManager.PREF_IS_PREMIUM_USER, true).commit();

        MainActivity activity = launch();
        passTime(Duration.ofSeconds(31));
        openCategoryAndBack(activity);

        // Premium leaves the mediation helper unconfigured, with no banner view and nothing under
        // the main screen's banner container.
        assertFalse(MediationAdHelper.getInstance().isConfigured);
        assertNull(MediationAdHelper.getInstance().getAdView());
        assertNull(shownAd());
        assertFalse(MainFragment.instance.mDataBinding.layoutBannerView.getChildCount() > 0);
    }

    private MainActivity launch() {
        // The controller is kept so the test can pause, resume or destroy the activity.
        app = RadioAppRun.launch();
        return app.get();
    }

    private void openCategoryAndBack(MainActivity activity) {
        Screen.tap(activity.getWindow().getDecorView(), "Đọc truyện");
        showsCategory(activity);
        activity.onBackPressed();
        settle();
    }

    private static void showsCategory(MainActivity activity) {
        // Runs the looper until the category's item shows; the assert below fails the test if it
        // never does.
        Screen.settleUntil(() -> Screen.texts(activity.getWindow().getDecorView()).contains("Truyện đêm khuya"));
        assertTrue(Screen.texts(activity.getWindow().getDecorView()).contains("Truyện đêm khuya"));
    }
}
