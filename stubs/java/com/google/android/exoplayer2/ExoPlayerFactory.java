package com.google.android.exoplayer2;

import android.content.Context;

import com.google.android.exoplayer2.trackselection.TrackSelector;

/** Stand-in for ExoPlayer 2.9's ExoPlayerFactory. */
public final class ExoPlayerFactory {

    private ExoPlayerFactory() {
    }

    /**
     * The selector and load control are ignored.
     */
    public static SimpleExoPlayer newSimpleInstance(Context context, TrackSelector trackSelector, DefaultLoadControl loadControl) {
        return new SimpleExoPlayer();
    }
}
