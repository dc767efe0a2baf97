/*
 * Callbacks from MediationAdHelper to its activity. They report network changes, banner results,
 * and the end of a full-screen ad with whether it qualified for a bonus. They also ask the
 * activity to load or set up each network's native ad, with or without changing network.
 */
package com.norrolin.ppclinkads.sample.android.delegate;

import android.view.View;

/**
 * Implemented by the activity given to MediationAdHelper.configure.
 */
public interface IMediationAdHelper {
    void onNetworkChange(boolean isConnected);

    void onGetBannerError();

    void onBannerAdLoaded(View adView);

    void onCompleteClickFullAds(boolean isQualifiedBonus);

    void loadNativeAdFacebook();

    void loadNativeAdMopub();

    void loadNativeAdAdmob();

    void loadNativeAdxcorp();

    void setupNativeFBAds(boolean enableChangeNetwork);

    void setupNativeMopubAds(boolean enableChangeNetwork);

    void setupNativeAdmobAds(boolean enableChangeNetwork);

    void setupNativeAdxcorpAds(boolean enableChangeNetwork);
}
