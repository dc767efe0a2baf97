package com.facebook.ads;

/** Stand-in for Facebook Audience Network (6.x API): any ad. */
public interface Ad {
}
