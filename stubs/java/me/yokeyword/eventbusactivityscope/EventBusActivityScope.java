package me.yokeyword.eventbusactivityscope;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Stand-in for EventBusActivityScope (me.yokeyword.eventbusactivityscope): one greenrobot EventBus per
 * activity, dropped when that activity is destroyed.
 */
public class EventBusActivityScope {
    private static final Map<Activity, EventBus> BUSES = new WeakHashMap<>();

    public static EventBus getDefault(Activity activity) {
        synchronized (BUSES) {
            EventBus bus = BUSES.get(activity);
            if (bus == null) {
                bus = new EventBus();
                BUSES.put(activity, bus);
                activity.getApplication().registerActivityLifecycleCallbacks(new ForgetOnDestroy(activity));
            }
            return bus;
        }
    }

    private static final class ForgetOnDestroy implements Application.ActivityLifecycleCallbacks {
        private final Activity activity;

        ForgetOnDestroy(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void onActivityDestroyed(Activity destroyed) {
            if (destroyed == activity) {
                synchronized (BUSES) {
                    BUSES.remove(activity);
                }
                activity.getApplication().unregisterActivityLifecycleCallbacks(this);
            }
        }

        @Override
        public void onActivityCreated(Activity a, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity a) {
        }

        @Override
        public void onActivityResumed(Activity a) {
        }

        @Override
        public void onActivityPaused(Activity a) {
        }

        @Override
        public void onActivityStopped(Activity a) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity a, Bundle outState) {
        }
    }
}
