package com.adcolony.sdk;

import android.app.Activity;

import stubads.StandInAds;

/** Stand-in for the AdColony SDK (com.adcolony.sdk): the SDK's start and interstitial requests. */
public class AdColony {
    static Activity activity;

    public static boolean configure(Activity activity, String appId, String... zoneIds) {
        AdColony.activity = activity;
        return true;
    }

    public static boolean requestInterstitial(String zoneId, final AdColonyInterstitialListener listener) {
        StandInAds.answerLoad(zoneId, () -> listener.onRequestFilled(new AdColonyInterstitial(listener)), () -> {
        });
        return true;
    }
}
