package com.google.android.exoplayer2.extractor;

/** Stand-in for ExoPlayer 2.9's ExtractorsFactory (the stand-in player extracts nothing). */
public interface ExtractorsFactory {
}
