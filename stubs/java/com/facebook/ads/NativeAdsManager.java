package com.facebook.ads;

/** Stand-in for Facebook Audience Network (6.x API): the native ads manager (only held as a type). */
public class NativeAdsManager {
}
