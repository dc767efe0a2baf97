package com.facebook.ads;

import android.content.Context;

import stubads.StandInAds;

/** Stand-in for Facebook Audience Network (6.x API): an interstitial, shown as a dialog whose Close reports it dismissed. */
public class InterstitialAd implements Ad {
    private final Context context;
    private final String placementId;
    private InterstitialAdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public InterstitialAdLoadConfigBuilder buildLoadAdConfig() {
        return new InterstitialAdLoadConfigBuilder();
    }

    public void loadAd(InterstitialLoadAdConfig config) {
        adListener = config.adListener;
        StandInAds.answerLoad(placementId, () -> {
            loaded = true;
            if (adListener != null) adListener.onAdLoaded(this);
        }, () -> {
            if (adListener != null) adListener.onError(this, AdError.noFill());
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    /**
     * Always false here; the real SDK reports true once a loaded ad is no longer valid to show.
     */
    public boolean isAdInvalidated() {
        return false;
    }

    public void show() {
        if (!loaded) return;
        loaded = false;
        if (adListener != null) adListener.onInterstitialDisplayed(this);
        StandInAds.showFullScreen(context, "Facebook", () -> {
            if (adListener != null) adListener.onInterstitialDismissed(this);
        });
    }

    public void destroy() {
        loaded = false;
        adListener = null;
    }

    public static class InterstitialAdLoadConfigBuilder {
        private InterstitialAdListener adListener;

        public InterstitialAdLoadConfigBuilder withAdListener(InterstitialAdListener adListener) {
            this.adListener = adListener;
            return this;
        }

        public InterstitialLoadAdConfig build() {
            return new InterstitialLoadAdConfig(adListener);
        }
    }

    public static class InterstitialLoadAdConfig {
        final InterstitialAdListener adListener;

        InterstitialLoadAdConfig(InterstitialAdListener adListener) {
            this.adListener = adListener;
        }
    }
}
