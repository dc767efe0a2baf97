package com.mopub.nativeads;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import stubads.StandInAds;

/** Stand-in for the MoPub SDK (5.x API): the renderer of static native ads: inflates the binder's layout and puts the word "Ad" in
 * its title, text and call to action. */
public class MoPubStaticNativeAdRenderer {
    private final ViewBinder viewBinder;

    public MoPubStaticNativeAdRenderer(ViewBinder viewBinder) {
        this.viewBinder = viewBinder;
    }

    View createAdView(Context context, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(viewBinder.layoutId, parent, false);
    }

    void renderAdView(View view) {
        for (int id : new int[]{viewBinder.titleId, viewBinder.textId, viewBinder.callToActionId}) {
            View part = view.findViewById(id);
            if (part instanceof TextView) {
                ((TextView) part).setText(StandInAds.AD);
            }
        }
    }
}
