package com.google.android.gms.ads;

import android.content.Context;

import stubads.StandInAds;

/** Stand-in for Google Mobile Ads (19.x API): an interstitial, shown as a dialog whose Close reports onAdClosed. */
public class InterstitialAd {
    private final Context context;
    private String adUnitId;
    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        StandInAds.answerLoad(adUnitId, () -> {
            loaded = true;
            if (adListener != null) adListener.onAdLoaded();
        }, () -> {
            // Any failure reports no fill here; the real SDK passes other error codes too.
            if (adListener != null) adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) return;
        loaded = false;
        StandInAds.showFullScreen(context, "AdMob", () -> {
            if (adListener != null) adListener.onAdClosed();
        });
    }
}
