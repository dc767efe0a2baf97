/*
 * Plays the part of Pokkt's ad views calling OmManager. Before each test it fetches the OM service
 * script through the proxy into AdState, initialises the manager, and checks that a partner was
 * set. Each test opens one session on the singleton through a setUp method, keeps a reference to
 * om.adSession, and ends the session with destroySession. It then reads the recorded events from
 * that reference, because the field is null afterwards. The server is shared by the class and
 * stopped once after all tests.
 */
package examples;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ads.sdk.core.util.FileUtils;
import app.omid.OmManager;
import app.omid.VerificationModel;
import app.sdk.data.AdState;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.iab.omid.library.pokkt.adsession.AdSession;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import stubserver.StubServer;

/**
 * The Pokkt SDK's ad views as hosts of OmManager: they load the OM service script, initialise OM,
 * then measure an HTML ad in a web view, a native display ad and a native video ad, each in its
 * own session, and end each session. The OM SDK stand-in records what each session was told.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OmHostExampleTest {
    private static final String SERVICE_SCRIPT_URL = "http://offers.example/omid/omsdk-v1.js";
    private static StubServer server;
    private Application context;
    private OmManager om;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.startAsProxy();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void initialiseOm() throws Exception {
        ShadowLog.stream = System.out;
        context = RuntimeEnvironment.getApplication();
        // The script must be in AdState before injectOmScript, which inlines it into the ad HTML.
        AdState.omidJsServiceContent = FileUtils.readText(SERVICE_SCRIPT_URL);
        om = OmManager.getInstance();
        om.initializeOM(context, "Pokkt", "8.1.0");
        // Idles the main looper so any initialisation work posted there finishes before partner is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(om.partner);
    }

    @Test
    public void webViewSession() {
        String html = om.injectOmScript("<html><head><title>Ad</title></head><body>Ad</body></html>");
        Hosts.print("injected: " + html);
        // The script is inserted as the first element inside head.
        assertTrue(html.startsWith("<html><head><script type=\"text/javascript\">" + AdState.omidJsServiceContent + "</script>"));
        WebView webView = new WebView(context);
        webView.loadDataWithBaseURL("http://offers.example/", html, "text/html", "UTF-8", null);
        om.setUpWebView(webView, obstructions());
        // Taken before destroySession, which clears the field.
        AdSession session = om.adSession;
        om.destroySession();
        Hosts.print("web view session: " + session.getEvents());
        assertNull(om.adSession);
        // subList from 1 skips the creation entry, whose text differs by session kind. The
        // friendly obstruction is the close button built by obstructions().
        assertEquals(Arrays.asList("registerAdView WebView", "addFriendlyObstruction TextView", "start", "impression", "finish"),
                session.getEvents().subList(1, session.getEvents().size()));
    }

    @Test
    public void nativeDisplaySession() {
        om.setUpNative(new FrameLayout(context), verifications(), obstructions());
        AdSession session = om.adSession;
        om.destroySession();
        Hosts.print("native display session: " + session.getEvents());
        // The creation entry names the verification resource by vendor and script URL.
        assertTrue(session.getEvents().get(0).startsWith("created: native [stub-verifier http://offers.example/omid/verify.js"));
        assertEquals(Arrays.asList("registerAdView FrameLayout", "addFriendlyObstruction TextView", "start", "impression", "finish"),
                session.getEvents().subList(1, session.getEvents().size()));
    }

    @Test
    public void nativeVideoSessionWithItsEvents() {
        om.setUpNativeVideo(new FrameLayout(context), verifications(), obstructions());
        AdSession session = om.adSession;
        // params pairs keys with values. Numbers appear as floats in the events, so skip_offset 5
        // reads 5.0 s and duration 30 reads 30.0.
        om.trackVideoEvent("loaded", params("is_skippable", true, "skip_offset", 5));
        om.trackVideoEvent("start", params("duration", 30, "volume", 1));
        // firstQuartile and complete are each sent twice but expected once. Both pause and resume
        // pairs are kept, so only a quartile or completion already reported is dropped.
        for (String event : new String[] {"firstQuartile", "firstQuartile", "pause", "resume", "pause", "resume",
                "bufferStart", "bufferFinish", "midpoint", "thirdQuartile", "complete", "complete"}) {
            om.trackVideoEvent(event, null);
        }
        om.trackVideoEvent("volumeChange", params("volume", 0.5));
        om.trackVideoEvent("playerStateChange", params("playerStateChange", "player_state_fullscreen"));
        om.trackVideoEvent("adUserInteraction", params("adUserInteraction", "interaction_type_click"));
        om.destroySession();
        Hosts.print("native video session: " + session.getEvents());
        // subList from 3 skips the creation, registration and obstruction entries. The impression
        // comes after loaded and before the video start.
        assertEquals(Arrays.asList("start", "video loaded (skippable after 5.0 s, autoplay true, STANDALONE)", "impression",
                "video start duration 30.0 volume 1.0", "video firstQuartile", "video pause", "video resume", "video pause",
                "video resume", "video bufferStart", "video bufferFinish", "video midpoint", "video thirdQuartile",
                "video complete", "video volumeChange 0.5", "video playerStateChange FULLSCREEN",
                "video adUserInteraction CLICK", "finish"), session.getEvents().subList(3, session.getEvents().size()));
        assertNull(om.adSession);
    }

    @Test
    public void videoEventsAfterAnEndedVideoSessionAreDropped() {
        // Ends a video session and opens a display session; a later pause must not reach the
        // display session.
        om.setUpNativeVideo(new FrameLayout(context), verifications(), obstructions());
        om.destroySession();
        om.setUpNative(new FrameLayout(context), verifications(), obstructions());
        AdSession display = om.adSession;
        om.trackVideoEvent("pause", null);
        om.destroySession();
        assertTrue(display.getEvents().stream().noneMatch(event -> event.startsWith("video")));
    }

    private List<VerificationModel> verifications() {
        // One verification resource: vendor key, script URL and a JSON parameter string.
        return Collections.singletonList(new VerificationModel("stub-verifier", "http://offers.example/omid/verify.js", "{\"campaign\":\"pk-1001\"}"));
    }

    private ArrayList<View> obstructions() {
        TextView closeButton = new TextView(context);
        closeButton.setText("Close");
        return new ArrayList<>(Collections.singletonList(closeButton));
    }

    /**
     * Reads alternating key and value arguments. An odd count throws
     * ArrayIndexOutOfBoundsException when reading the missing last value.
     */
    private static HashMap<String, Object> params(Object... keysAndValues) {
        HashMap<String, Object> params = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            params.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return params;
    }
}
