package com.facebook.ads;

import android.content.Context;

/** Stand-in for Facebook Audience Network (6.x API): the SDK's start. */
public class AudienceNetworkAds {
    static boolean initialized;

    public static void initialize(Context context) {
        initialized = true;
    }
}
