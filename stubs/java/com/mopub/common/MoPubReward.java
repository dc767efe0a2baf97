package com.mopub.common;

/** Stand-in for the MoPub SDK's reward: a currency label and an amount. */
public final class MoPubReward {
    private final String label;
    private final int amount;

    private MoPubReward(String label, int amount) {
        this.label = label;
        this.amount = amount;
    }

    public static MoPubReward success(String rewardLabel, int amount) {
        return new MoPubReward(rewardLabel, amount);
    }

    public String getLabel() {
        return label;
    }

    public int getAmount() {
        return amount;
    }
}
