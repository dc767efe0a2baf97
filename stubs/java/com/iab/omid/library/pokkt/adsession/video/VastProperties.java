/*
 * Records skippability, skip offset in seconds, autoplay and position; the non-skippable factory
 * stores an offset of 0.
 */
package com.iab.omid.library.pokkt.adsession.video;

/** Stand-in for the IAB OM SDK's VAST properties of a loaded video ad. */
public final class VastProperties {
    private final boolean skippable;
    private final float skipOffset;
    private final boolean autoPlay;
    private final Position position;

    private VastProperties(boolean skippable, float skipOffset, boolean autoPlay, Position position) {
        this.skippable = skippable;
        this.skipOffset = skipOffset;
        this.autoPlay = autoPlay;
        this.position = position;
    }

    public static VastProperties createVastPropertiesForSkippableVideo(float skipOffset, boolean isAutoPlay, Position position) {
        if (position == null) {
            throw new IllegalArgumentException("Position is null");
        }
        return new VastProperties(true, skipOffset, isAutoPlay, position);
    }

    public static VastProperties createVastPropertiesForNonSkippableVideo(boolean isAutoPlay, Position position) {
        if (position == null) {
            throw new IllegalArgumentException("Position is null");
        }
        return new VastProperties(false, 0, isAutoPlay, position);
    }

    @Override
    public String toString() {
        return (skippable ? "skippable after " + skipOffset + " s" : "not skippable") + ", autoplay " + autoPlay + ", " + position;
    }
}
