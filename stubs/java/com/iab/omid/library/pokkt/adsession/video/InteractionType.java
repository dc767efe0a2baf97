package com.iab.omid.library.pokkt.adsession.video;

/** Stand-in for the IAB OM SDK's user interactions with a video ad. */
public enum InteractionType {
    CLICK,
    INVITATION_ACCEPTED
}
