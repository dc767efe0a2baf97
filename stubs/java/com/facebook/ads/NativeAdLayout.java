package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

/** Stand-in for Facebook Audience Network (6.x API): a view of a native ad, a plain view with the word "Ad". */
public class NativeAdLayout extends FrameLayout {
    public NativeAdLayout(Context context) {
        super(context);
        stubads.StandInAds.addLabel(this);
    }
}
