package com.mopub.nativeads;

import android.content.Context;

import stubads.StandInAds;

/** Stand-in for the MoPub SDK (5.x API): the native ad loader. */
public class MoPubNative {
    private final String adUnitId;
    private final MoPubNativeNetworkListener listener;
    private MoPubStaticNativeAdRenderer renderer;

    public MoPubNative(Context context, String adUnitId, MoPubNativeNetworkListener listener) {
        this.adUnitId = adUnitId;
        this.listener = listener;
    }

    public void registerAdRenderer(MoPubStaticNativeAdRenderer renderer) {
        this.renderer = renderer;
    }

    public void makeRequest(RequestParameters requestParameters) {
        StandInAds.answerLoad(renderer == null ? null : adUnitId,
                () -> listener.onNativeLoad(new NativeAd(renderer)),
                () -> listener.onNativeFail(NativeErrorCode.NETWORK_NO_FILL));
    }

    /**
     * Does nothing in this stub, unlike MoPub, which cancels a pending request and stops calling
     * the listener.
     */
    public void destroy() {
    }

    public interface MoPubNativeNetworkListener {
        void onNativeLoad(NativeAd nativeAd);

        void onNativeFail(NativeErrorCode errorCode);
    }
}
