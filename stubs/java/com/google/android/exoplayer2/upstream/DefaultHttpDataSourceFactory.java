package com.google.android.exoplayer2.upstream;

/** Stand-in for ExoPlayer 2.9's DefaultHttpDataSourceFactory (a type only; the stand-in player reads sources itself). */
public final class DefaultHttpDataSourceFactory implements DataSource.Factory {

    public DefaultHttpDataSourceFactory(String userAgent) {
    }
}
