package com.facebook.ads;

/** Stand-in for Facebook Audience Network (6.x API): the listener of a native ad. */
public interface NativeAdListener extends AdListener {
    void onMediaDownloaded(Ad ad);
}
