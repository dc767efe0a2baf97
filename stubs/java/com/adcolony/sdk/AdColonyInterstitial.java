package com.adcolony.sdk;

import stubads.StandInAds;

/** Stand-in for the AdColony SDK (com.adcolony.sdk): a filled interstitial (video), shown as a dialog in the configured activity whose Close reports it closed. */
public class AdColonyInterstitial {
    private final AdColonyInterstitialListener listener;
    private boolean expired;

    AdColonyInterstitial(AdColonyInterstitialListener listener) {
        this.listener = listener;
    }

    public boolean isExpired() {
        return expired;
    }

    public boolean show() {
        if (expired) return false;
        expired = true;
        StandInAds.showFullScreen(AdColony.activity, "AdColony", () -> listener.onClosed(this));
        return true;
    }

    public boolean cancel() {
        expired = true;
        return true;
    }
}
