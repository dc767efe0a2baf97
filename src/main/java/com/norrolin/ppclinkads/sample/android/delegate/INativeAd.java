/*
 * Callbacks for a Facebook native ad: loaded (with its NativeAd and Ad), failed, or clicked.
 */
package com.norrolin.ppclinkads.sample.android.delegate;

import com.facebook.ads.Ad;
import com.facebook.ads.NativeAd;

/**
 * Facebook native ad callbacks.
 */
public interface INativeAd {
    void onLoadedNativeAdFacebook(NativeAd nativeAd, Ad ad);

    void onLoadedFailNativeFacebook();

    void onClickFacebookNativeAd();
}
