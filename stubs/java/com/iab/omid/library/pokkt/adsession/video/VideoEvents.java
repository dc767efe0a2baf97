package com.iab.omid.library.pokkt.adsession.video;

import com.iab.omid.library.pokkt.adsession.AdSession;

/**
 * Stand-in for the IAB OM SDK's video events: records each event on its session, with the SDK's
 * checks (native video owner, made before the session starts, duration and volume ranges).
 */
public final class VideoEvents {
    private final AdSession adSession;

    private VideoEvents(AdSession adSession) {
        this.adSession = adSession;
    }

    public static VideoEvents createVideoEvents(AdSession adSession) {
        if (adSession == null) {
            throw new IllegalArgumentException("AdSession is null");
        }
        if (!adSession.getConfiguration().isNativeVideoEventsOwner()) {
            throw new IllegalStateException("Cannot create VideoEvents for JavaScript AdSession");
        }
        if (adSession.isStarted()) {
            throw new IllegalStateException("AdSession is started");
        }
        adSession.checkNotFinished();
        return new VideoEvents(adSession);
    }

    public void loaded(VastProperties vastProperties) {
        record("loaded (" + vastProperties + ")");
    }

    public void start(float duration, float videoPlayerVolume) {
        if (duration <= 0) {
            throw new IllegalArgumentException("Invalid Video duration");
        }
        checkVolume(videoPlayerVolume);
        record("start duration " + duration + " volume " + videoPlayerVolume);
    }

    public void firstQuartile() {
        record("firstQuartile");
    }

    public void midpoint() {
        record("midpoint");
    }

    public void thirdQuartile() {
        record("thirdQuartile");
    }

    public void complete() {
        record("complete");
    }

    public void pause() {
        record("pause");
    }

    public void resume() {
        record("resume");
    }

    public void bufferStart() {
        record("bufferStart");
    }

    public void bufferFinish() {
        record("bufferFinish");
    }

    public void skipped() {
        record("skipped");
    }

    public void volumeChange(float videoPlayerVolume) {
        checkVolume(videoPlayerVolume);
        record("volumeChange " + videoPlayerVolume);
    }

    public void playerStateChange(PlayerState playerState) {
        record("playerStateChange " + playerState);
    }

    public void adUserInteraction(InteractionType interactionType) {
        record("adUserInteraction " + interactionType);
    }

    private static void checkVolume(float volume) {
        if (volume < 0 || volume > 1) {
            throw new IllegalArgumentException("Invalid Video volume");
        }
    }

    /**
     * Unlike the OM SDK, which passes each event to its measurement script, this stub only hands a
     * text line to the session's record method.
     */
    private void record(String event) {
        adSession.checkRunning();
        adSession.record("video " + event);
    }
}
