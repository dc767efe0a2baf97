package com.iab.omid.library.pokkt.adsession;

/** Stand-in for the IAB OM SDK's event owners. */
public enum Owner {
    NATIVE,
    JAVASCRIPT
}
