package start;

import androidx.media.MediaBrowserServiceCompat;

import com.norrolin.vietradio.app.services.CountDownPlayService;
import com.norrolin.vietradio.app.services.Exoplayer2AudioService;
import com.norrolin.vietradio.app.views.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stubserver.StubServer;

/**
 * Start command of the radio app: `mvn -B test -Dtest=start.RadioStart`. Starts the stub server,
 * launches the launcher activity, lets the start settle, prints the screen and writes
 * target/screens/radio-start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class RadioStart {
    /** Launches the radio app as a user starts it and lets the start settle for ms. */
    public static MainActivity launch(long ms) {
        MainActivity activity = controller().get();
        Screen.settle(ms);
        return activity;
    }

    /** Launches the radio app as a user starts it, for a caller that closes it later. */
    public static ActivityController<MainActivity> controller() {
        Screen.mediaSessions();
        Screen.bindable(Exoplayer2AudioService.class, MediaBrowserServiceCompat.SERVICE_INTERFACE);
        Screen.bindable(CountDownPlayService.class, null);
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    @Test
    public void start() throws Exception {
        StubServer server = StubServer.startAsProxy();
        try {
            Screen.show(launch(Long.getLong("settle.ms", 4000)), "radio-start");
        } finally {
            server.stop();
        }
    }
}
