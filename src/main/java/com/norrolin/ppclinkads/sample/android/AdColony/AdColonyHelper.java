/*
 * Wraps the AdColony SDK as one shared interstitial helper. configure resolves the app and zone
 * IDs, configures the SDK once on the UI thread and then requests an interstitial. The SDK hands
 * the filled ad back through onRequestFilled, which stores it in adColonyVideoAd for the show
 * methods. onClosed runs the stored close callback, records a bonus, asks for the next ad and
 * fires the one-shot watched listener. configure must succeed first, because requestInterstitial
 * does nothing while kZoneID is empty.
 */
package com.norrolin.ppclinkads.sample.android.AdColony;

import android.app.Activity;
import android.text.TextUtils;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.AdColonyInterstitialListener;
import com.norrolin.ppclinkads.sample.android.delegate.ICloseInterstitalAd;
import com.norrolin.ppclinkads.sample.android.delegate.OnWatchedAdsListener;
import com.norrolin.ppclinkads.sample.android.utils.MediationAdHelper;
import com.norrolin.vdframework_android.data.ServerConfig;
import com.norrolin.vdframework_android.privatekey.PrivateKey;
import com.norrolin.vdframework_android.utils.Utils;

import ads.defaults.keys.data.DefaultAdIdKeys;

public class AdColonyHelper extends AdColonyInterstitialListener {
    //ADCOLONY
    public String LOG = AdColonyHelper.class.getSimpleName();
    /**
     * Once true, later configure calls skip ID resolution and SDK setup and only request a new
     * interstitial.
     */
    public boolean bConfiguredSuccess = false;

    public static AdColonyHelper instance;

    public String kZoneID, appID;

    public Activity controller;

    public AdColonyInterstitial adColonyVideoAd;

    public ICloseInterstitalAd iCloseInterstitalAd;

    public OnWatchedAdsListener onWatchedAdsListener = null;

    /**
     * The instance is created on the first call, and every later call returns that same object.
     */
    public static AdColonyHelper getInstance() {
        if (AdColonyHelper.instance == null) {
            AdColonyHelper.instance = new AdColonyHelper();
        }
        return AdColonyHelper.instance;
    }

    public AdColonyHelper() {
        super();
    }

    public void configure(final Activity controller) {
        if (!bConfiguredSuccess) {
            this.controller = controller;
            // An offline call returns before the flag is set and before any request, so a later
            // configure tries again from scratch.
            if (!Utils.checkInternetConnection(controller)) {
                return;
            }

            //ServerConfig
            appID = ServerConfig.getInstance().getAdid_adcolony_appid();
            kZoneID = ServerConfig.getInstance().getAdid_adcolony_zoneid();

            //App id
            if (TextUtils.isEmpty(appID) || (!TextUtils.isEmpty(appID) && appID.equalsIgnoreCase("0"))) {
                if(MediationAdHelper.getInstance().getListKeyDefault() != null
                        && MediationAdHelper.getInstance().getListKeyDefault().size()>0) {
                    if(!TextUtils.isEmpty(DefaultAdIdKeys.getDefaultKey(0))){
                        appID = DefaultAdIdKeys.getDefaultKey(0);
                    } else {
                        appID = PrivateKey.privatekey_kAppID;
                    }
                } else {
                    appID = PrivateKey.privatekey_kAppID;
                }
            }

            //ZoneId
            if (TextUtils.isEmpty(kZoneID) || (!TextUtils.isEmpty(kZoneID) && kZoneID.equalsIgnoreCase("0"))) {
                if(MediationAdHelper.getInstance().getListKeyDefault() != null
                        && MediationAdHelper.getInstance().getListKeyDefault().size()>1) {
                    if(!TextUtils.isEmpty(DefaultAdIdKeys.getDefaultKey(1))){
                        kZoneID = DefaultAdIdKeys.getDefaultKey(1);
                    } else {
                        kZoneID = PrivateKey.privatekey_kZoneID;
                    }
                } else {
                    kZoneID = PrivateKey.privatekey_kZoneID;
                }
            }

            // The resolved IDs are copied into final locals so the anonymous Runnable can capture
            // them.
            final String app = appID;
            final String zone = kZoneID;

            controller.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AdColony.configure(AdColonyHelper.this.controller, "version:1.0,store:google", app, zone);
                }
            });

            // The flag is set as soon as the SDK call is posted, which may be before the UI thread
            // runs it.
            bConfiguredSuccess = true;
        }
        requestInterstitial();
    }

    private void requestInterstitial() {
        // Without a zone ID no request is made, so adColonyVideoAd stays as it was.
        if(!TextUtils.isEmpty(kZoneID)) {
            AdColony.requestInterstitial(kZoneID, this);
        }
    }

    public boolean isInterstitialVideoReady(){
        // An ad counts as ready only after a fill has arrived and while it has not expired.
        if(adColonyVideoAd != null && !adColonyVideoAd.isExpired()) {
            return true;
        }
        return false;
    }

    public void onResume() {
        if(controller == null) return;
    }

    public void onPause() {
    }

    @Override
    public void onClosed(AdColonyInterstitial ad) {
        super.onClosed(ad);
        if(iCloseInterstitalAd != null) {
            iCloseInterstitalAd.onCloseInterstitialAd();
        }
        // A bonus is always saved as qualified after an AdColony close, whether or not the ad was
        // clicked.
        MediationAdHelper.getInstance().saveQualifiedBonus(true);
        MediationAdHelper.getInstance().checkQualifiedBunus();
        if(adColonyVideoAd != null) {
            // The closed ad is cancelled and a new one requested; the field keeps the old object
            // until onRequestFilled replaces it.
            adColonyVideoAd.cancel();
        }
        requestInterstitial();
        if (null != onWatchedAdsListener) {
            onWatchedAdsListener.onWatched();
            // The listener is cleared after firing, so each registration is notified by one close
            // only.
            onWatchedAdsListener = null;
        }
    }

    public void setOnWatchedAdsListener(OnWatchedAdsListener onWatchedAdsListener) {
        this.onWatchedAdsListener = onWatchedAdsListener;
    }

    public void showVideoInterstitials(String location) {
        // A new request is made on every call, and the ad already held is shown without an expiry
        // check.
        requestInterstitial();
        if(adColonyVideoAd != null) {
            adColonyVideoAd.show();
        }
    }

    public void showVideoInterstitial(ICloseInterstitalAd iCloseInterstitalAd) {
        // The close callback is stored even when nothing is shown, and onClosed later uses
        // whichever callback was stored last.
        this.iCloseInterstitalAd = iCloseInterstitalAd;

        if(adColonyVideoAd != null && !adColonyVideoAd.isExpired()) {
            adColonyVideoAd.show();
        }
    }

    @Override
    public void onRequestFilled(AdColonyInterstitial adColonyInterstitial) {
        // The SDK calls this when a request fills, and the result becomes the ad used by the show
        // and readiness methods.
        adColonyVideoAd = adColonyInterstitial;
    }
    //END ADCOLONY
}
