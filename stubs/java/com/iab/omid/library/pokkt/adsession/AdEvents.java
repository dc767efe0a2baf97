package com.iab.omid.library.pokkt.adsession;

/** Stand-in for the IAB OM SDK's ad events: records the impression on its session. */
public final class AdEvents {
    private final AdSession adSession;

    private AdEvents(AdSession adSession) {
        this.adSession = adSession;
    }

    public static AdEvents createAdEvents(AdSession adSession) {
        if (adSession == null) {
            throw new IllegalArgumentException("AdSession is null");
        }
        adSession.checkNotFinished();
        return new AdEvents(adSession);
    }

    public void impressionOccurred() {
        if (!adSession.getConfiguration().isNativeImpressionOwner()) {
            throw new IllegalStateException("Impression event is not owned by this AdSession");
        }
        adSession.checkRunning();
        // The impression is only logged here; the real SDK passes it on to its measurement
        // scripts.
        adSession.record("impression");
    }
}
