package com.google.android.exoplayer2.upstream;

/** Stand-in for ExoPlayer 2.9's DataSource (its factory type only; the stand-in player reads sources itself). */
public interface DataSource {

    interface Factory {
    }
}
