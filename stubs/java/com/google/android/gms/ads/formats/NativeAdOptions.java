package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.VideoOptions;

/** Stand-in for Google Mobile Ads (19.x API): native ad options. */
public class NativeAdOptions {
    public static final int ADCHOICES_BOTTOM_LEFT = 3;

    public static class Builder {
        /**
         * Both setters drop their values here, and build keeps no options.
         */
        public Builder setVideoOptions(VideoOptions videoOptions) {
            return this;
        }

        public Builder setAdChoicesPlacement(int placement) {
            return this;
        }

        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}
