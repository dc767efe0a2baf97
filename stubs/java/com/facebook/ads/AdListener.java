package com.facebook.ads;

/** Stand-in for Facebook Audience Network (6.x API): the listener of an ad. */
public interface AdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
