package ads.sdk.core.ar;

import ads.sdk.core.data.campaign.Campaign;

import android.content.Context;

import com.pokkt.sdk.AdConfig;
import com.pokkt.sdk.adnetworks.AdNetwork.NetworkInfo;

/** Stand-in for the Pokkt SDK's AR ad callback: the ad it reports on. */
public class ArAdCallback {
    private final Context context;
    private final AdConfig adConfig;
    private final Campaign campaign;
    private final NetworkInfo networkInfo;

    public ArAdCallback(Context context, AdConfig adConfig, Campaign campaign, NetworkInfo networkInfo) {
        this.context = context;
        this.adConfig = adConfig;
        this.campaign = campaign;
        this.networkInfo = networkInfo;
    }
}
