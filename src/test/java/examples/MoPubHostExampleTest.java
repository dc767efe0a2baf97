/*
 * Acts as the MoPub side for Pokkt's MoPub adapters: it creates the rewarded-video custom event by
 * class name, initialises it, loads it, and reads outcomes from the event log kept by
 * MoPubRewardedVideoManager. One server, run as a proxy, serves every test in the class and is
 * stopped once after them; each test gets a fresh Activity. The event log is static and shared, so
 * loadCustomEvent records its size in eventsBefore and events() returns only later entries. The
 * native-ad tests build ad views with a title and an optional MediaLayout and read their children
 * back through texts.
 */
package examples;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mopub.common.LifecycleListener;
import com.mopub.mobileads.CustomEventRewardedVideo;
import com.mopub.mobileads.MoPubRewardedVideoManager;
import com.mopub.mobileads.PokktMoPubCustomRewardedVideo;
import com.mopub.mobileads.PokktMoPubNativeAd;
import com.mopub.mobileads.PokktMoPubVideoNativeAd;
import com.mopub.nativeads.BaseNativeAd;
import com.mopub.nativeads.MediaLayout;
import com.pokkt.sdk.AdConfig;
import com.pokkt.sdk.pokktnativead.PokktNativeAd;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubserver.StubServer;

/**
 * The MoPub SDK's part as host of Pokkt's adapters: it loads the rewarded-video custom event named
 * by the ad response (as MoPub 5.x does: initialise the network, then load), shows the video, and
 * binds the two native ads into an ad view, listening for their impression as MoPub's NativeAd
 * does. The Pokkt SDK stand-in gets its offers from the stub server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MoPubHostExampleTest {
    private static StubServer server;
    private Activity activity;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.startAsProxy();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void startActivity() {
        // Sends Robolectric's log output to the console, so SDK logs appear beside the host lines.
        ShadowLog.stream = System.out;
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void rewardedVideoLoadsShowsAndRewards() throws Exception {
        // The load completes asynchronously, so Hosts.await pumps the main looper until the first
        // event arrives or 20 seconds pass.
        PokktMoPubCustomRewardedVideo video = loadCustomEvent(extras("Default"));
        Hosts.await("the load", () -> !events().isEmpty());
        Hosts.print("load: " + events() + ", ready " + video.hasVideoAvailable());
        assertEquals(Collections.singletonList("loaded (PokktMoPubCustomRewardedVideo, 12345)"), events());
        assertTrue(video.hasVideoAvailable());

        // Showing raises an alert dialog. Tapping the view that reads Ad reports the click, and
        // the positive button closes the dialog. Idling the main looper then delivers the
        // completion and close events. The reward name coins comes from POKKT_REWARD_NAME in
        // extras.
        video.showVideo();
        AlertDialog ad = (AlertDialog) ShadowDialog.getLatestDialog();
        findText(ad.getWindow().getDecorView(), "Ad").performClick();
        ad.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Hosts.print("show, tap the ad, Close: " + events() + ", ready " + video.hasVideoAvailable());
        assertEquals(Arrays.asList("loaded (PokktMoPubCustomRewardedVideo, 12345)", "started (PokktMoPubCustomRewardedVideo, 12345)",
                "clicked (PokktMoPubCustomRewardedVideo, 12345)", "completed, reward 5 coins (PokktMoPubCustomRewardedVideo, 12345)",
                "closed (PokktMoPubCustomRewardedVideo, 12345)"), events());
        assertFalse(video.hasVideoAvailable());

        // The shown video is used up, as the false hasVideoAvailable shows, so showing again
        // without a load reports a playback error. subList(5, …) skips the five events of the
        // first show.
        video.showVideo();
        Hosts.print("show again without a new load: " + events().subList(5, events().size()));
        assertEquals(Collections.singletonList("playback error VIDEO_PLAYBACK_ERROR (PokktMoPubCustomRewardedVideo, 12345)"),
                events().subList(5, events().size()));
    }

    @Test
    public void rewardedVideoWithNoOfferIsNoFill() throws Exception {
        // The NoFill screen is served no offer, so the load fails with NO_FILL and no video
        // becomes available.
        PokktMoPubCustomRewardedVideo video = loadCustomEvent(extras("NoFill"));
        Hosts.await("the load", () -> !events().isEmpty());
        Hosts.print("load of screen NoFill: " + events());
        assertEquals(Collections.singletonList("load failed NO_FILL (PokktMoPubCustomRewardedVideo, 12345)"), events());
        assertFalse(video.hasVideoAvailable());
    }

    @Test
    public void rewardedVideoWithoutAppDetailsIsAConfigurationError() throws Exception {
        Map<String, String> extras = extras("Default");
        // An empty security key makes the load fail as a configuration error.
        extras.put("POKKT_SEC_KEY", "");
        loadCustomEvent(extras);
        // There is no await here: the check follows a fixed 200 ms sleep and one idle of the main
        // looper, so the failure event must arrive within that time.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        Hosts.print("load without a security key: " + events());
        assertEquals(Collections.singletonList("load failed ADAPTER_CONFIGURATION_ERROR (PokktMoPubCustomRewardedVideo, 12345)"), events());
    }

    @Test
    public void nativeAdGoesIntoTheMediaLayoutOrTheContainer() {
        RelativeLayout adView = adView(true);
        // Index 1 is the MediaLayout, because adView adds the title first.
        MediaLayout media = (MediaLayout) adView.getChildAt(1);
        PokktNativeAd pokktAd = new PokktNativeAd(new AdConfig("Feed", "native", false));
        PokktMoPubNativeAd ad = new PokktMoPubNativeAd(activity, pokktAd);
        // With a MediaLayout present, prepare puts the ad's view, a TextView reading Ad, inside
        // it. clear empties it, and prepare on a second ad view binds the same ad there.
        ad.prepare(adView);
        Hosts.print("native ad bound: media layout holds " + texts(media));
        assertEquals(Collections.singletonList("Ad"), texts(media));
        ad.clear(adView);
        Hosts.print("cleared: media layout holds " + texts(media));
        assertEquals(Collections.emptyList(), texts(media));
        RelativeLayout otherView = adView(true);
        ad.prepare(otherView);
        MediaLayout otherMedia = (MediaLayout) otherView.getChildAt(1);
        Hosts.print("prepared on another ad view: its media layout holds " + texts(otherMedia));
        assertEquals(Collections.singletonList("Ad"), texts(otherMedia));

        // Without a MediaLayout, the ad's view is appended to the container after the title.
        // destroy removes it again and leaves the title.
        RelativeLayout container = adView(false);
        PokktMoPubNativeAd second = new PokktMoPubNativeAd(activity, new PokktNativeAd(new AdConfig("Feed", "native", false)));
        second.prepare(container);
        Hosts.print("native ad bound to a view without MediaLayout: " + texts(container));
        assertEquals(Arrays.asList("Pokkt offer", "Ad"), texts(container));
        second.destroy();
        assertEquals(Collections.singletonList("Pokkt offer"), texts(container));
    }

    @Test
    public void videoNativeAdReportsItsImpression() {
        RelativeLayout adView = adView(true);
        MediaLayout media = (MediaLayout) adView.getChildAt(1);
        PokktMoPubVideoNativeAd ad = new PokktMoPubVideoNativeAd();
        ad.setPokktNativeAd(new PokktNativeAd(new AdConfig("VideoFeed", "native", false)));
        List<String> reports = new ArrayList<>();
        ad.setNativeEventListener(new BaseNativeAd.NativeEventListener() {
            @Override
            public void onAdImpressed() {
                reports.add("impression");
            }

            @Override
            public void onAdClicked() {
                reports.add("click");
            }
        });
        // render receives the MediaLayout before prepare binds the ad view. Binding reports
        // exactly one impression through the listener and leaves the ad in the static adMap under
        // its screen name VideoFeed.
        ad.render(media);
        ad.prepare(adView);
        Hosts.print("video native ad bound: media layout holds " + texts(media) + ", reports " + reports);
        assertEquals(Collections.singletonList("Ad"), texts(media));
        assertEquals(Collections.singletonList("impression"), reports);
        assertSame(ad, PokktMoPubVideoNativeAd.adMap.get("VideoFeed"));
        ad.clear(adView);
        assertEquals(Collections.emptyList(), texts(media));
        // clear empties the MediaLayout but keeps both children of the ad view. After destroy,
        // texts lists the title and the empty MediaLayout by class name, and adMap is empty.
        assertEquals(2, adView.getChildCount());
        ad.destroy();
        Hosts.print("cleared, destroyed: ad view holds " + texts(adView) + ", adMap " + PokktMoPubVideoNativeAd.adMap);
        assertEquals(Arrays.asList("Pokkt offer", "MediaLayout"), texts(adView));
        assertTrue(PokktMoPubVideoNativeAd.adMap.isEmpty());

        // An ad that no host listens to stays its own listener, as setPokktNativeAd left it.
        PokktMoPubVideoNativeAd alone = new PokktMoPubVideoNativeAd();
        alone.setPokktNativeAd(new PokktNativeAd(new AdConfig("VideoFeed", "native", false)));
        // With no host listener set, prepare still binds the ad into the media layout.
        alone.prepare(adView);
        Hosts.print("ad without a host listener bound: media layout holds " + texts(media));
        assertEquals(Collections.singletonList("Ad"), texts(media));
        alone.destroy();
    }

    /** MoPub 5.x: a new instance of the named class, initialise (registering its lifecycle listener), then load. */
    private PokktMoPubCustomRewardedVideo loadCustomEvent(Map<String, String> serverExtras) throws Exception {
        // Marks where this load's events start in the shared log before anything can be appended.
        eventsBefore = MoPubRewardedVideoManager.getEvents().size();
        // Created from a class name with its no-argument constructor; the cast checks it is a
        // CustomEventRewardedVideo.
        CustomEventRewardedVideo customEvent = (CustomEventRewardedVideo) Class.forName("com.mopub.mobileads.PokktMoPubCustomRewardedVideo")
                .getDeclaredConstructor().newInstance();
        PokktMoPubCustomRewardedVideo video = (PokktMoPubCustomRewardedVideo) customEvent;
        // localExtras stays empty; only serverExtras carries the app id, key, reward name and
        // screen.
        Map<String, Object> localExtras = new HashMap<>();
        // The lifecycle listener's onCreate runs only when initialisation returns true, but the
        // load is attempted either way.
        if (video.checkAndInitializeSdk(activity, localExtras, serverExtras)) {
            LifecycleListener lifecycleListener = video.getLifecycleListener();
            lifecycleListener.onCreate(activity);
        }
        video.loadWithSdkInitialized(activity, localExtras, serverExtras);
        return video;
    }

    /**
     * Size of the shared event log at the last loadCustomEvent. It starts at zero, so in a test
     * that never loads, events() returns the whole log.
     */
    private int eventsBefore;

    private List<String> events() {
        List<String> all = MoPubRewardedVideoManager.getEvents();
        // Called afresh for each check, because a subList taken earlier may be invalid once the
        // shared list grows.
        return all.subList(eventsBefore, all.size());
    }

    /**
     * The server extras the adapter reads: app id, security key, reward name and the screen that
     * selects the served offer.
     */
    private static Map<String, String> extras(String screen) {
        Map<String, String> extras = new HashMap<>();
        extras.put("POKKT_APP_ID", "stub-app");
        extras.put("POKKT_SEC_KEY", "stub-key");
        extras.put("POKKT_REWARD_NAME", "coins");
        extras.put("SCREEN", screen);
        return extras;
    }

    /** The app's native ad layout: a title and, if asked, the MediaLayout MoPub's video renderer fills. */
    private RelativeLayout adView(boolean withMediaLayout) {
        RelativeLayout adView = new RelativeLayout(activity);
        TextView title = new TextView(activity);
        title.setText("Pokkt offer");
        adView.addView(title);
        if (withMediaLayout) {
            adView.addView(new MediaLayout(activity));
        }
        return adView;
    }

    private static List<String> texts(ViewGroup group) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            // A TextView is listed by its text and any other child by its simple class name, so an
            // empty MediaLayout appears as MediaLayout.
            texts.add(child instanceof TextView ? ((TextView) child).getText().toString() : child.getClass().getSimpleName());
        }
        return texts;
    }

    private static View findText(View view, String text) {
        // Depth-first search that returns the first TextView whose text equals the given string,
        // or null if none matches; contentEquals compares with the CharSequence directly.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
