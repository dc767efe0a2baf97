/*
 * Callbacks for one banner ad: loaded, failed to load, or clicked.
 */
package com.norrolin.ppclinkads.sample.android.delegate;

public interface IListenerBannerAds {
    void onAdLoaded();

    void onAdFailedToLoad();

    void onAdClicked();
}
