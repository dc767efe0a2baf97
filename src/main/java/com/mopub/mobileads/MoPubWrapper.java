package com.mopub.mobileads;

import android.text.TextUtils;

import com.pokkt.PokktAds;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Pokkt's helpers for its MoPub adapters: whether the Pokkt SDK is there and has the calls the
 * adapters make, whether the server extras carry the app details, and the user's consent, read
 * from the server extras and handed to Pokkt before each cache or show.
 */
public class MoPubWrapper {
    public static final String POKKT_SDK_CLASS = "com.pokkt.PokktAds";
    /** The PokktAds calls the adapters make. */
    public static final List<String> POKKT_SDK_CALLS = Arrays.asList("setPokktConfig", "setThirdPartyUserId",
            "setAdPlayerViewConfig", "cacheAd", "showAd", "setPokktConsentInfo");
    public static final String GDPR_APPLICABLE = "POKKT_GDPR_APPLICABLE";
    public static final String GDPR_CONSENT = "POKKT_GDPR_CONSENT";

    public static PokktAds.ConsentInfo consentInfo;

    public static boolean isPokktSDKAvailable() {
        try {
            Class.forName(POKKT_SDK_CLASS);
            return true;
        } catch (Throwable e) {
            return false;
        }
    }

    public static boolean isPokktSDKVersionCompatible() {
        try {
            Set<String> calls = new HashSet<>();
            for (Method method : Class.forName(POKKT_SDK_CLASS).getMethods()) {
                calls.add(method.getName());
            }
            return calls.containsAll(POKKT_SDK_CALLS);
        } catch (Throwable e) {
            return false;
        }
    }

    public static boolean extrasAreValid(Map<String, String> serverExtras) {
        return serverExtras != null
                && !TextUtils.isEmpty(serverExtras.get("POKKT_APP_ID"))
                && !TextUtils.isEmpty(serverExtras.get("POKKT_SEC_KEY"));
    }

    /** Keeps the consent the server extras give; without GDPR_APPLICABLE there is none to pass on. */
    public static void initGDPR(Map<String, String> serverExtras) {
        if (serverExtras == null || !serverExtras.containsKey(GDPR_APPLICABLE)) {
            consentInfo = null;
            return;
        }
        PokktAds.ConsentInfo info = new PokktAds.ConsentInfo();
        info.isGDPRApplicable = "true".equalsIgnoreCase(serverExtras.get(GDPR_APPLICABLE));
        info.isGDPRConsentAvailable = "true".equalsIgnoreCase(serverExtras.get(GDPR_CONSENT));
        consentInfo = info;
    }

    public static void setGDPR() {
        if (consentInfo != null) {
            PokktAds.setPokktConsentInfo(consentInfo);
        }
    }
}
