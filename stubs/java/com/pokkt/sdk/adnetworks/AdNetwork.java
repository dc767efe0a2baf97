package com.pokkt.sdk.adnetworks;

import ads.sdk.core.banner.BannerContainer;
import ads.sdk.core.callback.AdCallback;
import ads.sdk.core.callback.ShowCallback;
import ads.sdk.core.data.campaign.Campaign;

import android.content.Context;

import com.pokkt.PokktAds;
import com.pokkt.sdk.AdConfig;

import java.io.Serializable;

/** Stand-in for the Pokkt SDK's ad-network contract: the SDK drives each network through it. */
public interface AdNetwork {

    /** A network as the SDK's configuration names it; "direct" networks serve Pokkt's own offers. */
    class NetworkInfo implements Serializable {
        private final String name;
        private final boolean direct;

        public NetworkInfo(String name, boolean direct) {
            this.name = name;
            this.direct = direct;
        }

        public String getName() {
            return name;
        }

        public boolean isDirect() {
            return direct;
        }
    }

    void initNetwork(Context context, NetworkInfo networkInfo);

    boolean isInitialised();

    boolean isPokktNetwork();

    boolean supportsAdConfig(AdConfig adConfig);

    void onBackPressed();

    void cacheAd(AdConfig adConfig, AdCallback<Double, String> callback);

    void destroyBannerAd(AdConfig adConfig);

    NetworkInfo getAdNetworkInfo();

    double getAdVC(AdConfig adConfig);

    void loadBannerAd(AdConfig adConfig, BannerContainer bannerContainer, AdCallback<Campaign, String> callback);

    void notifyCachingTimeout(AdConfig adConfig);

    boolean isAdCached(AdConfig adConfig);

    void notifyDataConsentChanged(PokktAds.ConsentInfo consentInfo);

    void showAd(AdConfig adConfig, ShowCallback<String> callback);

    void showAdInContainer(AdConfig adConfig, AdCallback<Campaign, String> callback);

    void adClosed(AdConfig adConfig);

    boolean verifyCampaignForAdConfig(AdConfig adConfig, boolean shouldVerify);
}
