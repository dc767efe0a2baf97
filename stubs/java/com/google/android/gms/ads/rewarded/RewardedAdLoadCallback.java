package com.google.android.gms.ads.rewarded;

/** Stand-in for Google Mobile Ads (19.x API): the load callback of a rewarded ad. */
public class RewardedAdLoadCallback {
    public void onRewardedAdLoaded() {
    }

    public void onRewardedAdFailedToLoad(int errorCode) {
    }
}
