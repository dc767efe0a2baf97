package ads.mediation.network.keys;

import com.norrolin.ppclinkads.sample.android.utils.MediationAdHelper;

public class DefaultAdIdKeys {
    /**
     * Whether the native ad network now current in MediationAdHelper is the one named.
     */
    public static boolean isCurrentNativeNetwork(String networkName) {
        return networkName.equals(MediationAdHelper.getInstance().currentRunningNativeAd());
    }
}
