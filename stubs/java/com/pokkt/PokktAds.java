package com.pokkt;

import ads.sdk.core.data.campaign.Campaign;
import ads.sdk.core.task.OfferFetcher;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pokkt.sdk.AdConfig;
import com.pokkt.sdk.models.PokktAdViewConfig;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;

/**
 * Stand-in for the Pokkt SDK's public façade. cacheAd asks the ad server for an offer for the
 * screen (OfferFetcher) and reports the result with the offer's value; showAd shows a plain dialog
 * with the word "Ad": tapping it reports a click, Close reports the reward and the close.
 */
public class PokktAds {

    /** The user's data-consent answers. */
    public static class ConsentInfo {
        public boolean isGDPRApplicable;
        public boolean isGDPRConsentAvailable;
    }

    public interface PokktAdDelegate {
        void adCachingResult(String screenName, boolean isSuccess, double reward, String errorMessage);

        void adClicked(String screenName);

        void adClosed(String screenName, boolean adCompleted);

        void adDisplayedResult(String screenName, boolean isSuccess, String errorMessage);

        void adGratified(String screenName, double reward);
    }

    public static class Debugging {
        private static boolean debug;

        public static void shouldDebug(Context context, boolean shouldDebug) {
            debug = shouldDebug;
        }
    }

    private static final Map<String, Campaign> CACHED = new ConcurrentHashMap<>();
    private static Activity activity;
    private static String thirdPartyUserId;
    private static PokktAdViewConfig adViewConfig;
    private static ConsentInfo consentInfo;

    /**
     * appId and securityKey are ignored in this stub, while the Pokkt SDK identifies the app with
     * them.
     */
    public static void setPokktConfig(String appId, String securityKey, Activity activity) {
        PokktAds.activity = activity;
    }

    public static void setThirdPartyUserId(String userId) {
        thirdPartyUserId = userId;
    }

    public static void setAdPlayerViewConfig(PokktAdViewConfig config) {
        adViewConfig = config;
    }

    public static void setPokktConsentInfo(ConsentInfo info) {
        consentInfo = info;
    }

    /** The result goes to the delegate on the main thread; with no delegate nobody is told. */
    public static void cacheAd(String screenName, PokktAdDelegate delegate) {
        if (activity == null) {
            report(delegate, d -> d.adCachingResult(screenName, false, 0, "Pokkt SDK is not configured"));
            return;
        }
        Context context = activity.getApplicationContext();
        new Thread(() -> {
            try {
                Campaign campaign = OfferFetcher.fetch(context, new AdConfig(screenName, "video", true), "Pokkt");
                if (campaign == null) {
                    throw new Exception("no fill for screen " + screenName);
                }
                CACHED.put(screenName, campaign);
                report(delegate, d -> d.adCachingResult(screenName, true, campaign.getVC(), null));
            } catch (Exception e) {
                CACHED.remove(screenName);
                report(delegate, d -> d.adCachingResult(screenName, false, 0, e.getMessage()));
            }
        }, "pokkt-cache").start();
    }

    private static void report(PokktAdDelegate delegate, Consumer<PokktAdDelegate> call) {
        if (delegate != null) {
            new Handler(Looper.getMainLooper()).post(() -> call.accept(delegate));
        }
    }

    public static void showAd(String screenName, PokktAdDelegate delegate, ViewGroup container) {
        Campaign campaign = CACHED.remove(screenName);
        if (campaign == null || activity == null) {
            delegate.adDisplayedResult(screenName, false, "no ad cached for screen " + screenName);
            return;
        }
        TextView ad = new TextView(activity);
        ad.setText("Ad");
        ad.setOnClickListener(v -> delegate.adClicked(screenName));
        new AlertDialog.Builder(activity)
                .setView(ad)
                .setCancelable(false)
                .setPositiveButton("Close", (dialog, which) -> {
                    delegate.adGratified(screenName, campaign.getVC());
                    delegate.adClosed(screenName, true);
                })
                .show();
        delegate.adDisplayedResult(screenName, true, null);
    }
}
