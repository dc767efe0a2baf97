package ads.sdk.core.error;

/** Stand-in for the Pokkt SDK's error codes (the one this project reports). */
public enum ErrorType {
    ERROR_NO_CAMPAIGN("no campaign available for this ad config");

    private final String message;

    ErrorType(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
