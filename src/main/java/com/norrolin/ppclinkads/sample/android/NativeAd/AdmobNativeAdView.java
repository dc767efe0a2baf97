/*
 * Groups the LinearLayout and CardView that together host one native ad, so both can be passed
 * around as a single object. The constructor fills both views, and the public fields or the
 * getters and setters read and replace them.
 */
package com.norrolin.ppclinkads.sample.android.NativeAd;

import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

public class AdmobNativeAdView {
    public LinearLayout layoutNativeAds;
    public CardView cardViewNativeAds;

    public AdmobNativeAdView(LinearLayout layoutNativeAds, CardView cardViewNativeAds) {
        this.layoutNativeAds = layoutNativeAds;
        this.cardViewNativeAds = cardViewNativeAds;
    }

    public CardView getCardViewNativeAds() {
        return cardViewNativeAds;
    }

    public LinearLayout getLayoutNativeAds() {
        return layoutNativeAds;
    }

    public void setCardViewNativeAds(CardView cardViewNativeAds) {
        this.cardViewNativeAds = cardViewNativeAds;
    }

    public void setLayoutNativeAds(LinearLayout layoutNativeAds) {
        this.layoutNativeAds = layoutNativeAds;
    }
}
