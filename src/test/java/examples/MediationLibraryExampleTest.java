package examples;

import static com.norrolin.ppclinkads.sample.android.SampleAppRun.closeShownAd;
import static com.norrolin.vietradio.RadioAppRun.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import com.norrolin.ppclinkads.sample.android.utils.MediationAdHelper;
import com.norrolin.vdframework_android.notification.Notification;
import com.norrolin.vdframework_android.notification.NotificationsHelper;
import com.norrolin.vietradio.RadioAppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/**
 * Example for the ads library's video calls, which neither app makes: on the running radio app
 * (whose configureReward sets up the video group's first network, adcolony), a video and a
 * rewarded video report watched, and a house ad shown as a video grants its bonus hours.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class MediationLibraryExampleTest {
    private StubServer server;

    @After
    public void tearDown() {
        if (server != null) server.stop();
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    @Test
    public void videoAndRewardedReportWatchedAndTheHouseAdGrantsItsBonus() throws Exception {
        server = StubServer.startAsProxy();
        RadioAppRun.launch();
        MediationAdHelper ads = MediationAdHelper.getInstance();
        List<String> heard = new ArrayList<>();

        ads.showVideoInterstitialAd(false, () -> heard.add("video watched"));
        assertEquals("AdColony", closeShownAd());
        settle();
        ads.showRewardedVideo(() -> heard.add("rewarded watched"));
        assertEquals("AdColony", closeShownAd());
        settle();
        System.out.println("host: " + heard);
        assertEquals(List.of("video watched", "rewarded watched"), heard);

        // the config's first house ad is worth 250 points; an ad-free day costs 100
        Notification houseAd = NotificationsHelper.getInstance().getNORROLINNativeAd();
        ads.showInterstitialAd(2, houseAd);
        assertEquals("AdColony", closeShownAd());
        AlertDialog bonus = ShadowAlertDialog.getLatestAlertDialog();
        System.out.println("host: " + shadowOf(bonus).getTitle() + " / " + shadowOf(bonus).getMessage());
        assertEquals("Bạn được tặng 2 giờ không phải xem quảng cáo!", shadowOf(bonus).getMessage().toString());
        assertTrue(NotificationsHelper.getInstance().isInAdFreeTime());
    }
}
