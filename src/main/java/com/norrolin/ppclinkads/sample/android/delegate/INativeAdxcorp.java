/*
 * Three callbacks of a native ad: loaded, failed to load, or clicked.
 */
package com.norrolin.ppclinkads.sample.android.delegate;

public interface INativeAdxcorp {
    void onNativeAdxcorpLoaded();

    void onNativeAdxcorpFail();

    void onClickNativeAdxcorp();
}
