package com.mopub.common;

/** Stand-in for the MoPub SDK (5.x API): told when the SDK has started. */
public interface SdkInitializationListener {
    void onInitializationFinished();
}
