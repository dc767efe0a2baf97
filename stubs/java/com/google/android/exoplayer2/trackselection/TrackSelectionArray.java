package com.google.android.exoplayer2.trackselection;

/** Stand-in for ExoPlayer 2.9's TrackSelectionArray (a listener parameter type only). */
public final class TrackSelectionArray {
}
