package com.google.android.exoplayer2.ext.rtmp;

import com.google.android.exoplayer2.upstream.DataSource;

/** Stand-in for ExoPlayer 2.9's RTMP extension data source factory. The stand-in player opens no rtmp:// source: it reports an error. */
public final class RtmpDataSourceFactory implements DataSource.Factory {
}
