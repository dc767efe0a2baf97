package com.google.android.exoplayer2.extractor;

/** Stand-in for ExoPlayer 2.9's DefaultExtractorsFactory (the stand-in player extracts nothing). */
public final class DefaultExtractorsFactory implements ExtractorsFactory {
}
