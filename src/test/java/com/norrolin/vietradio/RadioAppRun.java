package com.norrolin.vietradio;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.media.MediaBrowserServiceCompat;

import com.norrolin.ppclinkads.sample.android.SampleAppRun;
import com.norrolin.vdframework_android.utils.AppDataManager;
import com.norrolin.vietradio.app.common.constant.Const;
import com.norrolin.vietradio.app.services.CountDownPlayService;
import com.norrolin.vietradio.app.services.Exoplayer2AudioService;
import com.norrolin.vietradio.app.views.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import start.Screen;

/**
 * Starts the radio app as start.RadioStart does, in a fresh "process" (the ads singletons and the
 * ads flag are dropped, the app's preferences stay), and waits for its ads to be set up.
 */
public final class RadioAppRun {
    private RadioAppRun() {
    }

    /**
     * Launches MainActivity and returns once the config has set up the ads and the first banner,
     * placed 5 s after the ads setup, has had its answer.
     */
    public static ActivityController<MainActivity> launch() {
        SampleAppRun.newProcess();
        Const.Common.initAdsDone = false;
        Screen.bindable(Exoplayer2AudioService.class, MediaBrowserServiceCompat.SERVICE_INTERFACE);
        Screen.bindable(CountDownPlayService.class, null);
        ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = app.get();
        waitUntil(() -> activity.finishGetConfig || AppDataManager.getInstance().getIsPremiumUser(), 20_000);
        SampleAppRun.passTime(Duration.ofSeconds(5));
        settle();
        return app;
    }

    /** Runs the main looper for a moment while background answers (HTTP, database) come in. */
    public static void settle() {
        waitUntil(() -> false, 300);
    }

    private static void waitUntil(BooleanSupplier condition, long ms) {
        long end = System.nanoTime() + ms * 1_000_000;
        while (System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        if (ms > 300) fail("timed out");
    }

    public static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment)) return type.cast(fragment);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }
}
