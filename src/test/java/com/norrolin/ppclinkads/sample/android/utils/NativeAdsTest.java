package com.norrolin.ppclinkads.sample.android.utils;

import static com.norrolin.ppclinkads.sample.android.SampleAppRun.launch;
import static com.norrolin.ppclinkads.sample.android.SampleAppRun.tapMenu;
import static com.norrolin.ppclinkads.sample.android.SampleAppRun.waitUntil;
import static com.norrolin.ppclinkads.sample.android.SampleAppRun.newProcess;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norrolin.ppclinkads.sample.android.NativeAd.NativeAdHelper;
import com.norrolin.ppclinkads.sample.android.R;
import com.norrolin.ppclinkads.sample.android.SampleAppRun;
import com.norrolin.ppclinkads.sample.android.activity.MainActivity;
import com.norrolin.ppclinkads.sample.android.application.MyApplication;
import com.norrolin.vdframework_android.utils.Utils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import start.Screen;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/**
 * Job "Native ads": the sample app loads the native ad of the current network at its start; a
 * network that fails is left for the next one of the group, whose ad the native slot then shows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class NativeAdsTest {
    private StubServer server;

    @After
    public void tearDown() {
        if (server != null) server.stop();
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    /** Launches the app with this config stored and the server down. */
    private MainActivity launchOffline(String stored) throws Exception {
        Utils.getSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("server_config", stored).commit();
        server = StubServer.startAsProxy();
        server.stop();
        return launch();
    }

    @Test
    public void facebookAndAdmobNativeAdsFillTheSlot() throws Exception {
        String group = SampleAppRun.configJson().replace("\"mopub#facebook#admob\"", "\"facebook#admob#mopub\"");
        MainActivity activity = launchOffline(group);
        waitUntil(() -> NativeAdHelper.getInstance().getLoadedNativeAd());
        tapMenu(activity, "Remove Ads");
        assertEquals("facebook's title, cover, text and call to action", Arrays.asList("Ad", "Ad", "Ad", "Ad"),
                Screen.texts(activity.mainLayout.getLayoutRlNativeAdView()));

        // facebook fails: the first show request moves on to admob, the next shows its ad
        activity = launchOffline(group.replace("\"stub-facebook-native\"", "\"\""));
        waitUntil(() -> NativeAdHelper.getInstance().getErrorNativead());
        tapMenu(activity, "Remove Ads");
        assertEquals("admob", MediationAdHelper.getInstance().currentRunningNativeAd());
        waitUntil(() -> NativeAdHelper.getInstance().getLoadedNativeAdmob());
        tapMenu(activity, "Remove Ads");
        TextView headline = activity.mainLayout.getLayoutRlNativeAdView().findViewById(R.id.ad_headline);
        assertEquals("Ad", headline.getText().toString());
    }

    @Test
    public void removingEveryNativeNetworkEndsTheWalk() throws Exception {
        newProcess();
        MediationAdHelper ads = MediationAdHelper.getInstance();
        ads.nativeAdNetworkGroup.addAll(List.of("mopub", "facebook", "admob"));
        ads.removeNativeAdNetworkGroup.addAll(ads.nativeAdNetworkGroup);
        Thread walk = new Thread(() -> ads.updateCurrentRunningNativeAd(true));
        walk.setDaemon(true);
        walk.start();
        walk.join(10_000);
        assertFalse(walk.isAlive());
    }

    @Test
    public void failedNetworkRotatesToTheNextWhichServesTheSlot() throws Exception {
        // the stored config puts facebook, with no native ad unit id, first; the server is down
        String stored = SampleAppRun.configJson()
                .replace("\"mopub#facebook#admob\"", "\"facebook#mopub#admob\"")
                .replace("\"stub-facebook-native\"", "\"\"");
        MainActivity activity = launchOffline(stored);
        MediationAdHelper ads = MediationAdHelper.getInstance();
        waitUntil(() -> !NativeAdHelper.getInstance().getLoadingNativeAd());
        assertEquals("facebook", ads.currentRunningNativeAd());
        assertTrue(NativeAdHelper.getInstance().getErrorNativead());

        // the next show request moves on to mopub and loads its ad; the one after shows it
        RelativeLayout slot = activity.mainLayout.getLayoutRlNativeAdView();
        tapMenu(activity, "Remove Ads");
        assertEquals("mopub", ads.currentRunningNativeAd());
        waitUntil(() -> NativeAdHelper.getInstance().getLoadedNativeMopub());
        assertEquals(0, slot.getChildCount());
        tapMenu(activity, "Remove Ads");
        assertEquals(1, slot.getChildCount());
        System.out.println("native ad slot after the rotation: " + Screen.texts(slot));
        assertTrue(Screen.texts(slot).contains("Ad"));
    }
}
