package app.sdk.data;

/** Stand-in for the Pokkt SDK's state as its OM code reads it: the OM service script's text. */
public final class AdState {
    public static String omidJsServiceContent;
}
