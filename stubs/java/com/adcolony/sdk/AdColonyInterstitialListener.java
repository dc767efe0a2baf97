package com.adcolony.sdk;

/** Stand-in for the AdColony SDK (com.adcolony.sdk): the listener of interstitial requests. */
public abstract class AdColonyInterstitialListener {
    public abstract void onRequestFilled(AdColonyInterstitial ad);

    public void onClosed(AdColonyInterstitial ad) {
    }
}
