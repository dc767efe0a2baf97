package com.mopub.nativeads;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Stand-in for the MoPub SDK's base of every native ad a custom event loads: MoPub binds it to an
 * ad view (prepare), unbinds it (clear), destroys it, and listens for its impression and click.
 */
public abstract class BaseNativeAd {

    public interface NativeEventListener {
        void onAdImpressed();

        void onAdClicked();
    }

    private NativeEventListener nativeEventListener;

    protected BaseNativeAd() {
    }

    public abstract void prepare(@NonNull View view);

    public abstract void clear(@NonNull View view);

    public abstract void destroy();

    public void setNativeEventListener(NativeEventListener nativeEventListener) {
        this.nativeEventListener = nativeEventListener;
    }

    /** MoPub invalidates an ad it may no longer show; nothing in this stand-in does. */
    public boolean isInvalidated() {
        return false;
    }

    protected final void notifyAdImpressed() {
        if (nativeEventListener != null) {
            nativeEventListener.onAdImpressed();
        }
    }
}
