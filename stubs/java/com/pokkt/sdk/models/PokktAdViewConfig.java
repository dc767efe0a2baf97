package com.pokkt.sdk.models;

/** Stand-in for the Pokkt SDK's ad player settings. */
public class PokktAdViewConfig {
    private int defaultSkipTime;

    public void setDefaultSkipTime(int defaultSkipTime) {
        this.defaultSkipTime = defaultSkipTime;
    }
}
