package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads (19.x API): banner sizes. */
public class AdSize {
    public static final AdSize BANNER = new AdSize();
}
