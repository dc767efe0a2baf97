/*
 * One parsed config lives in a static instance. NotificationsHelper parses the fetched or stored
 * JSON with Gson and passes the result to setServerConfig, and readers go through getInstance.
 * Values are read through getters. The only setter changes the frequency on the current object, so
 * a later setServerConfig discards that change.
 */
package com.norrolin.vdframework_android.data;

import com.norrolin.vdframework_android.notification.Notification;

import java.util.ArrayList;
import java.util.List;

/**
 * The server config of an app, filled by Gson from the config JSON (each field is named as its key)
 * and shared through getInstance. Network groups are '#'-separated network names, intervals are in
 * seconds, percentages run from 0 to 100. An ad unit id that is empty or "0" means "not set".
 */
public class ServerConfig {
    /**
     * setServerConfig replaces this object as a whole, so code holding a reference from an earlier
     * getInstance keeps reading the old values.
     */
    private static ServerConfig instance;

    /**
     * Gson sets private fields by reflection under their own names, so renaming a field unlinks it
     * from its JSON key. A key absent from the JSON leaves the field null.
     */
    private String NORROLINMediationConfig_AdBanner;
    private String NORROLINMediationConfig_Interstitial;
    private String NORROLINMediationConfig_VideoInterstitial;
    private String NORROLINMediationConfig_NativeAd_android201907;

    /**
     * A missing key leaves 0 here, the same as a key sent as 0.
     */
    private int FullScreenAdFreeWhenOpenAppTimeInterval;
    private int FullScreenAdFreeBetweenAdShowMinTimeInterval;
    private int NumberAdFreeSessionSinceFirstOpen;
    private int RecirculateAdNetworkEnable;
    private int PercentVideoInterstitalAd;
    private int PercentNorrolinNativeads;
    private int FrequencyShowNativeAd;
    private int CostOneDayFreeAd;
    private int OpenAppAdLoadingTime;
    private String OpenAppAdsRate;

    /**
     * A missing key gives null, which differs from the empty and "0" forms the class treats as
     * unset, so any of the three forms can reach a reader.
     */
    private String adid_adcolony_appid;
    private String adid_adcolony_zoneid;
    private String adid_admob_banner;
    private String adid_admob_full;
    private String adid_admob_video;
    private String adid_admob_reward;
    private String adid_admob_openapp;
    private String adid_admob_native;
    private String adid_facebook_banner;
    private String adid_facebook_full;
    private String adid_facebook_native;
    private String adid_mopub_native;
    private String adid_mopub_phone_banner;
    private String adid_mopub_phone_full;
    private String adid_mopub_video;

    /**
     * Gson builds the object with the no-argument constructor, so a config without this key keeps
     * this empty list. getNORROLINNativeAd in NotificationsHelper then returns null for it.
     */
    private List<Notification> NORROLINNativeAds = new ArrayList<>();

    /**
     * Before any config is set this is an empty config: no networks, every interval 0.
     */
    public static ServerConfig getInstance() {
        if (instance == null) {
            instance = new ServerConfig();
        }
        return instance;
    }

    /**
     * A null argument makes the next getInstance create a fresh empty config.
     */
    public static void setServerConfig(ServerConfig serverConfig) {
        instance = serverConfig;
    }

    public String getNORROLINMediationConfig_AdBanner() {
        return NORROLINMediationConfig_AdBanner;
    }

    public String getNORROLINMediationConfig_Interstitial() {
        return NORROLINMediationConfig_Interstitial;
    }

    public String getNORROLINMediationConfig_VideoInterstitial() {
        return NORROLINMediationConfig_VideoInterstitial;
    }

    public String getNORROLINMediationConfig_NativeAd_android201907() {
        return NORROLINMediationConfig_NativeAd_android201907;
    }

    public int getFullScreenAdFreeWhenOpenAppTimeInterval() {
        return FullScreenAdFreeWhenOpenAppTimeInterval;
    }

    public int getFullScreenAdFreeBetweenAdShowMinTimeInterval() {
        return FullScreenAdFreeBetweenAdShowMinTimeInterval;
    }

    public int getNumberAdFreeSessionSinceFirstOpen() {
        return NumberAdFreeSessionSinceFirstOpen;
    }

    public int getRecirculateAdNetworkEnable() {
        return RecirculateAdNetworkEnable;
    }

    public int getPercentVideoInterstitalAd() {
        return PercentVideoInterstitalAd;
    }

    public int getPercentNorrolinNativeads() {
        return PercentNorrolinNativeads;
    }

    public int getFrequencyShowNativeAd() {
        return FrequencyShowNativeAd;
    }

    /**
     * This changes only this object in memory; it is not stored, and the next setServerConfig
     * replaces it.
     */
    public void setFrequencyShowNativeAd(int frequencyShowNativeAd) {
        FrequencyShowNativeAd = frequencyShowNativeAd;
    }

    public int getCostOneDayFreeAd() {
        return CostOneDayFreeAd;
    }

    public int getOpenAppAdLoadingTime() {
        return OpenAppAdLoadingTime;
    }

    /**
     * The value is kept as the raw string from the JSON and is not parsed here.
     */
    public String getOpenAppAdsRate() {
        return OpenAppAdsRate;
    }

    public String getAdid_adcolony_appid() {
        return adid_adcolony_appid;
    }

    public String getAdid_adcolony_zoneid() {
        return adid_adcolony_zoneid;
    }

    public String getAdid_admob_banner() {
        return adid_admob_banner;
    }

    public String getAdid_admob_full() {
        return adid_admob_full;
    }

    public String getAdid_admob_video() {
        return adid_admob_video;
    }

    public String getAdid_admob_reward() {
        return adid_admob_reward;
    }

    public String getAdid_admob_openapp() {
        return adid_admob_openapp;
    }

    public String getAdid_admob_native() {
        return adid_admob_native;
    }

    public String getAdid_facebook_banner() {
        return adid_facebook_banner;
    }

    public String getAdid_facebook_full() {
        return adid_facebook_full;
    }

    public String getAdid_facebook_native() {
        return adid_facebook_native;
    }

    public String getAdid_mopub_native() {
        return adid_mopub_native;
    }

    public String getAdid_mopub_phone_banner() {
        return adid_mopub_phone_banner;
    }

    public String getAdid_mopub_phone_full() {
        return adid_mopub_phone_full;
    }

    public String getAdid_mopub_video() {
        return adid_mopub_video;
    }

    /**
     * This returns the live list, not a copy, so a caller that changes it changes the config.
     */
    public List<Notification> getNORROLINNativeAds() {
        return NORROLINNativeAds;
    }
}
