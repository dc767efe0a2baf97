package com.pokkt.sdk.pokktnativead;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pokkt.sdk.AdConfig;

/** Stand-in for a loaded Pokkt native ad: its media view is a plain view with the word "Ad". */
public class PokktNativeAd {
    private final AdConfig adConfig;
    private View mediaView;

    public PokktNativeAd(AdConfig adConfig) {
        this.adConfig = adConfig;
    }

    public AdConfig getAdConfig() {
        return adConfig;
    }

    public View getMediaView(Context context) {
        if (mediaView == null) {
            TextView view = new TextView(context);
            view.setText("Ad");
            mediaView = view;
        }
        return mediaView;
    }

    /** Takes the media view off the screen; a later getMediaView makes a new one. */
    public void destroy() {
        if (mediaView != null && mediaView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mediaView.getParent()).removeView(mediaView);
        }
        mediaView = null;
    }
}
