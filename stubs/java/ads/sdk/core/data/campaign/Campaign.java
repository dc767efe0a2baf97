package ads.sdk.core.data.campaign;

import ads.sdk.core.util.AssetPaths;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for a Pokkt offer, read from the ad server's offer JSON. Creative 0 is the main asset,
 * 1 and 2 the extra files. The network name decides the asset's file name in the cache.
 */
public class Campaign implements Serializable {
    private final String offerId;
    private final String url;
    private final long ttl;
    private final double vc;
    private final String adType;
    private final boolean ima;
    private final boolean preloaded;
    private final String networkName;
    private final List<CreativeInfo> creatives = new ArrayList<>();

    public Campaign(JSONObject json) throws JSONException {
        offerId = json.getString("offerId");
        url = json.getString("url");
        ttl = json.optLong("ttl", 0);
        vc = json.optDouble("vc", 0);
        adType = json.optString("adType", "video");
        ima = json.optBoolean("ima", false);
        preloaded = json.optBoolean("preloaded", false);
        networkName = json.optString("networkName", "");
        JSONArray list = json.optJSONArray("creatives");
        for (int i = 0; list != null && i < list.length(); i++) {
            JSONObject creative = list.optJSONObject(i);
            creatives.add(creative == null ? null : new CreativeInfo(creative.optInt("type"), creative.optString("url")));
        }
    }

    public String getOfferId() {
        return offerId;
    }

    public String getUrl() {
        return url;
    }

    public long getTtl() {
        return ttl;
    }

    public double getVC() {
        return vc;
    }

    public String getAdType() {
        return adType;
    }

    public boolean isIma() {
        return ima;
    }

    public boolean isPreloaded() {
        return preloaded;
    }

    public String getNetworkName() {
        return networkName;
    }

    public CreativeInfo getCreative(int index) {
        return index >= 0 && index < creatives.size() ? creatives.get(index) : null;
    }

    /** The main asset's file once it is in the cache, "" before. */
    public String getStoragePath(Context context) {
        String dir = "ar".equals(adType) ? AssetPaths.arDir() : AssetPaths.dir();
        File file = new File(AssetPaths.baseDir(context, dir), AssetPaths.fileName(url, networkName));
        return file.isFile() ? file.getPath() : "";
    }

    public String getArPath(Context context, String networkName) {
        return AssetPaths.baseDir(context, AssetPaths.arDir()) + "/" + AssetPaths.fileName(url, networkName);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Campaign && offerId.equals(((Campaign) o).offerId);
    }

    @Override
    public int hashCode() {
        return offerId.hashCode();
    }
}
