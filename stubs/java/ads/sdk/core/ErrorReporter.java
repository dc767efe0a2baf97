package ads.sdk.core;

import ads.sdk.core.log.Logger;

import com.pokkt.sdk.AdConfig;
import com.pokkt.sdk.adnetworks.AdNetwork.NetworkInfo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the Pokkt SDK's error reporter: logs the errors it is told. expiredOffers holds the
 * ids of offers to purge from the cache (the SDK's backend names them).
 */
public class ErrorReporter {
    public static final List<String> expiredOffers = new CopyOnWriteArrayList<>();
    private static final ErrorReporter INSTANCE = new ErrorReporter();

    public static ErrorReporter instance() {
        return INSTANCE;
    }

    public void reportError(AdConfig adConfig, String message, NetworkInfo networkInfo) {
        Logger.warn("error on " + networkInfo.getName() + " for " + adConfig.toStringForLog() + ": " + message);
    }
}
