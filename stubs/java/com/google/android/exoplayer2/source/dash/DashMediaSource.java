package com.google.android.exoplayer2.source.dash;

import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.source.BaseMediaSource;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.android.exoplayer2.upstream.DataSource;

/** Stand-in for ExoPlayer 2.9's DashMediaSource: a DASH stream whose manifest is at one URI. */
public final class DashMediaSource extends BaseMediaSource {

    public DashMediaSource(Uri manifestUri, DataSource.Factory manifestDataSourceFactory, DashChunkSource.Factory chunkSourceFactory,
                           Handler eventHandler, MediaSourceEventListener eventListener) {
        super(manifestUri);
    }
}
