package com.google.android.gms.ads.rewarded;

/** Stand-in for Google Mobile Ads (19.x API): the reward a user earned. */
public interface RewardItem {
}
