package com.google.android.gms.ads.formats;

/** Stand-in for Google Mobile Ads (19.x API): a native content ad. */
public class NativeContentAd extends NativeAd {
    public interface OnContentAdLoadedListener {
        void onContentAdLoaded(NativeContentAd ad);
    }
}
