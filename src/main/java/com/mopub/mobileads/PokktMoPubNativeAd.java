/*
 * Wraps a PokktNativeAd as a MoPub BaseNativeAd. prepare puts Pokkt's media view into the first
 * MediaLayout child of the ad's RelativeLayout. If there is none, it appends the view to that
 * layout. clear and destroy both call destroy on the Pokkt ad, and destroy also drops the
 * reference. The instance listens to its own native events, and those handlers do nothing.
 */
package com.mopub.mobileads;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.mopub.nativeads.BaseNativeAd;
import com.mopub.nativeads.MediaLayout;
import com.pokkt.sdk.pokktnativead.PokktNativeAd;

@Keep
public class PokktMoPubNativeAd extends BaseNativeAd implements BaseNativeAd.NativeEventListener{


    public PokktNativeAd pokktNativeAd;
    public final Context context;

    public PokktMoPubNativeAd(Context context, PokktNativeAd pokktNativeAd) {
        this.pokktNativeAd = pokktNativeAd;
        this.context = context;
        // The ad registers itself as its own native event listener, so MoPub's click and
        // impression events reach the empty handlers below.
        this.setNativeEventListener(this);
    }

    @Override
    public void onAdClicked() {

    }

    @Override
    public void onAdImpressed() {

    }

    @Override
    public void prepare(@NonNull View view) {
        if (view instanceof RelativeLayout) {
            RelativeLayout parent = (RelativeLayout) view;
            for (int i = 0; i < parent.getChildCount(); i++) {
                View v = parent.getChildAt(i);
                // Only the first MediaLayout is used. The return skips the fallback append below.
                if (v instanceof MediaLayout) {
                    ((MediaLayout) v).removeAllViews();
                    ((MediaLayout) v).addView(pokktNativeAd.getMediaView(context));
                    return;
                }
            }
            // If the container has no MediaLayout, the media view is added as the container's last
            // child.
            parent.addView(pokktNativeAd.getMediaView(context));
        } else {
            Log.e("PokktMoPubVideoNativeAd", "Could not find parent container");
        }
    }

    @Override
    public void clear(@NonNull View view) {
        // clear takes the media view off the ad view but keeps the Pokkt ad, so MoPub can prepare
        // it again on another view; destroy releases it.
        if (pokktNativeAd != null) {
            pokktNativeAd.destroy();
        }
    }

    @Override
    public void destroy() {
        if (pokktNativeAd != null) {
            pokktNativeAd.destroy();
            // Clearing the reference makes later clear and destroy calls skip the Pokkt ad.
            pokktNativeAd = null;
        }
    }
}
