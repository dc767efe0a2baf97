package com.google.android.exoplayer2.upstream;

/** Stand-in for ExoPlayer 2.9's DefaultAllocator. The stand-in player buffers nothing, so nothing is allocated. */
public final class DefaultAllocator {

    public DefaultAllocator(boolean trimOnReset, int individualAllocationSize) {
    }
}
