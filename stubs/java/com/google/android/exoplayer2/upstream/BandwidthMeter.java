package com.google.android.exoplayer2.upstream;

/** Stand-in for ExoPlayer 2.9's BandwidthMeter and its listener. The stand-in player takes no bandwidth samples. */
public interface BandwidthMeter {

    interface EventListener {
        void onBandwidthSample(int elapsedMs, long bytes, long bitrate);
    }
}
