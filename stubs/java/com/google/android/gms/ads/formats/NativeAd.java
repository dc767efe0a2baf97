package com.google.android.gms.ads.formats;

import stubads.StandInAds;

/** Stand-in for Google Mobile Ads (19.x API): a native ad; every text is the word "Ad". */
public abstract class NativeAd {
    public CharSequence getHeadline() {
        return StandInAds.AD;
    }

    public CharSequence getBody() {
        return StandInAds.AD;
    }

    public CharSequence getCallToAction() {
        return StandInAds.AD;
    }

    public void destroy() {
    }
}
