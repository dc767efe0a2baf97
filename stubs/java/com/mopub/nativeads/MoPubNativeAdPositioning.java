package com.mopub.nativeads;

/** Stand-in for the MoPub SDK (5.x API): where native ads go in a list; the stand-in's server puts one after the first row. */
public class MoPubNativeAdPositioning {
    public static MoPubServerPositioning serverPositioning() {
        return new MoPubServerPositioning();
    }

    public static class MoPubServerPositioning {
        final int position = 1;
    }
}
