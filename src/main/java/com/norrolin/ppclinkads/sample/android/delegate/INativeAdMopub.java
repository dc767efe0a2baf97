/*
 * Callbacks for a MoPub native ad: loaded, failed, or clicked.
 */
package com.norrolin.ppclinkads.sample.android.delegate;

import com.mopub.nativeads.NativeAd;

public interface INativeAdMopub {
    void onLoadedMopubNativeAd(NativeAd nativeAd);

    void onLoadFailMopubNativeAd();

    void onClickMopubNativeAd();
}
