package com.iab.omid.library.pokkt.adsession.video;

/** Stand-in for the IAB OM SDK's ad positions (the one used here). */
public enum Position {
    STANDALONE
}
