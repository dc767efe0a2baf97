package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import stubads.StandInAds;

/** Stand-in for Facebook Audience Network (6.x API): a native ad; its texts are the word "Ad", and a click on a registered view is reported. */
public class NativeAd extends NativeAdBase {
    private final String placementId;
    private NativeAdListener adListener;
    private final List<View> registeredViews = new ArrayList<>();

    public NativeAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public NativeAdLoadConfigBuilder buildLoadAdConfig() {
        return new NativeAdLoadConfigBuilder();
    }

    public void loadAd(NativeLoadAdConfig config) {
        adListener = config.adListener;
        StandInAds.answerLoad(placementId, () -> {
            if (adListener != null) adListener.onAdLoaded(this);
        }, () -> {
            if (adListener != null) adListener.onError(this, AdError.noFill());
        });
    }

    public void destroy() {
        adListener = null;
    }

    /**
     * These texts are fixed, where the real SDK returns the loaded ad's own creative.
     */
    public String getAdvertiserName() {
        return StandInAds.AD;
    }

    public String getAdBodyText() {
        return StandInAds.AD;
    }

    public String getAdCallToAction() {
        return StandInAds.AD;
    }

    public String getAdChoicesLinkUrl() {
        return null;
    }

    /**
     * The icon view is ignored here.
     */
    public void registerViewForInteraction(View view, MediaView mediaView, MediaView adIconView, List<View> clickableViews) {
        registerViewForInteraction(view, mediaView, clickableViews);
    }

    public void registerViewForInteraction(View view, MediaView mediaView, List<View> clickableViews) {
        unregisterView();
        for (View clickable : clickableViews) {
            if (clickable == null) continue;
            clickable.setOnClickListener(v -> {
                if (adListener != null) adListener.onAdClicked(this);
            });
            registeredViews.add(clickable);
        }
        // Reported at once on registration, unlike the real SDK, which logs an impression when the
        // ad is seen on screen.
        if (adListener != null) adListener.onLoggingImpression(this);
    }

    public void unregisterView() {
        for (View view : registeredViews) {
            view.setOnClickListener(null);
        }
        registeredViews.clear();
    }

    public static class NativeAdLoadConfigBuilder {
        private NativeAdListener adListener;

        public NativeAdLoadConfigBuilder withAdListener(NativeAdListener adListener) {
            this.adListener = adListener;
            return this;
        }

        public NativeLoadAdConfig build() {
            return new NativeLoadAdConfig(adListener);
        }
    }

    public static class NativeLoadAdConfig {
        final NativeAdListener adListener;

        NativeLoadAdConfig(NativeAdListener adListener) {
            this.adListener = adListener;
        }
    }
}
