package ads.sdk.core.util;

import ads.sdk.core.data.campaign.Campaign;

/** Stand-in for the Pokkt SDK's creative helper. */
public final class CreativeUtils {

    public static boolean hasCreative(Campaign campaign, int index) {
        return campaign.getCreative(index) != null;
    }
}
