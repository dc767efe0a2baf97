package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads (19.x API): the listener of banners, interstitials and native loads. */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClicked() {
    }

    public void onAdClosed() {
    }

    public void onAdLeftApplication() {
    }
}
