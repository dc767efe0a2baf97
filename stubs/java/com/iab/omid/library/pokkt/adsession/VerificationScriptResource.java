package com.iab.omid.library.pokkt.adsession;

import java.net.URL;

/** Stand-in for the IAB OM SDK's verification script: vendor, script URL and its parameters. */
public final class VerificationScriptResource {
    /**
     * There are no getters here; the SDK exposes the vendor key, URL and parameters through them.
     */
    private final String vendorKey;
    private final URL resourceUrl;
    private final String verificationParameters;

    private VerificationScriptResource(String vendorKey, URL resourceUrl, String verificationParameters) {
        this.vendorKey = vendorKey;
        this.resourceUrl = resourceUrl;
        this.verificationParameters = verificationParameters;
    }

    public static VerificationScriptResource createVerificationScriptResourceWithParameters(String vendorKey, URL resourceUrl, String verificationParameters) {
        check(vendorKey, resourceUrl);
        if (verificationParameters == null || verificationParameters.trim().isEmpty()) {
            throw new IllegalArgumentException("VerificationParameters is null or empty");
        }
        return new VerificationScriptResource(vendorKey, resourceUrl, verificationParameters);
    }

    public static VerificationScriptResource createVerificationScriptResourceWithoutParameters(String vendorKey, URL resourceUrl) {
        check(vendorKey, resourceUrl);
        return new VerificationScriptResource(vendorKey, resourceUrl, null);
    }

    private static void check(String vendorKey, URL resourceUrl) {
        if (vendorKey == null || vendorKey.trim().isEmpty()) {
            throw new IllegalArgumentException("VendorKey is null or empty");
        }
        if (resourceUrl == null) {
            throw new IllegalArgumentException("ResourceURL is null");
        }
    }

    @Override
    public String toString() {
        return vendorKey + " " + resourceUrl + (verificationParameters == null ? "" : " " + verificationParameters);
    }
}
