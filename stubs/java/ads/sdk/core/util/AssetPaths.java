package ads.sdk.core.util;

import android.content.Context;

import java.io.File;

/**
 * Stand-in for the Pokkt SDK's cache layout: everything lives under the app's cache folder in
 * pokkt/, main assets in assets/, AR scenes in ar/, extra creatives and the MRAID script in
 * creatives/, offer records in offers/.
 */
public final class AssetPaths {

    public static String dir() {
        return "assets";
    }

    public static String arDir() {
        return "ar";
    }

    public static String defaultDir() {
        return "creatives";
    }

    public static String offersDir() {
        return "offers";
    }

    public static String baseDir(Context context, String dir) {
        return new File(new File(context.getCacheDir(), "pokkt"), dir).getPath();
    }

    /** The network's name and a hash of the URL, with the URL's file extension. */
    public static String fileName(String url, String networkName) {
        String last = url.substring(url.lastIndexOf('/') + 1).replaceFirst("[?#].*", "");
        int dot = last.lastIndexOf('.');
        String extension = dot >= 0 ? last.substring(dot).replaceAll("[^.A-Za-z0-9]", "") : "";
        return networkName.replaceAll("[^A-Za-z0-9]", "") + "_" + Integer.toHexString(url.hashCode()) + extension;
    }

    public static boolean isDownloaded(Context context, String url, String networkName, String dir) {
        return new File(baseDir(context, dir), fileName(url, networkName)).isFile();
    }
}
