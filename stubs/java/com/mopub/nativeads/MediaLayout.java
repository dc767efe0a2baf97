package com.mopub.nativeads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/** Stand-in for the MoPub SDK's media area of a native video ad view: a plain RelativeLayout. */
public class MediaLayout extends RelativeLayout {

    public MediaLayout(Context context) {
        super(context);
    }

    public MediaLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
