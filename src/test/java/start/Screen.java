package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.session.MediaSessionManager;
import android.os.Binder;
import android.os.IInterface;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.norrolin.vietradio.app.common.utils.CommonUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** What the start commands and tests need of a running screen: settle it, read it, picture it. */
public final class Screen {
    private Screen() {
    }

    /**
     * Does the host's part for a service that the app binds: creates it and answers a bindService
     * for its component (and action, when one is given) with the service's own binder.
     */
    public static <T extends Service> T bindable(Class<T> type, String action) {
        T service = Robolectric.buildService(type).create().get();
        Application application = RuntimeEnvironment.getApplication();
        ComponentName name = new ComponentName(application, type);
        Intent intent = new Intent(action).setComponent(name);
        shadowOf(application).setComponentNameAndServiceForBindServiceForIntent(intent, name, service.onBind(intent));
        return service;
    }

    /** The first added fragment of the given type, searched through every fragment manager under the activity. */
    public static <T> T fragment(FragmentActivity activity, Class<T> type) {
        return find(activity.getSupportFragmentManager(), type);
    }

    private static <T> T find(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
            T child = find(fragment.getChildFragmentManager(), type);
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    /** Runs the main looper while background work (HTTP, database, timers) comes back, for ms. */
    public static void settle(long ms) {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /**
     * Settles until the condition holds, for at most 20 s: what worker threads hand back (database
     * lookups, HTTP answers) comes later on a busy machine.
     */
    public static void settleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            settle(50);
        }
    }

    /**
     * Loads channel icons as the player services load them for the notification and the session,
     * so that their later loads answer from Glide's memory on the main thread: a late load can't
     * put back the Pause action after a pause.
     */
    public static void iconsLoaded(String... iconNames) {
        for (String iconName : iconNames) {
            FutureTarget<Bitmap> icon = Glide.with(RuntimeEnvironment.getApplication()).asBitmap()
                    .load(CommonUtils.getUrlIconChannels(iconName)).submit();
            settleUntil(icon::isDone);
        }
    }

    /** The texts of the shown text views under root, in layout order. */
    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ListView) {
            ListView list = (ListView) view;
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                collect(list.getAdapter().getView(i, null, list), texts);
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /**
     * Taps the first shown text view under root that reads text, through the nearest view (it or
     * a parent) that listens for clicks, as a finger on that text does.
     */
    public static void tap(View root, String text) {
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("no text on screen: " + text);
        }
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Prints the screen's texts and writes target/screens/NAME.png. */
    public static File show(Activity activity, String name) throws IOException {
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + name + " ==");
        for (String text : texts(root)) {
            System.out.println("  " + text);
        }
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  screenshot: " + file);
        return file;
    }

    /**
     * Runs the main looper and draws the window each round, as the display does, for ms: views
     * that move on drawing (scrollers, cover flows) come to rest.
     */
    public static void frames(Activity activity, long ms) {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            settle(50);
            root.draw(new Canvas(bitmap));
        }
    }

    /**
     * Does the host's part for media sessions: Robolectric's session service drops what a
     * MediaController sends. From here on, a session created in this app gets a controller whose
     * commands and transport controls (play, pause, next, previous, stop) reach the session's
     * callback, as the system's session service does.
     */
    public static void mediaSessions() {
        try {
            routeMediaSessions();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void routeMediaSessions() throws ReflectiveOperationException {
        MediaSessionManager manager = RuntimeEnvironment.getApplication().getSystemService(MediaSessionManager.class);
        Field field = MediaSessionManager.class.getDeclaredField("mService");
        field.setAccessible(true);
        Object system = field.get(manager);
        Class<?> managerType = Class.forName("android.media.session.ISessionManager");
        field.set(manager, Proxy.newProxyInstance(managerType.getClassLoader(), new Class<?>[] {managerType}, (proxy, method, args) -> {
            Object session = method.invoke(system, args);
            return method.getName().equals("createSession") ? routedSession(session, args[1]) : session;
        }));
    }

    private static Object routedSession(Object session, Object callback) throws Exception {
        Class<?> sessionType = Class.forName("android.media.session.ISession");
        Class<?> controllerType = Class.forName("android.media.session.ISessionController");
        Object dropping = sessionType.getMethod("getController").invoke(session);
        Binder binder = new Binder();
        Object controller = Proxy.newProxyInstance(controllerType.getClassLoader(), new Class<?>[] {controllerType}, (proxy, method, args) -> {
            if (method.getName().equals("asBinder")) {
                return binder;
            }
            String name = method.getName().startsWith("send") ? method.getName().substring(4) : method.getName();
            for (Method target : callback.getClass().getMethods()) {
                // the callback takes the caller's package, pid and uid, then the call's own arguments
                if (target.getName().equalsIgnoreCase("on" + name) && args != null && target.getParameterCount() == args.length + 2) {
                    Object[] routed = new Object[args.length + 2];
                    routed[0] = args[0];
                    routed[1] = Process.myPid();
                    routed[2] = Process.myUid();
                    System.arraycopy(args, 1, routed, 3, args.length - 1);
                    return target.invoke(callback, routed);
                }
            }
            return method.invoke(dropping, args);
        });
        binder.attachInterface((IInterface) controller, controllerType.getName());
        return Proxy.newProxyInstance(sessionType.getClassLoader(), new Class<?>[] {sessionType},
                (proxy, method, args) -> method.getName().equals("getController") ? controller : method.invoke(session, args));
    }
}
