package com.iab.omid.library.pokkt;

import android.content.Context;

/** Stand-in for the IAB OM SDK (Pokkt's build, API 1.2): activation and version checks. */
public final class Omid {
    private static final String VERSION = "1.2.22-Pokkt";
    private static boolean active;

    public static String getVersion() {
        return VERSION;
    }

    /** API versions with the same major number as this SDK are compatible. */
    public static boolean isCompatibleWithOmidApiVersion(String apiVersion) {
        return apiVersion != null && apiVersion.split("\\.")[0].equals(VERSION.split("\\.")[0]);
    }

    public static boolean activateWithOmidApiVersion(String apiVersion, Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Application Context cannot be null");
        }
        if (!isCompatibleWithOmidApiVersion(apiVersion)) {
            return false;
        }
        active = true;
        return true;
    }

    public static boolean isActive() {
        return active;
    }
}
