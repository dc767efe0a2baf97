/*
 * Drives the ads helper of a launched radio app through a stub server run as an HTTP proxy,
 * checking callbacks and views that the app's own screens never reach. Each test starts its own
 * server and launches the app. tearDown stops that server and clears the http.proxyHost and
 * http.proxyPort properties that Java's HTTP proxy routing reads. The first test chains three
 * shows, closing each shown ad before the next. The second builds a set of native-ad views by
 * hand, then checks how the helper fills them and routes a click.
 */
package examples;

import static com.norrolin.ppclinkads.sample.android.SampleAppRun.closeShownAd;
import static com.norrolin.vietradio.RadioAppRun.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norrolin.ppclinkads.sample.android.NativeAd.NorrolinNativeAdView;
import com.norrolin.ppclinkads.sample.android.delegate.IClickNativeFacebook;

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

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/**
 * Example for the ads library's video calls, which neither app makes: on the running radio app
 * (whose configureReward sets up the video group's first network, adcolony), a video and a
 * rewarded video report watched, and a house ad shown as a video grants its bonus hours; and the
 * house (NORROLIN) native ad from the config, shown in views that the program builds.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class MediationLibraryExampleTest {
    private StubServer server;

    @After
    public void tearDown() {
        // The null check covers a test that failed before its server started, so tearDown does not
        // throw over the real failure.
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

        // Each watched callback appends to heard, so the final list proves both the order and that
        // each fired once. closeShownAd returns the shown ad's network label and dismisses the ad,
        // and settle lets the callback run before the next show.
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
        // The house ad goes in as the interstitial's payload. After the shown ad closes, the
        // helper raises an alert dialog with the bonus message and its ad-free check turns true,
        // which the last two assertions read.
        ads.showInterstitialAd(2, houseAd);
        assertEquals("AdColony", closeShownAd());
        AlertDialog bonus = ShadowAlertDialog.getLatestAlertDialog();
        System.out.println("host: " + shadowOf(bonus).getTitle() + " / " + shadowOf(bonus).getMessage());
        assertEquals("Bạn được tặng 2 giờ không phải xem quảng cáo!", shadowOf(bonus).getMessage().toString());
        assertTrue(NotificationsHelper.getInstance().isInAdFreeTime());
    }

    @Test
    public void theHouseNativeAdFromTheConfigFillsTheProgramsViews() throws Exception {
        server = StubServer.startAsProxy();
        Activity activity = RadioAppRun.launch().get();
        LinearLayout slot = new LinearLayout(activity);
        LinearLayout layout = new LinearLayout(activity);
        TextView title = new TextView(activity);
        TextView content = new TextView(activity);
        TextView action = new TextView(activity);
        List<String> clicked = new ArrayList<>();
        // A dynamic proxy implements the click delegate without a written class. Every interface
        // method it receives is recorded as its name plus the URL of the Notification in its first
        // argument, so the assertion also proves which callback fired.
        IClickNativeFacebook delegate = (IClickNativeFacebook) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {IClickNativeFacebook.class}, (proxy, method, args) -> {
                    clicked.add(method.getName() + " " + ((Notification) args[0]).getURL());
                    return null;
                });
        // The null arguments fill the view slots this test does not inspect; the title, content
        // and action views are the ones checked below.
        MediationAdHelper.getInstance().showNativeNorrolin(new NorrolinNativeAdView(slot, layout, content, action,
                null, null, new ImageView(activity), title, null, delegate, null));
        action.performClick();
        System.out.println("host: house native ad " + List.of(title.getText(), content.getText(), action.getText()) + " " + clicked);
        // The helper places the given layout into the slot as its first child.
        assertEquals(layout, slot.getChildAt(0));
        assertEquals(List.of("Sổ tay Radio", "Ghi lại những kênh bạn nghe nhiều nhất.", "Thử ngay"),
                List.of(title.getText().toString(), content.getText().toString(), action.getText().toString()));
        assertEquals(List.of("onClickNativeNorrolin http://config.example/house/so-tay-radio"), clicked);
    }
}
