package com.mopub.mobileads;

import android.content.Context;
import android.widget.FrameLayout;

import stubads.StandInAds;

/** Stand-in for the MoPub SDK (5.x API): a banner, a plain view with the word "Ad" once filled. */
public class MoPubView extends FrameLayout {
    private String adUnitId;
    private BannerAdListener listener;

    public MoPubView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * Ignored in this stub, unlike MoPub, where it turns the banner's automatic refresh on or off.
     */
    public void setAutorefreshEnabled(boolean enabled) {
    }

    public void setTesting(boolean testing) {
    }

    public void setBannerAdListener(BannerAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        StandInAds.answerLoad(adUnitId, () -> {
            StandInAds.fill(this);
            if (listener != null) listener.onBannerLoaded(this);
        }, () -> {
            if (listener != null) listener.onBannerFailed(this, MoPubErrorCode.NO_FILL);
        });
    }

    public void destroy() {
        listener = null;
    }

    public interface BannerAdListener {
        void onBannerLoaded(MoPubView banner);

        void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode);

        void onBannerClicked(MoPubView banner);

        void onBannerExpanded(MoPubView banner);

        void onBannerCollapsed(MoPubView banner);
    }
}
