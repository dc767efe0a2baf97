package com.facebook.ads;

/** Stand-in for Facebook Audience Network (6.x API): the listener of an interstitial. */
public interface InterstitialAdListener extends AdListener {
    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
