package app.sdk.core.util;

/** Stand-in for the Pokkt SDK's offer helpers (the string test the OM code calls). */
public final class OfferUtils {

    public static boolean isValid(String value) {
        return value != null && !value.trim().isEmpty();
    }
}
