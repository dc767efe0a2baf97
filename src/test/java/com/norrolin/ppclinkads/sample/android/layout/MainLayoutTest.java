package com.norrolin.ppclinkads.sample.android.layout;

import static com.norrolin.ppclinkads.sample.android.SampleAppRun.closeShownAd;
import static com.norrolin.ppclinkads.sample.android.SampleAppRun.launch;
import static com.norrolin.ppclinkads.sample.android.SampleAppRun.shownAd;
import static com.norrolin.ppclinkads.sample.android.SampleAppRun.tapMenu;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.norrolin.ppclinkads.sample.android.activity.MainActivity;
import com.norrolin.ppclinkads.sample.android.application.MyApplication;
import com.norrolin.ppclinkads.sample.android.data.ObjectMenu;
import com.norrolin.vdframework_android.utils.AppDataManager;
import com.norrolin.vdframework_android.utils.Utils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import start.Screen;
import org.robolectric.shadows.ShadowAlertDialog;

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
        server.stop();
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
}
