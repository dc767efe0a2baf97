/*
 * All levels log under one tag; error logs "null" for a throwable with no message.
 */
package ads.sdk.core.log;

import android.util.Log;

/** Stand-in for the Pokkt SDK's log façade, on android.util.Log. */
public final class Logger {
    private static final String TAG = "PokktSDK";

    public static void info(String message) {
        Log.i(TAG, message);
    }

    public static void debug(String message) {
        Log.d(TAG, message);
    }

    public static void warn(String message) {
        Log.w(TAG, message);
    }

    public static void warn(String message, Throwable throwable) {
        Log.w(TAG, message, throwable);
    }

    public static void error(Throwable throwable) {
        Log.e(TAG, String.valueOf(throwable.getMessage()), throwable);
    }
}
