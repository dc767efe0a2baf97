package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

import stubads.StandInAds;

/** Stand-in for Facebook Audience Network (6.x API): a banner, a plain view with the word "Ad" once filled. */
public class AdView extends FrameLayout implements Ad {
    private final String placementId;
    private AdListener adListener;

    /**
     * The size is ignored, unlike the real banner, which lays itself out at the given size.
     */
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
    }

    public AdViewLoadConfigBuilder buildLoadAdConfig() {
        return new AdViewLoadConfigBuilder();
    }

    public void loadAd(AdViewLoadConfig config) {
        adListener = config.adListener;
        StandInAds.answerLoad(placementId, () -> {
            StandInAds.fill(this);
            if (adListener != null) adListener.onAdLoaded(this);
        }, () -> {
            if (adListener != null) adListener.onError(this, AdError.noFill());
        });
    }

    /**
     * Only the listener is dropped; the real SDK also frees the loaded ad.
     */
    public void destroy() {
        adListener = null;
    }

    public static class AdViewLoadConfigBuilder {
        private AdListener adListener;

        public AdViewLoadConfigBuilder withAdListener(AdListener adListener) {
            this.adListener = adListener;
            return this;
        }

        public AdViewLoadConfig build() {
            return new AdViewLoadConfig(adListener);
        }
    }

    public static class AdViewLoadConfig {
        final AdListener adListener;

        AdViewLoadConfig(AdListener adListener) {
            this.adListener = adListener;
        }
    }
}
