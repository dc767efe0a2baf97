package app.sdk.core.log;

import android.util.Log;

/** Stand-in for the Pokkt SDK's log façade used by its OM code, on android.util.Log. */
public final class Logger {
    private static final String TAG = "PokktSDK";

    public static void info(String message) {
        Log.i(TAG, message);
    }

    public static void error(String message) {
        Log.e(TAG, message);
    }
}
