package com.google.android.exoplayer2.trackselection;

/** Stand-in for ExoPlayer 2.9's TrackSelection (a factory type only; the stand-in player selects no tracks). */
public interface TrackSelection {

    interface Factory {
    }
}
