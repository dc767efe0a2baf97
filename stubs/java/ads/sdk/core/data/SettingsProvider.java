package ads.sdk.core.data;

import android.content.Context;
import android.net.Uri;

/** Stand-in for the Pokkt SDK's settings: the endpoints of its ad server. */
public class SettingsProvider {
    private static final String SERVER = "http://offers.example/";
    private static final SettingsProvider INSTANCE = new SettingsProvider();

    public static SettingsProvider get(Context context) {
        return INSTANCE;
    }

    public String getMraidUrl() {
        return SERVER + "mraid/mraid.js";
    }

    /** The offer request for one ad slot: the screen in the path, format and reward in the query. */
    public String getOfferUrl(String screenId, String adFormat, boolean isRewarded) {
        return SERVER + "offers/" + Uri.encode(screenId) + ".json?format=" + Uri.encode(String.valueOf(adFormat))
                + "&rewarded=" + isRewarded;
    }
}
