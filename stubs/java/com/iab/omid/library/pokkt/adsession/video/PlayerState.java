package com.iab.omid.library.pokkt.adsession.video;

/** Stand-in for the IAB OM SDK's video player states. */
public enum PlayerState {
    MINIMIZED,
    COLLAPSED,
    NORMAL,
    EXPANDED,
    FULLSCREEN
}
