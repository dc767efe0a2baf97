package com.mopub.nativeads;

/** Stand-in for the MoPub SDK (5.x API): native load errors. */
public enum NativeErrorCode {
    NETWORK_NO_FILL
}
