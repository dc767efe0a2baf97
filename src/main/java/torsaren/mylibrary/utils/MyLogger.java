/*
 * Wraps Log.d; d and debug are identical, both logging the message at debug level.
 */
package torsaren.mylibrary.utils;

import android.util.Log;

public class MyLogger {
    public static void d(String tag, String message) {
        Log.d(tag, message);
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }
}
