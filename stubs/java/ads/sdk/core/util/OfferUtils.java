package ads.sdk.core.util;

import ads.sdk.core.data.campaign.Campaign;
import ads.sdk.core.data.campaign.CreativeInfo;

import android.content.Context;

import com.pokkt.sdk.adnetworks.AdNetwork.NetworkInfo;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Stand-in for the Pokkt SDK's offer helpers: removing a stored offer, a background executor. */
public final class OfferUtils {
    private static final ExecutorService BACKGROUND = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "pokkt-offers");
        thread.setDaemon(true);
        return thread;
    });

    public static boolean isNotEmpty(String value) {
        return value != null && !value.isEmpty();
    }

    public static void runAsync(Runnable runnable) {
        BACKGROUND.execute(runnable);
    }

    /**
     * Deletes an offer's record and its downloaded files (read from the record when no campaign is
     * given). True when nothing of the offer's record is left.
     */
    public static boolean removeOffer(Context context, Campaign campaign, String offerId, NetworkInfo networkInfo) {
        if (campaign == null) {
            campaign = CacheUtils.readOffer(context, offerId);
        }
        if (campaign != null) {
            String networkName = networkInfo != null ? networkInfo.getName() : campaign.getNetworkName();
            String dir = "ar".equals(campaign.getAdType()) ? AssetPaths.arDir() : AssetPaths.dir();
            new File(AssetPaths.baseDir(context, dir), AssetPaths.fileName(campaign.getUrl(), networkName)).delete();
            for (int i = 1; i <= 2; i++) {
                CreativeInfo creative = campaign.getCreative(i);
                if (creative != null && creative.getType() == 1) {
                    new File(AssetPaths.baseDir(context, AssetPaths.defaultDir()),
                            AssetPaths.fileName(creative.getUrl(), networkName)).delete();
                }
            }
        }
        File record = CacheUtils.record(context, offerId);
        record.delete();
        return !record.exists();
    }
}
