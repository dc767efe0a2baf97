package ads.sdk.core.data.campaign;

import java.io.Serializable;

/** Stand-in for a Pokkt offer's creative; type 1 is a file to download before the ad shows. */
public class CreativeInfo implements Serializable {
    private final int type;
    private final String url;

    public CreativeInfo(int type, String url) {
        this.type = type;
        this.url = url;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}
