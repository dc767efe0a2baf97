package com.google.android.gms.ads.rewarded;

/** Stand-in for Google Mobile Ads (19.x API): the callback of a shown rewarded ad. */
public abstract class RewardedAdCallback {
    public void onUserEarnedReward(RewardItem rewardItem) {
    }

    public void onRewardedAdClosed() {
    }
}
