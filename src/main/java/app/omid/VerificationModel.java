package app.omid;

/**
 * One verification vendor of an ad (as a VAST AdVerifications entry names it): its vendor key,
 * the URL of its verification script and the parameters for that script.
 */
public class VerificationModel {
    private final String vendorKey;
    private final String url;
    private final String params;

    public VerificationModel(String vendorKey, String url, String params) {
        this.vendorKey = vendorKey;
        this.url = url;
        this.params = params;
    }

    public String getVendorKey() {
        return vendorKey;
    }

    public String getUrl() {
        return url;
    }

    public String getParams() {
        return params;
    }
}
