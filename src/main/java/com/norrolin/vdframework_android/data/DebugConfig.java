package com.norrolin.vdframework_android.data;

/**
 * Debug switch of the framework: when on, the ads library explains each refused ad in a dialog.
 * AppDataManager.init sets it.
 */
public class DebugConfig {
    public static boolean isDebugMode = false;
}
