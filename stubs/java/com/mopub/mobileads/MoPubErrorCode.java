package com.mopub.mobileads;

/** Stand-in for the MoPub SDK's error codes (the ones this project reports). */
public enum MoPubErrorCode {
    ADAPTER_CONFIGURATION_ERROR,
    NO_FILL,
    UNSPECIFIED,
    VIDEO_PLAYBACK_ERROR
}
