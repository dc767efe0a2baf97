/*
 * Reads and writes values in the private "vietradio_prefs" preferences of the application,
 * choosing the typed getter or setter from the requested class or from the value's runtime type.
 */
package com.norrolin.vietradio.app.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.norrolin.vietradio.MainApplication;

/** The app's SharedPreferences, read and written by value type; a missing key reads as false, 0 or "". */
public class SharedPrefsUtils {
    private static SharedPrefsUtils instance;

    /**
     * Fetched again on every call, so the singleton holds no preferences state of its own.
     */
    private SharedPreferences preferences() {
        return MainApplication.getInstance().getSharedPreferences("vietradio_prefs", Context.MODE_PRIVATE);
    }

    public static SharedPrefsUtils getInstance() {
        if (instance == null) {
            instance = new SharedPrefsUtils();
        }
        return instance;
    }

    @SuppressWarnings("unchecked")
    public <T> T get(String key, Class<T> type) {
        if (type == Boolean.class) {
            return (T) Boolean.valueOf(preferences().getBoolean(key, false));
        } else if (type == Integer.class) {
            return (T) Integer.valueOf(preferences().getInt(key, 0));
        }
        // Any requested type but Boolean or Integer is read as a string with default "".
        return (T) preferences().getString(key, "");
    }

    public <T> void put(String key, T value) {
        SharedPreferences.Editor editor = preferences().edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else {
            // Long, Float and other types are stored as their String.valueOf text, so null becomes
            // "null".
            editor.putString(key, String.valueOf(value));
        }
        editor.apply();
    }
}
