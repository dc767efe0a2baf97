package com.google.android.exoplayer2.upstream;

/** Stand-in for ExoPlayer 2.9's TransferListener (a type only). */
public interface TransferListener {
}
