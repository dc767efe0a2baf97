package com.facebook.ads;

/** Stand-in for Facebook Audience Network (6.x API): the base of native ads. */
public abstract class NativeAdBase implements Ad {
    public static class Image {
    }

    public static class Rating {
    }
}
