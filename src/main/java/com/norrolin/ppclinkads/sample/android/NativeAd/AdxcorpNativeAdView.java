/*
 * Pairs a LinearLayout with a CardView for one native ad. There are no setters, yet the public
 * fields still let callers swap either view after construction.
 */
package com.norrolin.ppclinkads.sample.android.NativeAd;

import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

public class AdxcorpNativeAdView {
    public CardView cardViewNativeAds;
    public LinearLayout layoutNativeAds;

    public AdxcorpNativeAdView(LinearLayout layoutNativeAds, CardView cardViewNativeAds) {
        this.layoutNativeAds = layoutNativeAds;
        this.cardViewNativeAds = cardViewNativeAds;
    }

    public CardView getCardViewNativeAds() {
        return cardViewNativeAds;
    }

    public LinearLayout getLayoutNativeAds() {
        return layoutNativeAds;
    }
}
