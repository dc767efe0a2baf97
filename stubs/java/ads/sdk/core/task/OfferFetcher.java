package ads.sdk.core.task;

import ads.sdk.core.data.SettingsProvider;
import ads.sdk.core.data.campaign.Campaign;
import ads.sdk.core.log.Logger;
import ads.sdk.core.util.CacheUtils;
import ads.sdk.core.util.FileUtils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.pokkt.sdk.AdConfig;
import com.pokkt.sdk.adnetworks.AdNetwork;

import org.json.JSONObject;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the Pokkt SDK's offer request: asks the ad server for an offer for one ad slot on a
 * worker thread, keeps it in the offer cache and reports the Campaign (null for no fill), or why the
 * request failed, on the main thread.
 */
public class OfferFetcher {
    private static final ExecutorService WORKERS = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "pokkt-offer");
        thread.setDaemon(true);
        return thread;
    });

    public interface OfferFetchListener {
        void onSuccess(Campaign campaign);

        void onFailure(String error);
    }

    private final Context context;
    private final AdNetwork network;
    private final AdConfig adConfig;
    private final OfferFetchListener listener;

    public OfferFetcher(Context context, AdNetwork network, AdConfig adConfig, OfferFetchListener listener) {
        this.context = context;
        this.network = network;
        this.adConfig = adConfig;
        this.listener = listener;
    }

    public void start() {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        WORKERS.execute(() -> {
            try {
                Campaign campaign = fetch(context, adConfig, network.getAdNetworkInfo().getName());
                mainHandler.post(() -> listener.onSuccess(campaign));
            } catch (Exception e) {
                mainHandler.post(() -> listener.onFailure(e.getMessage()));
            }
        });
    }

    /**
     * One offer request, answered from the server and stored. An empty offer (no fill) gives null;
     * a failed request throws.
     */
    public static Campaign fetch(Context context, AdConfig adConfig, String networkName) throws Exception {
        String url = SettingsProvider.get(context).getOfferUrl(adConfig.screenId, adConfig.adFormat, adConfig.isRewarded);
        Logger.info("requesting offer: " + url);
        String body;
        try {
            body = FileUtils.readText(url);
        } catch (Exception e) {
            throw new Exception("no offer for " + adConfig.toStringForLog() + ": " + e.getMessage(), e);
        }
        JSONObject offer = new JSONObject(body);
        if (!offer.has("offerId")) {
            Logger.info("no fill for " + adConfig.toStringForLog());
            return null;
        }
        offer.put("networkName", networkName);
        Campaign campaign = new Campaign(offer);
        CacheUtils.store(context, offer);
        return campaign;
    }
}
