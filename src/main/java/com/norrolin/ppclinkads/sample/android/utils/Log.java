/*
 * Routes error and info messages to android.util.Log, dropping any null message or any call made
 * while isDebug is false. Debug and warning calls have empty bodies and never reach the platform
 * log.
 */
package com.norrolin.ppclinkads.sample.android.utils;

public class Log {
    /**
     * Public and mutable, so setting it to false at run time silences every e and i overload.
     */
    public static boolean isDebug = true;
    /**
     * Only the overloads without a tag parameter use this tag.
     */
    public static String tag = "MainActivity";

    public static void e(String str) {
        if (isDebug && str != null) {
            android.util.Log.e(tag, str);
        }
    }

    public static void i(String str) {
        if (isDebug && str != null) {
            android.util.Log.i(tag, str);
        }
    }

    // debug and warning output is disabled
    public static void d(String str) {
    }

    public static void w(String str) {
    }

    public static void e(String tag, String str) {
        if (isDebug && str != null) {
            android.util.Log.e(tag, str);
        }
    }

    public static void i(String tag, String str) {
        if (isDebug && str != null) {
            android.util.Log.i(tag, str);
        }
    }

    public static void d(String tag, String str) {
    }

    public static void w(String tag, String str) {
    }

    /**
     * A null message also drops the throwable, so no stack trace is logged.
     */
    public static void e(String tag, String str, Throwable tr) {
        if (isDebug && str != null) {
            android.util.Log.e(tag, str, tr);
        }
    }

    public static void i(String tag, String str, Throwable tr) {
        if (isDebug && str != null) {
            android.util.Log.i(tag, str, tr);
        }
    }

    public static void w(String tag, String str, Throwable tr) {
    }
}
