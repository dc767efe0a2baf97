package com.iab.omid.library.pokkt.adsession;

import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the IAB OM SDK's session context: an HTML (web view) or a native ad. */
public final class AdSessionContext {
    private final Partner partner;
    private final WebView webView;
    private final List<VerificationScriptResource> verificationScriptResources;

    private AdSessionContext(Partner partner, WebView webView, List<VerificationScriptResource> resources) {
        this.partner = partner;
        this.webView = webView;
        this.verificationScriptResources = resources;
    }

    public static AdSessionContext createHtmlAdSessionContext(Partner partner, WebView webView, String customReferenceData) {
        if (partner == null) {
            throw new IllegalArgumentException("Partner is null");
        }
        if (webView == null) {
            throw new IllegalArgumentException("WebView is null");
        }
        // customReferenceData is dropped here; the SDK keeps it and rejects one longer than 256
        // characters.
        return new AdSessionContext(partner, webView, new ArrayList<>());
    }

    public static AdSessionContext createNativeAdSessionContext(Partner partner, String omidJsScriptContent,
                                                                List<VerificationScriptResource> verificationScriptResources,
                                                                String customReferenceData) {
        if (partner == null) {
            throw new IllegalArgumentException("Partner is null");
        }
        if (omidJsScriptContent == null || omidJsScriptContent.isEmpty()) {
            throw new IllegalArgumentException("OM SDK JS script content is null");
        }
        if (verificationScriptResources == null) {
            throw new IllegalArgumentException("VerificationScriptResources is null");
        }
        // customReferenceData is dropped here as well.
        return new AdSessionContext(partner, null, new ArrayList<>(verificationScriptResources));
    }

    @Override
    public String toString() {
        return (webView != null ? "html" : "native " + verificationScriptResources) + " for " + partner.getName() + " " + partner.getVersion();
    }
}
