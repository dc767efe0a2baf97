/*
 * A lazily created singleton whose fields stay 0 until initResource is called. initResource fills
 * them from that activity's display metrics and from the system status bar dimension.
 */
package com.norrolin.ppclinkads.sample.android.utils;

import android.app.Activity;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Screen size and status bar height in pixels, read from the activity's resources by initResource.
 */
public class ResourceManager {
    public static ResourceManager instance;

    public int screenWidth;
    public int screenHeight;
    public int statusbarHeight;

    public static ResourceManager getInstance() {
        if (instance == null) {
            instance = new ResourceManager();
        }
        return instance;
    }

    public void initResource(Activity activity) {
        Resources resources = activity.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        int statusBarId = resources.getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the system has no such dimen, so the height then stays 0
        // instead of reading a missing resource.
        statusbarHeight = statusBarId > 0 ? resources.getDimensionPixelSize(statusBarId) : 0;
    }
}
