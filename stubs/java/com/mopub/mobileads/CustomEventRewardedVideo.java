package com.mopub.mobileads;

import android.app.Activity;

import com.mopub.common.LifecycleListener;

import java.util.Map;

/**
 * Stand-in for the MoPub SDK's rewarded-video custom event base class (5.x): MoPub creates the
 * subclass named by the ad response, initialises the network's SDK through it, loads, asks
 * whether a video is ready, shows it and invalidates it.
 */
public abstract class CustomEventRewardedVideo {

    protected abstract boolean checkAndInitializeSdk(Activity launcherActivity, Map<String, Object> localExtras,
                                                     Map<String, String> serverExtras) throws Exception;

    protected abstract void loadWithSdkInitialized(Activity activity, Map<String, Object> localExtras,
                                                   Map<String, String> serverExtras) throws Exception;

    protected abstract boolean hasVideoAvailable();

    protected abstract void showVideo();

    protected abstract String getAdNetworkId();

    protected abstract void onInvalidate();

    protected abstract LifecycleListener getLifecycleListener();
}
