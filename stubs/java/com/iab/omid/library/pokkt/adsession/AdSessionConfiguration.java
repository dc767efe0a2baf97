/*
 * Records which side, native or JavaScript, reports impressions and video events; only a null
 * impression owner throws, and a null video-events owner reads as not native.
 */
package com.iab.omid.library.pokkt.adsession;

/** Stand-in for the IAB OM SDK's session configuration: who sends impressions and video events. */
public final class AdSessionConfiguration {
    private final Owner impressionOwner;
    private final Owner videoEventsOwner;
    private final boolean isolateVerificationScripts;

    private AdSessionConfiguration(Owner impressionOwner, Owner videoEventsOwner, boolean isolateVerificationScripts) {
        this.impressionOwner = impressionOwner;
        this.videoEventsOwner = videoEventsOwner;
        this.isolateVerificationScripts = isolateVerificationScripts;
    }

    public static AdSessionConfiguration createAdSessionConfiguration(Owner impressionOwner, Owner videoEventsOwner,
                                                                      boolean isolateVerificationScripts) {
        if (impressionOwner == null) {
            throw new IllegalArgumentException("Impression owner is null");
        }
        return new AdSessionConfiguration(impressionOwner, videoEventsOwner, isolateVerificationScripts);
    }

    public boolean isNativeImpressionOwner() {
        return impressionOwner == Owner.NATIVE;
    }

    public boolean isNativeVideoEventsOwner() {
        return videoEventsOwner == Owner.NATIVE;
    }

    @Override
    public String toString() {
        return "impressions " + impressionOwner + ", video events " + videoEventsOwner + ", isolated " + isolateVerificationScripts;
    }
}
