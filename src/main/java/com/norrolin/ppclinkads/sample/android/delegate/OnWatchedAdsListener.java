package com.norrolin.ppclinkads.sample.android.delegate;

/**
 * Told once when a video ad was watched to its close.
 */
public interface OnWatchedAdsListener {
    void onWatched();
}
