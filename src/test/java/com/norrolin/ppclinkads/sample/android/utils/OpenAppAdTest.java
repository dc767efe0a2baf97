package com.norrolin.ppclinkads.sample.android.utils;

import static com.norrolin.ppclinkads.sample.android.SampleAppRun.closeShownAd;
import static com.norrolin.ppclinkads.sample.android.SampleAppRun.launch;
import static com.norrolin.ppclinkads.sample.android.SampleAppRun.newProcess;
import static com.norrolin.ppclinkads.sample.android.SampleAppRun.passTime;
import static com.norrolin.ppclinkads.sample.android.SampleAppRun.shownAd;
import static com.norrolin.ppclinkads.sample.android.SampleAppRun.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import com.norrolin.ppclinkads.sample.android.AdMob.AdMobHelper;
import com.norrolin.ppclinkads.sample.android.SampleAppRun;
import com.norrolin.ppclinkads.sample.android.activity.MainActivity;
import com.norrolin.ppclinkads.sample.android.application.MyApplication;
import com.norrolin.vdframework_android.utils.AppDataManager;
import com.norrolin.vdframework_android.utils.Utils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import start.Screen;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.Locale;

import stubserver.StubServer;

/**
 * Jobs "Sample app start" and "Open-app ad": the open-app ad is counted from the third day after
 * the first start, is shown at a start once the count reaches the rate drawn from the config, and
 * the menu comes after it (or after its wait, when none arrives).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class OpenAppAdTest {
    private StubServer server;

    @After
    public void tearDown() {
        if (server != null) server.stop();
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    @Test
    public void countedFromTheThirdDayAndShownBeforeTheMenuAtTheDrawnRate() throws Exception {
        server = StubServer.startAsProxy();
        SharedPreferences prefs = Utils.getSharedPreferences(RuntimeEnvironment.getApplication());

        // the first start keeps its date; starts within three days of it are not counted
        launch();
        assertEquals(daysAgo(0), prefs.getString("date_begin_add_open_app_ads", ""));
        launch();
        assertEquals(0, prefs.getInt("count_rate_open_app_ads", 0));

        // from the third day on each start counts; the first counted one draws the rate from "3:6"
        prefs.edit().putString("date_begin_add_open_app_ads", daysAgo(4)).commit();
        launch();
        assertEquals(1, prefs.getInt("count_rate_open_app_ads", 0));
        int rate = prefs.getInt("rate_open_app_ads", 0);
        assertTrue("rate " + rate, rate >= 3 && rate <= 6);

        // the start whose count reaches the rate shows the ad, and the menu only once it is closed
        prefs.edit().putInt("count_rate_open_app_ads", rate - 1).commit();
        newProcess();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil(() -> shownAd() != null);
        assertEquals(rate, prefs.getInt("count_rate_open_app_ads", 0));
        assertNull(activity.mainLayout);
        assertEquals("AdMob", closeShownAd());
        waitUntil(() -> activity.finishGetConfig);
        System.out.println("menu after the open-app ad: " + Screen.texts(activity.getWindow().getDecorView()));
        assertTrue(Screen.texts(activity.getWindow().getDecorView()).contains("Banner Ad"));
    }

    @Test
    public void withoutAnOpenAppAdTheMenuComesAfterTheWait() throws Exception {
        // the stored config has no open-app ad unit id and the server is down
        String stored = SampleAppRun.configJson().replace("\"stub-admob-openapp\"", "\"\"");
        Utils.getSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("server_config", stored)
                .putInt(AppDataManager.PREF_NUMBER_OPEN_APP, 5)
                .putString("date_begin_add_open_app_ads", daysAgo(4))
                .putInt("rate_open_app_ads", 3)
                .putInt("count_rate_open_app_ads", 2).commit();
        server = StubServer.startAsProxy();
        server.stop();

        newProcess();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // the ad is asked for and the wait starts; the config's OpenAppAdLoadingTime is 5 s
        waitUntil(() -> AdMobHelper.getInstance().isShowOpenAppAds);
        passTime(Duration.ofSeconds(4));
        assertFalse(activity.finishGetConfig);
        assertNull(activity.mainLayout);
        passTime(Duration.ofSeconds(1));
        waitUntil(() -> activity.finishGetConfig);
        assertNull(shownAd());
        assertTrue(Screen.texts(activity.getWindow().getDecorView()).contains("Banner Ad"));
    }

    private static String daysAgo(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, -days);
        return new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(calendar.getTime());
    }
}
