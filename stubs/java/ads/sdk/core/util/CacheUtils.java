package ads.sdk.core.util;

import ads.sdk.core.data.campaign.Campaign;
import ads.sdk.core.log.Logger;

import android.content.Context;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Stand-in for the Pokkt SDK's offer cache: each fetched offer is kept as its JSON in
 * offers/OFFERID.json, and the record's time is the offer's cache time.
 */
public final class CacheUtils {

    public static File record(Context context, String offerId) {
        return new File(AssetPaths.baseDir(context, AssetPaths.offersDir()), offerId + ".json");
    }

    public static void store(Context context, JSONObject offer) throws IOException {
        File file = record(context, offer.optString("offerId"));
        File parent = file.getParentFile();
        if (!parent.isDirectory() && !parent.mkdirs()) {
            throw new IOException("cannot create " + parent);
        }
        Files.write(file.toPath(), offer.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** The stored offer, or null when there is no (readable) record. */
    public static Campaign readOffer(Context context, String offerId) {
        File file = record(context, offerId);
        if (!file.isFile()) {
            return null;
        }
        try {
            return new Campaign(new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)));
        } catch (Exception e) {
            Logger.warn("unreadable offer record " + file, e);
            return null;
        }
    }

    /** When the campaign was fetched, in ms; 0 when its record is gone. */
    public static long getCacheTime(Context context, Campaign campaign) {
        return record(context, campaign.getOfferId()).lastModified();
    }

    /** Removes every stored offer whose TTL has passed, with its files. */
    public static void cleanup(Context context) {
        File[] records = new File(AssetPaths.baseDir(context, AssetPaths.offersDir())).listFiles();
        if (records == null) {
            return;
        }
        long now = System.currentTimeMillis();
        for (File file : records) {
            String offerId = file.getName().replaceFirst("\\.json$", "");
            Campaign campaign = readOffer(context, offerId);
            if (campaign != null && campaign.getTtl() > 0 && now > file.lastModified() + campaign.getTtl()) {
                Logger.debug("cache cleanup removes offer " + offerId);
                OfferUtils.removeOffer(context, campaign, offerId, null);
            }
        }
    }
}
