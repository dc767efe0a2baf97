/*
 * Callbacks for a native ad: loaded, failed to load, or clicked.
 */
package com.norrolin.ppclinkads.sample.android.delegate;

public interface INativeAdvanceAdmobAd {
    void onNativeAdvanceAdmobLoaded();

    void onNativeAdvanceAdmobFail();

    void onClickNativeAdvanceAdmob();
}
