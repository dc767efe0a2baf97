package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads (19.x API): why a full-screen ad did not show (the stand-in always shows). */
public class AdError {
}
