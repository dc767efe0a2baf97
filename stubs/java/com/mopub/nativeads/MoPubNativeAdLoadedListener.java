package com.mopub.nativeads;

/** Stand-in for the MoPub SDK (5.x API): told when an ad row is put in or taken out of a list. */
public interface MoPubNativeAdLoadedListener {
    void onAdLoaded(int position);

    void onAdRemoved(int position);
}
