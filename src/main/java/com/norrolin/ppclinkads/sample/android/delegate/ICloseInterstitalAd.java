package com.norrolin.ppclinkads.sample.android.delegate;

/**
 * Outcome of one request to show an interstitial.
 */
public interface ICloseInterstitalAd {
    void onCloseInterstitialAd();

    /**
     * A gate refused the ad (sessions, warm-up, gap, Pro version, ad-free time, no connection).
     */
    void onNotShowInterstitialAd();

    /**
     * The gates allowed it, but no network had an ad ready.
     */
    void onNoAdsToShowInterstitialAd();
}
