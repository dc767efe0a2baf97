package com.norrolin.ppclinkads.sample.android.delegate;

/**
 * The sample app's menu actions; onClickBannerAd is also told when a banner is clicked.
 */
public interface IMain {
    void onClickBannerAd();

    void onClickForceShowInterstitialAll();

    void onClickForceShowInterstitialImageOnly();

    void onClickForceShowInterstitialVideoOnly();

    void onClickShowInterstitialConstaintServer();

    void onClickNativeMopubAd();

    void onClickRemoveAds();
}
