package com.google.android.exoplayer2;

import java.io.IOException;

/** Stand-in for ExoPlayer 2.9's ExoPlaybackException: a source that could not be opened. */
public final class ExoPlaybackException extends Exception {

    ExoPlaybackException(IOException cause) {
        super(cause);
    }
}
