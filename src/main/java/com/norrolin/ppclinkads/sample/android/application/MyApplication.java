/*
 * Registers itself as an observer of the whole process lifecycle, so it hears when the app as a
 * whole moves to the foreground or background rather than each activity. Each return to the
 * foreground asks MediationAdHelper, when it exists, to show an app-open ad. It also holds an
 * Activity reference that callers set and read.
 */
package com.norrolin.ppclinkads.sample.android.application;

import android.app.Activity;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.multidex.MultiDexApplication;

import com.norrolin.ppclinkads.sample.android.utils.Log;
import com.norrolin.ppclinkads.sample.android.utils.MediationAdHelper;

public class MyApplication extends MultiDexApplication implements LifecycleObserver {

    public static final String TAG = MyApplication.class.getSimpleName();
    public Activity mActivity;
    public boolean wasInBackground = true;
    public final long MAX_ACTIVITY_TRANSITION_TIME_MS = 2000;
    public boolean isShowDialog = false;

    @Override
    public void onCreate() {
        super.onCreate();
        // Must follow super.onCreate so the process lifecycle owner is ready; ON_START then fires
        // when the first activity starts.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onAppBackgrounded() {
        Log.d("App in background");
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onAppForegrounded() {
        Log.d("App in foreground");

        if(MediationAdHelper.getInstance() != null){
            // Both arguments are passed as null.
            MediationAdHelper.getInstance().showOpenAppAd(null,null);
        }
    }

    public void setActivity(Activity activity) {
        mActivity = activity;
    }

    public Activity getActivity() {
        return mActivity;
    }

}
