package com.google.android.exoplayer2;

/** Stand-in for ExoPlayer 2.9's LoadControl, the buffering policy that a player is built with. */
public interface LoadControl {
}
