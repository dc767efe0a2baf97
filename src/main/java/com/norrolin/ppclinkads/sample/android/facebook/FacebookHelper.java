/*
 * Wraps Audience Network banner and interstitial ads behind one lazily created shared instance.
 * configure must run first with a live Activity: it stores it, resolves the interstitial id, then
 * on the UI thread initializes the SDK, creates the ad and its listener and registers test
 * devices, and queues the first load. After each dismissal the listener reloads and tells
 * MediationAdHelper; a click records a bonus there. getBannerView builds one AdView on first use
 * and reports results both to MediationAdHelper and to the latest listener passed in. onDestroy
 * releases both ads.
 */
package com.norrolin.ppclinkads.sample.android.facebook;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.norrolin.ppclinkads.sample.android.delegate.ICloseInterstitalAd;
import com.norrolin.ppclinkads.sample.android.delegate.IListenerBannerAds;
import com.norrolin.ppclinkads.sample.android.utils.MediationAdHelper;
import com.norrolin.vdframework_android.data.ServerConfig;
import com.norrolin.vdframework_android.privatekey.PrivateKey;
import com.norrolin.vdframework_android.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class FacebookHelper {

    public final static String TAG = "FacebookHelper";

    /**
     * Created on first getInstance call with no synchronisation, so callers are expected to use it
     * from one thread.
     */
    public static FacebookHelper instance;

    public Activity controller;
    public InterstitialAdListener interstitialAdListener;
    public AdListener adListener;
    public InterstitialAd interstitialAd;
    public AdView adView;

    public IListenerBannerAds iListenerBannerAds;
    public ICloseInterstitalAd iCloseInterstitalAd;
    /**
     * True means a banner load may be started; it turns false once loadAd is issued and back to
     * true in either load callback, so repeated getBannerView calls while a load is pending do not
     * restart it.
     */
    public boolean isLoadingBanner = true;

    public static FacebookHelper getInstance() {
        if (instance == null) {
            instance = new FacebookHelper();
        }
        return instance;
    }

    public void configure(final Activity controller) {
        if (controller != null && !controller.isFinishing()) {
            this.controller = controller;
            // The activity is stored before this check, but with no connection no interstitial is
            // created, so isInterstitialImageReady stays false until a later configure succeeds.
            if (!Utils.checkInternetConnection(controller)) {
                return;
            }
            ServerConfig.getInstance().getAdid_facebook_banner();
            String idInterstitial = ServerConfig.getInstance().getAdid_facebook_full();

            // Fall back to the default key list, then to the built-in id
            if (TextUtils.isEmpty(idInterstitial) || (!TextUtils.isEmpty(idInterstitial) && idInterstitial.equals("0"))) {
                idInterstitial = PrivateKey.privatekey_kFacebookImageInterstitialMediationID;
                // Index 15 of the default key list holds the interstitial id: a list of 16 entries
                // with a non-empty value there replaces the built-in id, while a list of 15 keeps
                // the built-in one.
                if (MediationAdHelper.getInstance().getListKeyDefault() != null && MediationAdHelper.getInstance().getListKeyDefault().size() > 15) {
                    if (!TextUtils.isEmpty(MediationAdHelper.getInstance().getListKeyDefault().get(15))) {
                        idInterstitial = MediationAdHelper.getInstance().getListKeyDefault().get(15);
                    }
                }
            }

            final String finalIdInterstitial = idInterstitial;
            // The SDK and ad objects are created on the UI thread.
            controller.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AudienceNetworkAds.initialize(FacebookHelper.this.controller);
                    interstitialAd = new InterstitialAd(FacebookHelper.this.controller, finalIdInterstitial);
                    interstitialAdListener = new InterstitialAdListener() {
                        @Override
                        public void onInterstitialDisplayed(Ad ad) {
                            Log.e(TAG, "Interstitial ad displayed.");
                        }

                        @Override
                        public void onInterstitialDismissed(Ad ad) {
                            Log.e(TAG, "Interstitial ad dismissed.");
                            if (iCloseInterstitalAd != null) {
                                iCloseInterstitalAd.onCloseInterstitialAd();
                            }
                            // A shown interstitial is spent, so a fresh one is loaded for the next
                            // show.
                            requestNewInterstitial();

                            if (MediationAdHelper.getInstance() != null) {
                                MediationAdHelper.getInstance().checkQualifiedBunus();
                            }
                        }

                        @Override
                        public void onError(Ad ad, AdError adError) {
                            Log.e(TAG, "Interstitial ad failed to load: " + adError.getErrorMessage());
                        }

                        @Override
                        public void onAdLoaded(Ad ad) {
                        }

                        @Override
                        public void onAdClicked(Ad ad) {
                            if (MediationAdHelper.getInstance() != null) {
                                MediationAdHelper.getInstance().saveQualifiedBonus(true);
                            }
                        }

                        @Override
                        public void onLoggingImpression(Ad ad) {
                        }
                    };
                    List<String> deviceIds = new ArrayList<>();
                    deviceIds.add("e544855c-26f7-4c26-9717-26519e189ac8");
                    deviceIds.add("5c4730fc-6a65-45b7-ab2b-5fbd2df49c53");
                    deviceIds.add("66217ac9-68bb-4d09-a806-fcea58a3876f");
                    deviceIds.add("5328f948-21f9-4586-a3b1-a714cd736059");
                    deviceIds.add("5cff268570b2a4945ea1b6f99d607c3f");
                    deviceIds.add("11dc41ba-4f3f-4245-aa31-b806568a056f");
                    deviceIds.add("e571866c-e17a-495b-8091-4b3d0b1c4355");
                    deviceIds.add("71c7e7fe-b0dc-4250-8b64-3a029ef1337b");
                    deviceIds.add("c2a3d272-d4e3-4d7b-9a23-f428af70b859");
                    deviceIds.add("e341344d-6be4-49c1-bab5-2d031b5fc34c");
                    deviceIds.add("38dfade6-98ea-4bd3-82ab-66e9c521a5c0");
                    deviceIds.add("2ff597f2-8cfd-4d11-807e-05e05984565d");
                    
                    AdSettings.addTestDevices(deviceIds);
                }
            });
            // This load is queued on the UI thread after the runnable above, or run right after it
            // when already on that thread, so interstitialAd exists by the time it runs.
            requestNewInterstitial();
        }
    }

    /**
     * The listener is stored even when nothing is shown; it is only called on dismissal.
     */
    public void showInterstitial(ICloseInterstitalAd iCloseInterstitalAd) {
        this.iCloseInterstitalAd = iCloseInterstitalAd;
        // Showing requires a loaded ad the SDK has not invalidated; otherwise the call does
        // nothing.
        if (interstitialAd != null && interstitialAd.isAdLoaded() && !interstitialAd.isAdInvalidated()) {
            interstitialAd.show();
        }
    }

    public boolean isInterstitialImageReady() {
        return interstitialAd != null && interstitialAd.isAdLoaded() && !interstitialAd.isAdInvalidated();
    }

    private void requestNewInterstitial() {
        if (this.controller == null) {
            return;
        }
        this.controller.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Guards against onDestroy having cleared the ad between posting and running.
                    if (interstitialAd != null) {
                        interstitialAd.loadAd(
                                interstitialAd.buildLoadAdConfig()
                                        .withAdListener(interstitialAdListener)
                                        .build());
                    }
                } catch (Exception ignored) {
                }
            }
        });
    }

    /**
     * Each call replaces the listener, so only the most recent caller hears banner events.
     */
    public View getBannerView(IListenerBannerAds iListenerBannerAds) {
        this.iListenerBannerAds = iListenerBannerAds;
        // Needs a controller from configure or setController; without one and with no banner yet,
        // the load below throws inside its try and null is returned.
        if (adView == null && this.controller != null) {
            String idBanner = ServerConfig.getInstance().getAdid_facebook_banner();
            // Fall back to the default key list, then to the built-in id
            if (TextUtils.isEmpty(idBanner) || (!TextUtils.isEmpty(idBanner) && idBanner.equals("0"))) {
                idBanner = PrivateKey.privatekey_kFacebookBannerMediationID;
                // Same fallback as the interstitial, using index 14, so the list needs at least 15
                // entries.
                if (MediationAdHelper.getInstance().getListKeyDefault() != null && MediationAdHelper.getInstance().getListKeyDefault().size() > 14) {
                    if (!TextUtils.isEmpty(MediationAdHelper.getInstance().getListKeyDefault().get(14))) {
                        idBanner = MediationAdHelper.getInstance().getListKeyDefault().get(14);
                    }
                }
            }
            adView = new AdView(this.controller, idBanner, AdSize.BANNER_HEIGHT_50);
            adListener = new AdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    // Resets the flag so the next getBannerView call retries the load.
                    isLoadingBanner = true;
                    MediationAdHelper.getInstance().onGetBannerError();
                    if (FacebookHelper.this.iListenerBannerAds != null) {
                        FacebookHelper.this.iListenerBannerAds.onAdFailedToLoad();
                    }
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Also reset on success, so a later getBannerView call loads a new banner into
                    // the same view.
                    isLoadingBanner = true;
                    MediationAdHelper.getInstance().onBannerAdLoaded(adView);
                    if (FacebookHelper.this.iListenerBannerAds != null) {
                        FacebookHelper.this.iListenerBannerAds.onAdLoaded();
                    }
                }

                @Override
                public void onAdClicked(Ad ad) {
                    MediationAdHelper.getInstance().onClickBanner();
                    if (FacebookHelper.this.iListenerBannerAds != null) {
                        FacebookHelper.this.iListenerBannerAds.onAdClicked();
                    }
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                }
            };
        }

        if (isLoadingBanner) {
            try {
                adView.loadAd(adView.buildLoadAdConfig().withAdListener(adListener).build());
                isLoadingBanner = false;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return adView;
    }

    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
            // Nulling lets the next getBannerView build and load a new banner, even if the
            // destroyed one's load was still pending. The interstitial needs configure again. The
            // controller is kept.
            adView = null;
            isLoadingBanner = true;
        }

        if (interstitialAd != null) {
            interstitialAd.destroy();
            interstitialAd = null;
        }
    }

    /**
     * setController lets a banner be built without going through configure.
     */
    public Activity getController() {
        return controller;
    }

    public void setController(Activity controller) {
        this.controller = controller;
    }
}
