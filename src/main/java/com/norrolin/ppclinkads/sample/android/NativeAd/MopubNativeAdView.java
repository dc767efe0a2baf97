/*
 * Holds the three views for one native ad: the outer LinearLayout, a separate View for the ad
 * content, and the CardView around them. The layout and the content view have setters. The
 * CardView can change after construction only if its public field is written directly.
 */
package com.norrolin.ppclinkads.sample.android.NativeAd;

import android.view.View;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

public class MopubNativeAdView {
    public LinearLayout layoutNativeAds;
    public View viewMopubNativeAds;
    public CardView cardViewNativeAds;

    public MopubNativeAdView(LinearLayout layoutNativeAds, View viewMopubNativeAds, CardView cardViewNativeAds) {
        this.layoutNativeAds = layoutNativeAds;
        this.viewMopubNativeAds = viewMopubNativeAds;
        this.cardViewNativeAds = cardViewNativeAds;
    }

    public CardView getCardViewNativeAds() {
        return cardViewNativeAds;
    }

    public LinearLayout getLayoutNativeAds() {
        return layoutNativeAds;
    }

    public View getViewMopubNativeAds() {
        return viewMopubNativeAds;
    }

    public void setLayoutNativeAds(LinearLayout layoutNativeAds) {
        this.layoutNativeAds = layoutNativeAds;
    }

    public void setViewMopubNativeAds(View viewMopubNativeAds) {
        this.viewMopubNativeAds = viewMopubNativeAds;
    }
}
