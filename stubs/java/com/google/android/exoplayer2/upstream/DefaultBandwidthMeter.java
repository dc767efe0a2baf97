package com.google.android.exoplayer2.upstream;

import android.os.Handler;

/** Stand-in for ExoPlayer 2.9's DefaultBandwidthMeter. The stand-in player takes no bandwidth samples, so none are reported. */
public final class DefaultBandwidthMeter implements BandwidthMeter, TransferListener {

    public static final class Builder {

        public Builder setEventListener(Handler eventHandler, BandwidthMeter.EventListener eventListener) {
            return this;
        }

        public DefaultBandwidthMeter build() {
            return new DefaultBandwidthMeter();
        }
    }
}
