package com.mopub.mobileads;

import com.mopub.common.MoPubReward;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the MoPub SDK's rewarded-video manager as custom events call it: it records each
 * report (getEvents), as the app's rewarded-video listener would get it.
 */
public final class MoPubRewardedVideoManager {
    private static final List<String> EVENTS = Collections.synchronizedList(new ArrayList<>());

    public static List<String> getEvents() {
        return new ArrayList<>(EVENTS);
    }

    public static void onRewardedVideoLoadSuccess(Class<? extends CustomEventRewardedVideo> customEventClass, String adNetworkId) {
        record("loaded", customEventClass, adNetworkId);
    }

    public static void onRewardedVideoLoadFailure(Class<? extends CustomEventRewardedVideo> customEventClass, String adNetworkId,
                                                  MoPubErrorCode errorCode) {
        record("load failed " + errorCode, customEventClass, adNetworkId);
    }

    public static void onRewardedVideoStarted(Class<? extends CustomEventRewardedVideo> customEventClass, String adNetworkId) {
        record("started", customEventClass, adNetworkId);
    }

    public static void onRewardedVideoPlaybackError(Class<? extends CustomEventRewardedVideo> customEventClass, String adNetworkId,
                                                    MoPubErrorCode errorCode) {
        record("playback error " + errorCode, customEventClass, adNetworkId);
    }

    public static void onRewardedVideoClicked(Class<? extends CustomEventRewardedVideo> customEventClass, String adNetworkId) {
        record("clicked", customEventClass, adNetworkId);
    }

    public static void onRewardedVideoClosed(Class<? extends CustomEventRewardedVideo> customEventClass, String adNetworkId) {
        record("closed", customEventClass, adNetworkId);
    }

    public static void onRewardedVideoCompleted(Class<? extends CustomEventRewardedVideo> customEventClass, String adNetworkId,
                                                MoPubReward reward) {
        record("completed, reward " + reward.getAmount() + " " + reward.getLabel(), customEventClass, adNetworkId);
    }

    /**
     * Unlike MoPub, which passes each report to the app's rewarded-video listener, this stub only
     * adds a line to EVENTS, which getEvents copies.
     */
    private static void record(String event, Class<?> customEventClass, String adNetworkId) {
        EVENTS.add(event + " (" + customEventClass.getSimpleName() + ", " + adNetworkId + ")");
    }
}
