package com.pokkt.sdk;

import java.io.Serializable;
import java.util.Objects;

/** Stand-in for the Pokkt SDK's ad slot: a screen, its ad format and whether it rewards. */
public class AdConfig implements Serializable {
    public String screenId;
    public String adFormat;
    public boolean isRewarded;
    public String responseFormat;

    public AdConfig(String screenId, String adFormat, boolean isRewarded) {
        this.screenId = screenId;
        this.adFormat = adFormat;
        this.isRewarded = isRewarded;
    }

    public String toStringForLog() {
        return "[screen: " + screenId + ", format: " + adFormat + ", rewarded: " + isRewarded + "]";
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof AdConfig)) {
            return false;
        }
        AdConfig other = (AdConfig) o;
        return Objects.equals(screenId, other.screenId) && Objects.equals(adFormat, other.adFormat)
                && isRewarded == other.isRewarded;
    }

    @Override
    public int hashCode() {
        return Objects.hash(screenId, adFormat, isRewarded);
    }
}
