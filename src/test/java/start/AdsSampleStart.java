package start;

import com.norrolin.ppclinkads.sample.android.activity.MainActivity;
import com.norrolin.ppclinkads.sample.android.application.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stubserver.StubServer;

/**
 * Start command of the ads sample app: `mvn -B test -Dtest=start.AdsSampleStart`. Starts the stub
 * server, launches the sample's MainActivity with its MyApplication, lets the start settle, prints
 * the screen and writes target/screens/ads-sample-start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = MyApplication.class, qualifiers = "w360dp-h640dp")
public class AdsSampleStart {
    @Test
    public void start() throws Exception {
        StubServer server = StubServer.startAsProxy();
        try {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            Screen.settle(Long.getLong("settle.ms", 4000));
            Screen.show(activity, "ads-sample-start");
        } finally {
            server.stop();
        }
    }
}
