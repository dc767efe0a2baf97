package com.norrolin.ppclinkads.sample.android.utils;

import static com.norrolin.ppclinkads.sample.android.SampleAppRun.closeShownAd;
import static com.norrolin.ppclinkads.sample.android.SampleAppRun.configJson;
import static com.norrolin.ppclinkads.sample.android.SampleAppRun.launch;
import static com.norrolin.ppclinkads.sample.android.SampleAppRun.newProcess;
import static com.norrolin.ppclinkads.sample.android.SampleAppRun.passTime;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.norrolin.ppclinkads.sample.android.activity.MainActivity;
import com.norrolin.ppclinkads.sample.android.application.MyApplication;
import com.norrolin.ppclinkads.sample.android.delegate.ICloseInterstitalAd;
import com.norrolin.vdframework_android.notification.NotificationsHelper;
import com.norrolin.vdframework_android.utils.AppDataManager;
import com.norrolin.vdframework_android.utils.Utils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/**
 * The gates in front of an interstitial, fed by the framework's state: ad-free first sessions,
 * warm-up after the config, gap between two ads, Pro version, ad-free hours.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class InterstitialGatesTest {
    private StubServer server;

    @After
    public void tearDown() {
        if (server != null) server.stop();
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    @Test
    public void firstSessionsAndWarmUpHoldInterstitialsBack() throws Exception {
        server = StubServer.startAsProxy();
        List<String> outcomes = new ArrayList<>();
        ICloseInterstitalAd listener = new ICloseInterstitalAd() {
            @Override
            public void onCloseInterstitialAd() {
                outcomes.add("closed");
            }

            @Override
            public void onNotShowInterstitialAd() {
                outcomes.add("not shown");
            }

            @Override
            public void onNoAdsToShowInterstitialAd() {
                outcomes.add("no ads");
            }
        };

        // the config makes the first two sessions ad-free: one session is counted per start
        for (int session = 1; session <= 2; session++) {
            launch();
            passTime(Duration.ofSeconds(31));
            MediationAdHelper.getInstance().showInterstitialAd(listener);
            assertEquals(session, AppDataManager.getInstance().numberOpenAppNotClear);
        }
        assertEquals(List.of("not shown", "not shown"), outcomes);

        launch();
        passTime(Duration.ofSeconds(29));
        assertFalse(MediationAdHelper.getInstance().checkShowInterstitial());
        passTime(Duration.ofSeconds(2));
        assertTrue(MediationAdHelper.getInstance().checkShowInterstitial());
    }

    @Test
    public void gapBlocksUntilItEnds() throws Exception {
        MediationAdHelper ads = startWithoutWarmUp();

        AppDataManager.getInstance().saveInterstitialAdFreeExpiredDate(1000L);
        assertFalse(ads.checkShowInterstitial());
        Thread.sleep(1100);
        assertTrue(ads.checkShowInterstitial());
    }

    @Test
    public void proVersionAndAdFreeHoursRefuse() {
        Context app = RuntimeEnvironment.getApplication();
        Utils.getSharedPreferences(app).edit().putInt(AppDataManager.PREF_PRODUCT_TYPE, 2).commit();
        assertFalse(startWithoutWarmUp().checkShowInterstitial());

        Utils.getSharedPreferences(app).edit().putInt(AppDataManager.PREF_PRODUCT_TYPE, 0).commit();
        MediationAdHelper ads = startWithoutWarmUp();
        assertFalse(AppDataManager.getInstance().getIsPremiumUser());
        assertTrue(ads.checkShowInterstitial());

        // hours granted while ad-free time runs are added to its end
        NotificationsHelper.getInstance().addAdFreeHours(1);
        NotificationsHelper.getInstance().addAdFreeHours(1);
        assertFalse(ads.checkShowInterstitial());
        assertEquals(System.currentTimeMillis() + 2 * 3600_000L, AppDataManager.getInstance().adFreeExpiredDate, 5_000);
    }

    @Test
    public void showsPastTheLastNetworkLeaveTheNextSetUpAtTheFirst() throws Exception {
        // session 3 with a stored config: mopub alone for images and for videos, with no video ad
        // unit id; the server is down
        Utils.getSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("server_config", configJson().replace("\"facebook#mopub#admob\"", "\"mopub\"")
                        .replace("\"adcolony#mopub#admob\"", "\"mopub\"").replace("\"stub-mopub-video\"", "\"\""))
                .putInt(AppDataManager.PREF_NUMBER_OPEN_APP, 2).commit();
        server = StubServer.startAsProxy();
        server.stop();
        MainActivity activity = launch();
        passTime(Duration.ofSeconds(31));
        MediationAdHelper ads = MediationAdHelper.getInstance();

        // the shown ad moves the rotation past the last network; configure again sets up the first
        ads.showInterstitialAd(1, false, false, null);
        assertEquals("MoPub", closeShownAd());
        ads.configure(activity, new ArrayList<>());
        assertEquals("mopub", ads.currentRunningInterstitialAd());

        // no video is ready: the walk ends past the last network; the rewarded set-up starts again
        ads.showVideoInterstitialAd(false, null);
        ads.configureReward(activity);
        assertEquals("mopub", ads.currentRunningInterstitialVideoAd());
    }

    /**
     * A new process whose framework state is loaded and whose warm-up is over.
     */
    private static MediationAdHelper startWithoutWarmUp() {
        newProcess();
        AppDataManager.getInstance().init(RuntimeEnvironment.getApplication(), false);
        MediationAdHelper.getInstance().bAllowShowInterstitial = true;
        return MediationAdHelper.getInstance();
    }
}
