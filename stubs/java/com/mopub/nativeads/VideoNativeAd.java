package com.mopub.nativeads;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Stand-in for the MoPub SDK's base of native video ads: its video renderer calls render with the
 * ad view's MediaLayout before prepare. The base methods have nothing of their own to do here.
 */
public abstract class VideoNativeAd extends BaseNativeAd {

    @Override
    public void prepare(@NonNull View view) {
    }

    @Override
    public void clear(@NonNull View view) {
    }

    @Override
    public void destroy() {
    }

    public void render(@NonNull MediaLayout mediaLayout) {
    }
}
