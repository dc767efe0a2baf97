package com.google.android.exoplayer2.source.dash;

/** Stand-in for ExoPlayer 2.9's DashChunkSource (a factory type only). */
public interface DashChunkSource {

    interface Factory {
    }
}
