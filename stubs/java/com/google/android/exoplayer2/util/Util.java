package com.google.android.exoplayer2.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import com.google.android.exoplayer2.C;

/** Stand-in for ExoPlayer 2.9's Util: content type from the URI's file extension, and a user agent string. */
public final class Util {

    private Util() {
    }

    public static int inferContentType(Uri uri) {
        String path = uri.getPath() == null ? "" : uri.getPath().toLowerCase();
        if (path.endsWith(".mpd")) {
            return C.TYPE_DASH;
        }
        if (path.endsWith(".m3u8")) {
            return C.TYPE_HLS;
        }
        // There is no .ism/.isml check here, so such paths land on TYPE_OTHER; ExoPlayer returns
        // C.TYPE_SS for them.
        return C.TYPE_OTHER;
    }

    public static String getUserAgent(Context context, String applicationName) {
        String versionName;
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            versionName = "?";
        }
        // ExoPlayer appends its library version after this.
        return applicationName + "/" + versionName + " (Linux;Android " + Build.VERSION.RELEASE + ")";
    }
}
