/*
 * Robolectric tests of the start-up config path: the first launches through a running stub proxy
 * and checks that the fetched JSON is stored verbatim under "server_config" and turned into
 * ordered ad network groups and a visible menu. The second stores a config whose banner group
 * differs from the served one, then stops the stub before launch. The banner group the app then
 * uses shows that the stored copy was applied. tearDown stops the stub and clears the JVM HTTP
 * proxy properties so each test sets its own route.
 */
package com.norrolin.vdframework_android.notification;

import static com.norrolin.ppclinkads.sample.android.SampleAppRun.configJson;
import static com.norrolin.ppclinkads.sample.android.SampleAppRun.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.norrolin.ppclinkads.sample.android.activity.MainActivity;
import com.norrolin.ppclinkads.sample.android.application.MyApplication;
import com.norrolin.ppclinkads.sample.android.utils.MediationAdHelper;
import com.norrolin.vdframework_android.data.ServerConfig;
import com.norrolin.vdframework_android.utils.Utils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import start.Screen;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

import stubserver.StubServer;

/**
 * Job "Config": the app fetches its server config at start (NotificationsHelper.configure, called
 * as both apps call it) and builds its ads from it in onGetConfigSuccess.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class ServerConfigTest {
    private StubServer server;

    @After
    public void tearDown() {
        // The server stays null when a test fails before starting the stub.
        if (server != null) server.stop();
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    @Test
    public void fetchesStoresAndAppliesTheConfig() throws Exception {
        server = StubServer.startAsProxy();

        MainActivity activity = launch();

        // Exact equality with configJson() means the served JSON is stored unchanged, with no
        // reformatting.
        assertEquals(configJson(), Utils.getSharedPreferences(activity).getString("server_config", ""));
        // The same 60 seconds reappears as the 60_000 ms gap after an interstitial in
        // AdFreeStateTest.
        assertEquals(60, ServerConfig.getInstance().getFullScreenAdFreeBetweenAdShowMinTimeInterval());
        MediationAdHelper ads = MediationAdHelper.getInstance();
        // Each group keeps the order of the config's "#"-separated string, so
        // "facebook#admob#mopub" becomes [facebook, admob, mopub].
        assertEquals(Arrays.asList("facebook", "admob", "mopub"), ads.bannerAdNetworkGroup);
        assertEquals(Arrays.asList("facebook", "mopub", "admob"), ads.interstitialAdNetworkGroup);
        assertEquals(Arrays.asList("adcolony", "mopub", "admob"), ads.interstitialVideoAdNetworkGroup);
        assertEquals(Arrays.asList("mopub", "facebook", "admob"), ads.nativeAdNetworkGroup);

        List<String> texts = Screen.texts(activity.getWindow().getDecorView());
        System.out.println("screen: " + texts);
        assertTrue(texts.containsAll(Arrays.asList("Banner Ad", "Show Interstitial constraint server", "Ad")));
    }

    @Test
    public void withTheServerDownTheStoredConfigIsUsed() throws Exception {
        // Only the banner group string is changed, so the resulting ["mopub"] can only come from
        // this stored copy.
        String stored = configJson().replace("\"facebook#admob#mopub\"", "\"mopub\"");
        Utils.getSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("server_config", stored).commit();
        server = StubServer.startAsProxy();
        // The stub is stopped right after starting, so the config fetch at launch cannot succeed.
        server.stop();

        MainActivity activity = launch();

        // A failed fetch leaves the stored config untouched rather than clearing it.
        assertEquals(stored, Utils.getSharedPreferences(activity).getString("server_config", ""));
        assertEquals(Arrays.asList("mopub"), MediationAdHelper.getInstance().bannerAdNetworkGroup);
        List<String> texts = Screen.texts(activity.getWindow().getDecorView());
        System.out.println("screen: " + texts);
        assertTrue(texts.contains("Banner Ad"));
    }
}
