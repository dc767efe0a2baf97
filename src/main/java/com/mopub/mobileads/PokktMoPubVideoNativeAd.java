/*
 * Wraps a PokktNativeAd as a MoPub VideoNativeAd. setPokktNativeAd must supply the Pokkt ad before
 * prepare, because prepare attaches the media view only when that ad is set and the ad has not
 * been invalidated. Each attach registers the instance in the static adMap under the ad's screenId
 * and reports an impression. destroy removes the media view from the remembered container,
 * destroys the Pokkt ad and removes the instance's adMap entries.
 */
package com.mopub.mobileads;

import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.mopub.nativeads.BaseNativeAd;
import com.mopub.nativeads.MediaLayout;
import com.mopub.nativeads.VideoNativeAd;
import com.pokkt.sdk.pokktnativead.PokktNativeAd;

import java.util.Hashtable;

@Keep
public class PokktMoPubVideoNativeAd extends VideoNativeAd implements BaseNativeAd.NativeEventListener {

    /**
     * Static, so it is shared by all instances and keyed by screenId. A later ad for the same
     * screen replaces the earlier entry.
     */
    public static final Hashtable<String, PokktMoPubVideoNativeAd> adMap = new Hashtable<>();

    public PokktNativeAd pokktNativeAd;
    public RelativeLayout parent;

    private void onMediaViewAttached() {
        adMap.put(pokktNativeAd.getAdConfig().screenId, this);
        // This runs on every attach, so preparing the same ad again reports another impression.
        notifyAdImpressed();
    }

    public void onError(Exception e) {
        Log.e("PokktMoPubWrapperNative", "error", e);
    }

    public void onStateChanged(boolean playWhenReady, int playbackState) {
        Log.e("PokktMoPubWrapperNative", "onStateChanged playWhenReady " + playWhenReady + " playbackState " + playbackState);
    }

    @Override
    public void onAdClicked() {

    }

    @Override
    public void onAdImpressed() {

    }

    @Override
    public void prepare(@NonNull View view) {
        super.prepare(view);
        if (view instanceof RelativeLayout) {
            RelativeLayout parent = (RelativeLayout) view;
            for (int i = 0; i < parent.getChildCount(); i++) {
                View v = parent.getChildAt(i);
                if (v instanceof MediaLayout) {
                    ((MediaLayout) v).removeAllViews();
                    // When the ad is invalidated or missing, the else branch empties the outer
                    // container, which removes every child and not only the MediaLayout.
                    if (!isInvalidated() && pokktNativeAd != null) {
                        ((MediaLayout) v).addView(pokktNativeAd.getMediaView(view.getContext()));
                        // The MediaLayout is remembered so destroy can take the media view out of it.
                        this.parent = (MediaLayout) v;
                        onMediaViewAttached();
                    } else {
                        parent.removeAllViews();
                    }
                    return;
                }
            }
            // This fallback runs only when the container has no MediaLayout child. The media view
            // is then appended to the container itself.
            if (!isInvalidated() && pokktNativeAd != null) {
                parent.addView(pokktNativeAd.getMediaView(view.getContext()));
                onMediaViewAttached();
                this.parent = parent;
            }

        } else {
            Log.e("PokktMoPubWrapperNative", "Could not find parent container");
        }
    }

    @Override
    public void clear(@NonNull View view) {
        // super.clear runs first. After that, only the media view is removed, and the Pokkt ad is
        // kept for a later prepare.
        super.clear(view);
        if (view instanceof RelativeLayout) {
            RelativeLayout parent = (RelativeLayout) view;
            for (int i = 0; i < parent.getChildCount(); i++) {
                View v = parent.getChildAt(i);
                if (v instanceof MediaLayout) {
                    ((MediaLayout) v).removeAllViews();
                    return;
                }
            }

            // With no MediaLayout present, the media view was appended to the container itself, so
            // only it is removed.
            if (pokktNativeAd != null) {
                parent.removeView(pokktNativeAd.getMediaView(view.getContext()));
            }
        } else {
            Log.e("PokktMoPubWrapperNative", "Could not find parent container");
        }
    }

    @Override
    public void destroy() {
        // super.destroy runs before the Pokkt ad is released.
        super.destroy();
        if (pokktNativeAd != null) {
            // parent is set only after a successful attach in prepare, so an ad that was never
            // prepared skips the view removal.
            if (parent != null) {
                parent.removeView(pokktNativeAd.getMediaView(parent.getContext()));
            }
            pokktNativeAd.destroy();
        }
        pokktNativeAd = null;
        // Drops only this ad's entry; ads for other screens stay registered.
        adMap.values().remove(this);
    }

    public void setPokktNativeAd(PokktNativeAd pokktNativeAd) {
        this.pokktNativeAd = pokktNativeAd;
        // Setting the ad also registers this instance as its own native event listener.
        this.setNativeEventListener(this);
    }

    @Override
    public void render(@NonNull MediaLayout mediaLayout) {
        super.render(mediaLayout);
    }
}
