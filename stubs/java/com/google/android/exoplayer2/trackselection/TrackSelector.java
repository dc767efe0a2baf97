package com.google.android.exoplayer2.trackselection;

/** Stand-in for ExoPlayer 2.9's TrackSelector (the stand-in player selects no tracks). */
public abstract class TrackSelector {
}
