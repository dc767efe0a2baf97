/*
 * Bundles the views of one native ad layout with a click delegate, so code that fills in an ad
 * reaches its title, text, call to action, media cover, image cover and ad-choices container
 * through one object. One constructor ties the views to a Notification; the other to a container
 * layout and a CardView. Fields the chosen constructor does not set stay null until assigned.
 */
package com.norrolin.ppclinkads.sample.android.NativeAd;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.facebook.ads.MediaView;
import com.norrolin.ppclinkads.sample.android.delegate.IClickNativeFacebook;
import com.norrolin.vdframework_android.notification.Notification;

public class NorrolinNativeAdView {
    public LinearLayout layoutNativeAds;
    public View layout;
    public TextView tvContent;
    public TextView nativeAdCallToAction;
    public LinearLayout adChoicesContainer;
    /**
     * The Facebook MediaView for the ad's media, kept alongside a plain ImageView cover in
     * imgCoverNativePpc.
     */
    public MediaView imgCover;
    public ImageView imgCoverNativePpc;
    public TextView tvTitle;
    public TextView tvQC;
    /**
     * Held here for the click handling; setDelegate can swap it after construction.
     */
    public IClickNativeFacebook delegate;
    public CardView cardViewNativeAds;

    public Notification notification;

    /**
     * Leaves layoutNativeAds and cardViewNativeAds null, so their getters return null for objects
     * built this way.
     */
    public NorrolinNativeAdView(Notification notification, View layout, TextView tvContent, TextView nativeAdCallToAction, LinearLayout adChoicesContainer, MediaView imgCover, ImageView imgCoverNativePpc, TextView tvTitle, TextView tvQC, IClickNativeFacebook delegate) {
        this.notification = notification;
        this.layout = layout;
        this.tvContent = tvContent;
        this.nativeAdCallToAction = nativeAdCallToAction;
        this.adChoicesContainer = adChoicesContainer;
        this.imgCover = imgCover;
        this.imgCoverNativePpc = imgCoverNativePpc;
        this.tvTitle = tvTitle;
        this.tvQC = tvQC;
        this.delegate = delegate;
    }

    /**
     * Leaves notification null until setNotification is called.
     */
    public NorrolinNativeAdView(LinearLayout layoutNativeAds, View layout, TextView tvContent, TextView nativeAdCallToAction, LinearLayout adChoicesContainer, MediaView imgCover, ImageView imgCoverNativePpc, TextView tvTitle, TextView tvQC, IClickNativeFacebook delegate, CardView cardViewNativeAds) {
        this.layoutNativeAds = layoutNativeAds;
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

    public LinearLayout getAdChoicesContainer() {
        return adChoicesContainer;
    }

    public LinearLayout getLayoutNativeAds() {
        return layoutNativeAds;
    }

    public View getLayout() {
        return layout;
    }

    public IClickNativeFacebook getDelegate() {
        return delegate;
    }

    public TextView getNativeAdCallToAction() {
        return nativeAdCallToAction;
    }

    public Notification getNotification() {
        return notification;
    }

    public MediaView getImgCover() {
        return imgCover;
    }

    public ImageView getImgCoverNativePpc() {
        return imgCoverNativePpc;
    }

    /**
     * Replaces the delegate, so later clicks reach the new one.
     */
    public void setDelegate(IClickNativeFacebook delegate) {
        this.delegate = delegate;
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

    public CardView getCardViewNativeAds() {
        return cardViewNativeAds;
    }

    public void setNotification(Notification notification) {
        this.notification = notification;
    }
}
