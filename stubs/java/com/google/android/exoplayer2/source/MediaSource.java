package com.google.android.exoplayer2.source;

import android.net.Uri;

/** Stand-in for ExoPlayer 2.9's MediaSource. getUri is the stand-in's own: the URI that SimpleExoPlayer opens. */
public interface MediaSource {

    Uri getUri();

    final class MediaPeriodId {
    }
}
