package com.norrolin.ppclinkads.sample.android.delegate;

/**
 * Told how the wait for an open-app ad ended.
 */
public interface IListenerOpenAppAds {
    /**
     * The wait ran out and no open-app ad was shown.
     */
    void onFinishWaitAds();

    void onAdDismissedFullScreenContent();

    void onAdFailedToShowFullScreenContent();
}
