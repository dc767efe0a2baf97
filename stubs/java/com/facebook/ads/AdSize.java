package com.facebook.ads;

/** Stand-in for Facebook Audience Network (6.x API): banner sizes. */
public class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize();
}
