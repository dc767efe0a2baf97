/*
 * Bundles the views one native ad needs: containers, a media view and an image view for the cover,
 * text views for the title, body, call to action and another label, an ad-choices container and a
 * click delegate. Callers either use the full constructor or start empty and fill the public
 * fields. The class only stores and returns references and never touches the views itself.
 */
package com.norrolin.ppclinkads.sample.android.NativeAd;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdLayout;
import com.norrolin.ppclinkads.sample.android.delegate.IClickNativeFacebook;

public class FacebookNativeAdView {
    public LinearLayout adChoicesContainer;
    public CardView cardViewNativeAds;
    public IClickNativeFacebook delegate;
    public MediaView icon;
    public MediaView imgCover;
    /**
     * A plain ImageView cover slot, kept separate from the MediaView imgCover above.
     */
    public ImageView imgCoverNativePpc;
    public LinearLayout layoutNativeAds;
    public TextView nativeAdCallToAction;
    public NativeAdLayout nativeAdLayout;
    public View layout;
    public TextView tvContent;
    public TextView tvQC;
    public TextView tvTitle;

    /**
     * Leaves every field null, so each view must be assigned through the public fields or setters
     * before any getter result is used.
     */
    public FacebookNativeAdView() {
    }

    public LinearLayout getAdChoicesContainer() {
        return adChoicesContainer;
    }

    public CardView getCardViewNativeAds() {
        return cardViewNativeAds;
    }

    public IClickNativeFacebook getDelegate() {
        return delegate;
    }

    public MediaView getIcon() {
        return icon;
    }

    public MediaView getImgCover() {
        return imgCover;
    }

    public ImageView getImgCoverNativePpc() {
        return imgCoverNativePpc;
    }

    public View getLayout() {
        return layout;
    }

    public LinearLayout getLayoutNativeAds() {
        return layoutNativeAds;
    }

    public TextView getNativeAdCallToAction() {
        return nativeAdCallToAction;
    }

    public NativeAdLayout getNativeAdLayout() {
        return nativeAdLayout;
    }

    public TextView getTvContent() {
        return tvContent;
    }

    public TextView getTvQC() {
        return tvQC;
    }

    public TextView getTvTitle() {
        return tvTitle;
    }

    public void setIcon(MediaView icon) {
        this.icon = icon;
    }

    public void setLayoutNativeAds(LinearLayout layoutNativeAds) {
        this.layoutNativeAds = layoutNativeAds;
    }

    /**
     * Sets twelve of the thirteen fields; icon stays null until setIcon is called. The four
     * TextView parameters and the two LinearLayout parameters come in an order unlike the field
     * order. Swapping two of the same type still compiles but binds the wrong view.
     */
    public FacebookNativeAdView(LinearLayout layoutNativeAds, NativeAdLayout nativeAdLayout, View layout, TextView tvContent, TextView nativeAdCallToAction, LinearLayout adChoicesContainer, MediaView imgCover, ImageView imgCoverNativePpc, TextView tvTitle, TextView tvQC, IClickNativeFacebook delegate, CardView cardViewNativeAds) {
        this.layoutNativeAds = layoutNativeAds;
        this.nativeAdLayout = nativeAdLayout;
        this.layout = layout;
        this.tvContent = tvContent;
        this.nativeAdCallToAction = nativeAdCallToAction;
        this.adChoicesContainer = adChoicesContainer;
        this.imgCover = imgCover;
        this.imgCoverNativePpc = imgCoverNativePpc;
        this.tvTitle = tvTitle;
        this.tvQC = tvQC;
        this.delegate = delegate;
        this.cardViewNativeAds = cardViewNativeAds;
    }
}
