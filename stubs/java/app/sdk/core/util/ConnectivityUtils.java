package app.sdk.core.util;

/** Stand-in for the Pokkt SDK's connectivity helpers (the string test the OM code calls). */
public final class ConnectivityUtils {

    public static boolean hasValue(String value) {
        return value != null && !value.trim().isEmpty();
    }
}
