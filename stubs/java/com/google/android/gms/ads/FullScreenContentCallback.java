package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads (19.x API): the callback of a shown full-screen ad. */
public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }
}
