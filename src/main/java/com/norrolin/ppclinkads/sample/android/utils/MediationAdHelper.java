/*
 * Picks which ad network serves banners, interstitials, videos, rewarded videos, native ads and
 * app-open ads. It passes the work to per-network helper singletons and to the host activity,
 * which it reaches through the IMediationAdHelper and IMain delegates. The update methods split
 * server strings on '#' into ordered group lists, and each format keeps an index into its list
 * that names the current network. A failure moves that index forward, and it wraps back to zero at
 * the end. configure or configureReward must run first with an activity that implements both
 * delegate interfaces; it also starts a countdown that blocks interstitials until the server's
 * warm-up interval has passed. Interstitial and app-open requests pass a chain of gates before a
 * ready network is shown, and native ads rotate through NativeAdHelper's per-network loading,
 * error and loaded flags before they are bound into the supplied view wrappers.
 */
package com.norrolin.ppclinkads.sample.android.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdsManager;
import com.google.android.gms.ads.NativeExpressAdView;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.mopub.nativeads.MoPubNative;
import com.norrolin.ppclinkads.sample.android.AdColony.AdColonyHelper;
import com.norrolin.ppclinkads.sample.android.AdMob.AdMobHelper;
import com.norrolin.ppclinkads.sample.android.MoPub.MoPubHelper;
import com.norrolin.ppclinkads.sample.android.NativeAd.AdmobNativeAdView;
import com.norrolin.ppclinkads.sample.android.NativeAd.AdxcorpNativeAdView;
import com.norrolin.ppclinkads.sample.android.NativeAd.FacebookNativeAdView;
import com.norrolin.ppclinkads.sample.android.NativeAd.MopubNativeAdView;
import com.norrolin.ppclinkads.sample.android.NativeAd.NativeAdHelper;
import com.norrolin.ppclinkads.sample.android.NativeAd.NorrolinNativeAdView;
import com.norrolin.ppclinkads.sample.android.R;
import com.norrolin.ppclinkads.sample.android.delegate.ICloseInterstitalAd;
import com.norrolin.ppclinkads.sample.android.delegate.IListenerBannerAds;
import com.norrolin.ppclinkads.sample.android.delegate.IListenerOpenAppAds;
import com.norrolin.ppclinkads.sample.android.delegate.IMain;
import com.norrolin.ppclinkads.sample.android.delegate.IMediationAdHelper;
import com.norrolin.ppclinkads.sample.android.delegate.INativeAd;
import com.norrolin.ppclinkads.sample.android.delegate.INativeAdMopub;
import com.norrolin.ppclinkads.sample.android.delegate.INativeAdvanceAdmobAd;
import com.norrolin.ppclinkads.sample.android.delegate.OnWatchedAdsListener;
import com.norrolin.ppclinkads.sample.android.facebook.FacebookHelper;
import com.norrolin.vdframework_android.data.DebugConfig;
import com.norrolin.vdframework_android.data.ServerConfig;
import com.norrolin.vdframework_android.notification.Notification;
import com.norrolin.vdframework_android.notification.NotificationsHelper;
import com.norrolin.vdframework_android.utils.AppDataManager;

import ads.mediation.network.keys.DefaultAdIdKeys;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

/**
 * All state lives in public instance fields. The native rotation methods reach that state through
 * getInstance(), so they act on the singleton even when they are called on an object made with the
 * public constructor.
 */
public class MediationAdHelper {

    /**
     * Created lazily by getInstance with no synchronization, so the first call decides which
     * object every later caller shares.
     */
    public static MediationAdHelper instance;
    /**
     * Set from the controller activity by configure or configureReward. Banner errors, banner
     * loads, native loads and the no-notification bonus path call it without a null check, so
     * those paths need one of the configure methods to have run first.
     */
    public IMediationAdHelper delegate;
    /**
     * Used here only to forward banner clicks, through onClickBanner.
     */
    public IMain delegateIMain;
    /**
     * Activity used for dialogs, the internet check, shared preferences, dp conversion, Glide
     * loads and helper configuration. configure replaces it each time; configureReward and
     * isAvailableOpenAppAds fill it only while it is null.
     */
    public Activity controller;
    /**
     * Banner view returned by the helper of the current banner network. initBannerView sets it and
     * checkBanner toggles its visibility. A later failed init keeps the previous view.
     */
    public View adView = null;
    /**
     * Warm-up countdown. When it finishes it sets bAllowShowInterstitial and nulls this field, so
     * configure's cancel call is skipped for a timer that has already run out.
     */
    public CountDownTimerFullScreenAdFreeWhenOpenApp countDownTimerFullScreenAdFreeWhenOpenApp;
    /**
     * Stays false until the warm-up countdown finishes. checkShowInterstitial, checkLoadOpenAppAd
     * and showOpenAppAd refuse while it is false, and every configure or configureReward call sets
     * it back to false.
     */
    public boolean bAllowShowInterstitial = false;
    /**
     * Records that the last showNativeAds call had removal checks on. The next call without them
     * then restarts native rotation at index 0 and clears this flag.
     */
    public boolean isEnableRemoveNativeAd = false;
    public View nativeAdView;
    public NativeExpressAdView nativeExpressAdView;
    /**
     * Grows through addTestDevice, which appends without removing duplicates. setTestDevicesAdmob
     * replaces the list reference as a whole.
     */
    public ArrayList<String> testDevicesAdmob = new ArrayList<>();
    /**
     * configure appends to this list on each call, so a second configure call adds the same
     * defaults again.
     */
    public ArrayList<String> listKeyDefault = new ArrayList<>();
    public NativeAdsManager nativeAdList;
    /**
     * Index of the network whose native ad last loaded, as reported through setCurrentNativeAds.
     * getBackFillNativeAd reads 0, 1, 2 and 3 as facebook, mopub, admob and adxcorp. The starting
     * value -1 makes it start a first load instead of showing an ad.
     */
    public int indexCurrentNetworkNative = -1;
    /**
     * Becomes true on the first setCurrentNativeAds call and is not cleared anywhere in this
     * class.
     */
    public boolean firstShowNative = false;
    /**
     * Guard for reloadNativeWhenAllNetworkFail. After one full reset and reload it stays true
     * until a successful load calls setCurrentNativeAds, so a second total failure does not reload
     * again.
     */
    public boolean isAllNativeFail = false;
    public boolean isHasNewNativeAds = false;
    /**
     * Set by either configure method. Nothing in this class reads it.
     */
    public boolean isConfigured = false;
    public final String LOG = MediationAdHelper.class.getSimpleName();
    /**
     * Position in bannerAdNetworkGroup. It moves forward on a banner error or an unknown name and
     * goes back to 0 at the end of the list.
     */
    public int currentBannerAdNetworkIndex = 0;
    /**
     * The interstitial and video indexes are wrapped to 0 by their currentRunning getters when
     * they pass the end. The banner and native getters return null in that case instead of
     * wrapping.
     */
    public int currentInterstitialAdNetworkIndex;
    public int currentInterstitialVideoAdNetworkIndex;
    public int currentNativeAdNetworkIndex;

    /**
     * Set from outside through saveQualifiedBonus and cleared at the start of every show call.
     * checkQualifiedBunus reads it to decide whether a notification-driven ad earns ad-free hours.
     */
    public boolean bIsQualifiedBonus = false;
    /**
     * Notification that started the current interstitial through showInterstitialAd(int,
     * Notification). It is null for ordinary ads, and checkQualifiedBunus picks its branch from
     * this value.
     */
    public Notification tmpObjNotification = null;
    /**
     * Network names in server order. Many checks use equalsIgnoreCase, but the switch statements,
     * contains calls and equals checks need exact lowercase names such as "admob".
     */
    public ArrayList<String> bannerAdNetworkGroup = new ArrayList<>();
    public ArrayList<String> interstitialAdNetworkGroup = new ArrayList<>();
    public ArrayList<String> interstitialVideoAdNetworkGroup = new ArrayList<>();
    public ArrayList<String> nativeAdNetworkGroup = new ArrayList<>();
    /**
     * Native networks to skip while removal checks are on. This class only reads it; the list is
     * filled from outside.
     */
    public ArrayList<String> removeNativeAdNetworkGroup = new ArrayList<>();

    /**
     * Returns the shared object, creating it on the first call.
     */
    public static MediationAdHelper getInstance() {
        if (instance == null)
            instance = new MediationAdHelper();
        return instance;
    }

    /**
     * Repeats the defaults that the field initializers already give. The interstitial, video and
     * native indexes have no initializer, so they get their starting value of 0 only here.
     */
    public MediationAdHelper() {
        adView = null;
        bAllowShowInterstitial = false;
        isEnableRemoveNativeAd = false;
        currentBannerAdNetworkIndex = 0;
        currentInterstitialAdNetworkIndex = 0;
        currentInterstitialVideoAdNetworkIndex = 0;
        currentNativeAdNetworkIndex = 0;
    }

    public void onBackPressed() {
    }

    /**
     * Forwards resume only to the AdMob and AdColony helpers. MoPub and Facebook are not told
     * about it.
     */
    public void onResume() {
        if ((AdMobHelper.getInstance() != null)) {
            AdMobHelper.getInstance().onResume();
        }

        if ((AdColonyHelper.getInstance() != null)) {
            AdColonyHelper.getInstance().onResume();
        }
    }

    /**
     * Pause goes to the same two helpers as resume.
     */
    public void onPause() {
        if ((AdMobHelper.getInstance() != null)) {
            AdMobHelper.getInstance().onPause();
        }

        if ((AdColonyHelper.getInstance() != null)) {
            AdColonyHelper.getInstance().onPause();
        }
    }

    /**
     * Tears down the AdMob, MoPub, native and Facebook helpers. AdColony, which takes part in
     * resume and pause, is not in this list.
     */
    public void onDestroy() {
        if ((AdMobHelper.getInstance() != null)) {
            AdMobHelper.getInstance().onDestroy();
        }

        if ((MoPubHelper.getInstance() != null)) {
            MoPubHelper.getInstance().onDestroy();
        }

        if ((NativeAdHelper.getInstance() != null)) {
            NativeAdHelper.getInstance().onDestroy();
        }

        if((FacebookHelper.getInstance() != null)) {
            FacebookHelper.getInstance().onDestroy();
        }
    }

    /**
     * Takes the activity and casts it to both delegate interfaces, so an activity that lacks
     * either one raises ClassCastException here. The group lists should be filled by the update
     * methods beforehand, because only names present at this moment get the activity passed on. A
     * null activity returns at once and changes nothing.
     */
    public void configure(Activity controller, ArrayList<String> listkeyDefault) {
        if (controller == null) return;

        this.controller = controller;
        delegate = (IMediationAdHelper) controller;
        delegateIMain = (IMain) controller;
        listKeyDefault.addAll(listkeyDefault);

        //INTERSTITIAL AD NETWORK
        {
            //PREPARE INTERSTITIAL AD NETWORK KEYS
            ArrayList<String> adKeys = new ArrayList<>();
            // Starts from the interstitial names so that each network gets setController once,
            // even when it also appears in the banner list.
            for (String key : interstitialAdNetworkGroup) {
                adKeys.add(key);
            }

            //CHECK BANNER KEYS ALREADY IN
            for (String key : bannerAdNetworkGroup) {
                // Adds banner names that are not already present, compared without regard to case
                // and ignoring empty strings. Example: interstitial [admob, mopub] and banner
                // [MoPub, facebook] give adKeys [admob, mopub, facebook], because MoPub matches
                // mopub.
                boolean bExisted = false;
                for (String k : adKeys) {
                    if (TextUtils.isEmpty(k) || TextUtils.isEmpty(key))
                        continue;
                    if (key.equalsIgnoreCase(k)) {
                        bExisted = true;
                        break;
                    }
                }
                if (!bExisted) {
                    adKeys.add(key);
                }
            }

            //CREATE AD SOURCE USING KEYS
            for (String k : adKeys) {
                // The switch is case-sensitive and has no default. Names such as "AdMob",
                // "adcolony" or "adxcorp" set no controller, and an empty entry from a "##" in the
                // server string is passed over.
                switch (k) {
                    case "admob": {
                        AdMobHelper.getInstance().setController(this.controller);
                        break;
                    }
                    case "mopub": {
                        MoPubHelper.getInstance().setController(this.controller);
                        break;
                    }
                    case "facebook":{
                        FacebookHelper.getInstance().setController(this.controller);
                        break;
                    }
                }
            }

            //CONFIGURE INTERSTITIAL AD USING A KEY
            if (interstitialAdNetworkGroup != null && interstitialAdNetworkGroup.size() > 0) {
                // Only the network at the current interstitial index is configured here; the
                // others only receive the activity. An index left past the end is wrapped to 0.
                String k = currentRunningInterstitialAd();
                switch (k) {
                    case "admob": {
                        AdMobHelper.getInstance().configure(this.controller);
                        break;
                    }
                    case "mopub": {
                        MoPubHelper.getInstance().configure(this.controller);
                        break;
                    }
                    case "facebook":{
                        FacebookHelper.getInstance().configure(this.controller);
                        break;
                    }
                }
            }
        }

        // Marked configured before the timer is posted. The countdown itself starts later, once
        // the UI thread runs the posted task.
        isConfigured = true;

        // Posted to the UI thread, whose Looper delivers CountDownTimer callbacks, so the timer
        // can be created from any thread that calls configure.
        this.controller.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                bAllowShowInterstitial = false;
                // Cancelling first means a second configure call restarts the warm-up instead of
                // running two timers.
                if (countDownTimerFullScreenAdFreeWhenOpenApp != null) countDownTimerFullScreenAdFreeWhenOpenApp.cancel();
                // Server interval in seconds is turned into milliseconds. Example: 30 gives a
                // 30000 ms countdown that ticks each 1000 ms. An interval of 0 lets it finish
                // almost at once, which allows interstitials straight away.
                int close_timer_interval_time = ServerConfig.getInstance().getFullScreenAdFreeWhenOpenAppTimeInterval() * 1000;
                countDownTimerFullScreenAdFreeWhenOpenApp = new CountDownTimerFullScreenAdFreeWhenOpenApp(close_timer_interval_time, 1000);
                countDownTimerFullScreenAdFreeWhenOpenApp.start();
            }
        });
    }

    /**
     * Sets up the rewarded-video path. Unlike configure, it keeps any activity and delegates
     * already set and only fills them in when they are null. It then prepares only the network at
     * the current video index.
     */
    public void configureReward(Activity controller) {
        if (controller == null) return;

        if (this.controller == null) this.controller = controller;
        if(delegate == null) delegate = (IMediationAdHelper) this.controller;
        if(delegateIMain == null) delegateIMain = (IMain) this.controller;

        //VIDEO AD NETWORK
        {
            //CONFIGURE INTERSTITIAL AD USING A KEY
            if (interstitialVideoAdNetworkGroup != null && interstitialVideoAdNetworkGroup.size() > 0) {
                // Only admob, which gets its rewarded setup, and adcolony are prepared; any other
                // name at this index prepares nothing. An index left past the end is wrapped to 0.
                String k = currentRunningInterstitialVideoAd();
                switch (k) {
                    case "admob": {
                        AdMobHelper.getInstance().configureReward(this.controller);
                        break;
                    }
                    case "adcolony": {
                        AdColonyHelper.getInstance().configure(this.controller);
                        break;
                    }
                }
            }
        }

        // Marks the helper configured even when the video list is empty and nothing was prepared.
        isConfigured = true;
        // Restarts the warm-up timer (a running one is cancelled), so calling configureReward
        // after configure blocks interstitials again for the full interval.
        this.controller.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                bAllowShowInterstitial = false;
                if (countDownTimerFullScreenAdFreeWhenOpenApp != null) countDownTimerFullScreenAdFreeWhenOpenApp.cancel();
                int close_timer_interval_time = ServerConfig.getInstance().getFullScreenAdFreeWhenOpenAppTimeInterval() * 1000;
                countDownTimerFullScreenAdFreeWhenOpenApp = new CountDownTimerFullScreenAdFreeWhenOpenApp(close_timer_interval_time, 1000);
                countDownTimerFullScreenAdFreeWhenOpenApp.start();
            }
        });
    }

    /**
     * Recreates the list if setTestDevicesAdmob left it null, then appends every id, keeping
     * duplicates.
     */
    public void addTestDevice(ArrayList<String> tests_Id) {
        if (testDevicesAdmob == null) testDevicesAdmob = new ArrayList<>();
        testDevicesAdmob.addAll(tests_Id);
    }

    /**
     * Replaces the banner list with the server string split on '#'. A null or empty server value
     * leaves the old list as it was. Example: "admob#mopub" gives [admob, mopub], while
     * "admob##mopub" gives [admob, "", mopub]. The banner index is not reset, so it may now point
     * past a shorter list, and then currentRunningBannerAd returns null.
     */
    public void updateBannerAdNetworkGroup() {
        ServerConfig serverConfig = ServerConfig.getInstance();
        if (serverConfig.getNORROLINMediationConfig_AdBanner() != null && serverConfig.getNORROLINMediationConfig_AdBanner().length() > 0) {
            bannerAdNetworkGroup.clear();
            String[] adNetworks = serverConfig.getNORROLINMediationConfig_AdBanner().split("#");
            int nlen = adNetworks.length;
            // A value made only of separators, such as "#", splits into an empty array. In that
            // case the list stays cleared.
            if (nlen > 0) {
                for (int i = 0; i < nlen; i++) {
                    bannerAdNetworkGroup.add(adNetworks[i]);
                }
            }
        }
    }

    /**
     * Same split-and-replace as the banner list, fed from the interstitial server string. Its
     * index is wrapped later by currentRunningInterstitialAd.
     */
    public void updateInterstitialAdNetworkGroup() {
        ServerConfig serverConfig = ServerConfig.getInstance();
        if (serverConfig.getNORROLINMediationConfig_Interstitial() != null && serverConfig.getNORROLINMediationConfig_Interstitial().length() > 0) {
            interstitialAdNetworkGroup.clear();
            String[] adNetworks = serverConfig.getNORROLINMediationConfig_Interstitial().split("#");
            int nlen = adNetworks.length;
            if (nlen > 0) {
                for (int i = 0; i < nlen; i++) {
                    interstitialAdNetworkGroup.add(adNetworks[i]);
                }
            }
        }
    }

    /**
     * Same split-and-replace for the native list. A shorter new list can leave
     * currentNativeAdNetworkIndex past the end until updateCurrentRunningNativeAd or
     * reloadNativeWhenAllNetworkFail brings it back.
     */
    public void updateNativeAdNetworkGroup() {
        ServerConfig serverConfig = ServerConfig.getInstance();
        if (serverConfig.getNORROLINMediationConfig_NativeAd_android201907() != null && serverConfig.getNORROLINMediationConfig_NativeAd_android201907().length() > 0) {
            nativeAdNetworkGroup.clear();
            String[] adNetworks = serverConfig.getNORROLINMediationConfig_NativeAd_android201907().split("#");
            int nlen = adNetworks.length;
            if (nlen > 0) {
                for (int i = 0; i < nlen; i++) {
                    nativeAdNetworkGroup.add(adNetworks[i]);
                }
            }
        }
    }

    /**
     * Same split-and-replace for the video list, which serves the video, rewarded and type-2
     * interstitial paths.
     */
    public void updateInterstitialVideoAdNetworkGroup() {
        ServerConfig serverConfig = ServerConfig.getInstance();
        if (serverConfig.getNORROLINMediationConfig_VideoInterstitial() != null && serverConfig.getNORROLINMediationConfig_VideoInterstitial().length() > 0) {
            interstitialVideoAdNetworkGroup.clear();
            String[] adNetworks = serverConfig.getNORROLINMediationConfig_VideoInterstitial().split("#");
            int nlen = adNetworks.length;
            if (nlen > 0) {
                for (int i = 0; i < nlen; i++) {
                    interstitialVideoAdNetworkGroup.add(adNetworks[i]);
                }
            }
        }
    }

    /**
     * Does not wrap. It returns null for an empty list or an index past the end, and
     * initBannerView then shows nothing.
     */
    public String currentRunningBannerAd() {
        int bannerAdNetworkSize = bannerAdNetworkGroup.size();
        if (bannerAdNetworkSize > 0 && currentBannerAdNetworkIndex < bannerAdNetworkSize)
            return bannerAdNetworkGroup.get(currentBannerAdNetworkIndex);
        return null;
    }

    /**
     * Wraps an out-of-range index back to 0 as a side effect before reading. Example: with 3
     * entries and index 3, the index becomes 0 and the first entry is returned. With an empty list
     * the index becomes 0 and the result is null.
     */
    public String currentRunningInterstitialAd() {
        int interstitialAdNetworkSize = interstitialAdNetworkGroup.size();
        if (currentInterstitialAdNetworkIndex >= interstitialAdNetworkSize)
            currentInterstitialAdNetworkIndex = 0;
        if (interstitialAdNetworkSize > 0 && currentInterstitialAdNetworkIndex < interstitialAdNetworkSize)
            return interstitialAdNetworkGroup.get(currentInterstitialAdNetworkIndex);
        return null;
    }

    /**
     * Same wrap-then-read as the interstitial getter, applied to the video list and its own index.
     */
    public String currentRunningInterstitialVideoAd() {
        int interstitialvideoAdNetworkSize = interstitialVideoAdNetworkGroup.size();
        if (currentInterstitialVideoAdNetworkIndex >= interstitialvideoAdNetworkSize)
            currentInterstitialVideoAdNetworkIndex = 0;
        if (interstitialvideoAdNetworkSize > 0 && currentInterstitialVideoAdNetworkIndex < interstitialvideoAdNetworkSize)
            return interstitialVideoAdNetworkGroup.get(currentInterstitialVideoAdNetworkIndex);
        return null;
    }

    /**
     * Does not wrap. The result is null when the list is empty or the index is past the end, and
     * the loadNativeAd and reCirculate methods call equals on it with no null check.
     */
    public String currentRunningNativeAd() {
        int nativeAdNetworkSize = nativeAdNetworkGroup.size();
        if (nativeAdNetworkSize > 0 && currentNativeAdNetworkIndex < nativeAdNetworkSize)
            return nativeAdNetworkGroup.get(currentNativeAdNetworkIndex);
        return null;
    }

    //region Banner Ad Network
    public void initBannerView(IListenerBannerAds listener) {
        // Premium users get no new banner; adView keeps whatever it held, and getAdView hides it
        // from callers.
        if (AppDataManager.getInstance().isPremiumUser) return;


        String adId = currentRunningBannerAd();
        if (adId != null) {

            if (adId.equalsIgnoreCase("admob")) {
                adView = AdMobHelper.getInstance().getBannerView(listener);
            } else if (adId.equalsIgnoreCase("mopub")) {
                adView = MoPubHelper.getInstance().getBannerView(listener);
            } else if(adId.equalsIgnoreCase("facebook")){
                adView = FacebookHelper.getInstance().getBannerView(listener);
            } else {
                currentBannerAdNetworkIndex++;
                int nsize = bannerAdNetworkGroup.size();
                if (currentBannerAdNetworkIndex >= nsize) {
                    currentBannerAdNetworkIndex = 0;
                    return;
                }

                initBannerView(listener);
            }
        }
        // Runs after every successful pick, so a banner built during ad-free hours starts out
        // hidden.
        checkBanner();
    }

    /**
     * Returns null for premium users even when a banner view was built earlier.
     */
    public View getAdView() {
        if (!AppDataManager.getInstance().isPremiumUser) {
            return adView;
        }
        return null;
    }

    /**
     * Hides the banner during ad-free time and shows it otherwise. It does nothing until a banner
     * exists.
     */
    public void checkBanner() {
        if(adView != null) {
            if(NotificationsHelper.getInstance().isInAdFreeTime()) {
                adView.setVisibility(View.GONE);
            }else {
                adView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Forwards connectivity changes to the host when configure has set a delegate; without one the
     * change is dropped.
     */
    public void onNetworkChange(boolean isConnected) {
        if (delegate != null) {
            delegate.onNetworkChange(isConnected);
        }
    }

    /**
     * Moves to the next banner network and wraps at the end, so the host's next initBannerView
     * call tries a different network. Example: 2 networks at index 1 go to 2 and then to 0. The
     * delegate is called without a null check.
     */
    public void onGetBannerError() {
        int nSize = bannerAdNetworkGroup.size();
        currentBannerAdNetworkIndex++;
        if (currentBannerAdNetworkIndex >= nSize) {
            currentBannerAdNetworkIndex = 0;
        }
        delegate.onGetBannerError();
    }

    /**
     * Forwards the click to IMain, which configure must have set.
     */
    public void onClickBanner() {
        delegateIMain.onClickBannerAd();
    }

    /**
     * Passes the loaded view to the host. The adView field is not updated here; only
     * initBannerView sets it.
     */
    public void onBannerAdLoaded(View adView) {
        delegate.onBannerAdLoaded(adView);
    }
    //endregion

    //region Interstitial Ad Network

    public boolean isInterstitialAdAvailable(int ads_type, boolean bEnableOpenAppAds) {
        if (ads_type == 1) {
            if (interstitialAdNetworkGroup.contains("admob") && !bEnableOpenAppAds) {
                if (AdMobHelper.getInstance().isInterstitialImageReady()) {
                    return true;
                }
            }
            if (interstitialAdNetworkGroup.contains("mopub")) {
                if (MoPubHelper.getInstance().isInterstitialImageReady()) {
                    return true;
                }
            }
        } else if (ads_type == 2) {
            if (interstitialVideoAdNetworkGroup.contains("adcolony")) {
                if (AdColonyHelper.getInstance().isInterstitialVideoReady()) {
                    return true;
                }
            }

            if (interstitialVideoAdNetworkGroup.contains("admob") && !bEnableOpenAppAds) {
                if (AdMobHelper.getInstance().isInterstitialVideoReady()) {
                    return true;
                }
            }

            if (interstitialVideoAdNetworkGroup.contains("mopub")) {
                if (MoPubHelper.getInstance().isInterstitialVideoReady()) {
                    return true;
                }
            }
        } else {
            if (interstitialAdNetworkGroup.contains("adcolony")) {
                if (AdColonyHelper.getInstance().isInterstitialVideoReady()) {
                    return true;
                }
            }

            if (interstitialAdNetworkGroup.contains("admob") && !bEnableOpenAppAds) {
                if (AdMobHelper.getInstance().isInterstitialImageReady()) {
                    return true;
                }
            }

            if (interstitialAdNetworkGroup.contains("mopub")) {
                if (MoPubHelper.getInstance().isInterstitialImageReady()) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Shorthand for an image interstitial under all the normal gates, not from app open and not
     * recirculating.
     */
    public void showInterstitialAd(ICloseInterstitalAd listener) {
        showInterstitialAd(1, false, false, listener);
    }

    /**
     * Clears any notification bonus state so a reward from an earlier notification cannot carry
     * over. The session gate then applies to every request, and the remaining gates in
     * checkShowInterstitial apply to every request except app-open ones. On refusal the listener
     * gets onNotShowInterstitialAd.
     */
    public void showInterstitialAd(int ads_type, boolean bEnableOpenAppAds, boolean bIsForRecirculation, ICloseInterstitalAd listener) {
        tmpObjNotification = null;
        bIsQualifiedBonus = false;

        // Uses <=, so the session equal to the server count is still ad-free. Example: with 3
        // ad-free sessions, opens 1 to 3 are refused and the fourth goes on.
        if(AppDataManager.getInstance().numberOpenAppNotClear <= ServerConfig.getInstance().getNumberAdFreeSessionSinceFirstOpen()) {
            if (listener != null) {
                listener.onNotShowInterstitialAd();
            }
            return;
        }

        // App-open requests skip the warm-up, spacing, product-type and ad-free-hours gates. They
        // still need internet inside startShowInterstitialAd.
        if (bEnableOpenAppAds) {
            startShowInterstitialAd(ads_type, bEnableOpenAppAds, bIsForRecirculation, listener);
            return;
        }

        // Each failed gate in checkShowInterstitial is reported to the listener the same way as
        // the session gate.
        if (checkShowInterstitial() == false) {
            if (listener != null) {
                listener.onNotShowInterstitialAd();
            }
            return;
        }

        startShowInterstitialAd(ads_type, bEnableOpenAppAds, bIsForRecirculation, listener);
    }

    /**
     * Meant to run after a full-screen ad closes. A notification-driven ad without a qualifying
     * click shows a dialog and grants nothing. With a qualifying click, the hours are the
     * notification's installed-reward points divided by the cost of one day, using integer
     * division. With no notification, the delegate gets onCompleteClickFullAds.
     */
    public void checkQualifiedBunus() {
        if (tmpObjNotification != null && bIsQualifiedBonus == false) {
            AlertDialog.Builder builder = new AlertDialog.Builder(controller);
            builder.setTitle("NORROLIN ADS SDK");
            builder.setMessage("Bạn phai click quang cao moi duoc thuong!");
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            builder.create().show();
        } else if (tmpObjNotification != null && bIsQualifiedBonus == true) {
            // Example: 250 points with a cost of 100 grant 2 hours, and 90 points grant 0. A cost
            // of 0 throws ArithmeticException.
            int rewardPointUser = tmpObjNotification.getInstalledRewardPoints();
            int rewardPointCost = ServerConfig.getInstance().getCostOneDayFreeAd();
            int rewardAddHours = rewardPointUser / rewardPointCost;

            NotificationsHelper.getInstance().addAdFreeHours(rewardAddHours);
            AlertDialog.Builder builder = new AlertDialog.Builder(controller);
            builder.setTitle("Chúc mừng");
            builder.setMessage(String.format("Bạn được tặng %d giờ không phải xem quảng cáo!", rewardAddHours));
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            builder.create().show();
        } else {
            if (tmpObjNotification == null) {
                delegate.onCompleteClickFullAds(bIsQualifiedBonus);
            }
        }
    }

    /**
     * Must be called after showInterstitialAd(int, Notification) and before checkQualifiedBunus,
     * because every show call clears the flag.
     */
    public void saveQualifiedBonus(boolean bIsQualifiedBonus) {
        this.bIsQualifiedBonus = bIsQualifiedBonus;
    }

    /**
     * Notification-driven show that bypasses every gate except internet. It counts as both
     * app-open and recirculation, so AdMob and Facebook are passed over and no spacing expiry is
     * saved. A null notification leaves the earlier bonus state as it was. The listener is null,
     * so no callback reports failure.
     */
    public void showInterstitialAd(int ads_type, Notification objNotification) {
        if (objNotification != null) {
            tmpObjNotification = objNotification;
            bIsQualifiedBonus = false;
        }
        boolean bEnableOpenAppAds = true;
        boolean bIsForRecirculation = true;
        startShowInterstitialAd(ads_type, bEnableOpenAppAds, bIsForRecirculation, null);
    }

    /**
     * Checks four gates in order: warm-up, spacing expiry, product type and ad-free hours. Each
     * failure returns false and, in debug mode, explains itself in a dialog. The spacing value is
     * only reset once its expiry has passed, even if a later gate then refuses.
     */
    public boolean checkShowInterstitial() {
        if (bAllowShowInterstitial == false) {
            if(DebugConfig.isDebugMode) {
                AlertDialog.Builder builder = new AlertDialog.Builder(controller);
                builder.setTitle("Thông báo");
                builder.setMessage("Không hiện được vì chưa hết thời gian config!");
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                builder.create().show();
            }

            return false;
        }


        // interstitialAdFreeExpiredDate is compared against the wall clock in milliseconds.
        // Example: an expiry 45000 ms ahead reports 45 seconds remaining.
        if (AppDataManager.getInstance().interstitialAdFreeExpiredDate > System.currentTimeMillis()) {
            if(DebugConfig.isDebugMode) {
                AlertDialog.Builder builder = new AlertDialog.Builder(controller);
                builder.setTitle("NORROLIN ADS SDK");
                long inAdfreeSessionInSeconds = (AppDataManager.getInstance().interstitialAdFreeExpiredDate - System.currentTimeMillis()) / 1000;
                builder.setMessage(String.format("showInterstitialAd:In %ds remaining of interstitial ad free time interval.", inAdfreeSessionInSeconds));
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                builder.create().show();
            }
            return false;
        }

        // Reached only when the stored expiry is not in the future, so the reset to -1 happens
        // once the spacing gap is over.
        AppDataManager.getInstance().saveInterstitialAdFreeExpiredDate(-1L);

        // Product type 2 blocks every interstitial that reaches this gate, as the log line states.
        if (AppDataManager.getInstance().productType == 2) {
            Log.d(LOG, "showInterstitialAd:NOT SHOW because this is Pro Version");
            if(DebugConfig.isDebugMode) {
                AlertDialog.Builder builder = new AlertDialog.Builder(controller);
                builder.setTitle("NORROLIN ADS SDK");
                builder.setMessage("showInterstitialAd:NOT SHOW because this is Pro Version.");
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                builder.create().show();
            }

            return false;
        }

        // Ad-free hours, such as those granted by checkQualifiedBunus, block ordinary
        // interstitials as well as hiding the banner.
        if (NotificationsHelper.getInstance().isInAdFreeTime()) {
            if(DebugConfig.isDebugMode) {
                AlertDialog.Builder builder = new AlertDialog.Builder(controller);
                builder.setTitle("NORROLIN ADS SDK");
                builder.setMessage("showInterstitialAd: NOT SHOW because In Ad-Free time!");
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                builder.create().show();
            }
            return false;
        }

        return true;
    }

    /**
     * Walks the list for the requested type, starting at the current index, and shows the first
     * ready network. A known network that is not ready moves the index on once and ends the loop,
     * so one call tries at most one known network. Unknown or excluded names are skipped and the
     * loop goes on. Example: [facebook, admob, mopub] at index 0 with recirculation skips facebook
     * and admob and tries mopub.
     */
    private void startShowInterstitialAd(int ads_type, boolean bEnableOpenAppAds, boolean bIsForRecirculation, ICloseInterstitalAd listener) {
        // Without internet only the listener is told. No index moves and no network is
        // reconfigured.
        if(!com.norrolin.vdframework_android.utils.Utils.checkInternetConnection(controller))  {
            if (listener != null) {
                listener.onNotShowInterstitialAd();
            }
            return;
        }

        boolean bSuccess = false;
        // Resets the native frequency counter on every attempt made online, even when nothing ends
        // up shown.
        ServerConfig.getInstance().setFrequencyShowNativeAd(0);
        // Type 2 serves adcolony, mopub and, when not recirculating, admob from the video list.
        // Facebook and other names are passed over.
        if (ads_type == 2) {
            if (currentRunningInterstitialVideoAd() != null) {

                // The getter inside the loop cannot wrap here, because the loop condition already
                // keeps the index within the list.
                while (currentInterstitialVideoAdNetworkIndex < interstitialVideoAdNetworkGroup.size()) {
                    String adId = currentRunningInterstitialVideoAd();
                    if (adId.equalsIgnoreCase("adcolony")) {
                        if (AdColonyHelper.getInstance().isInterstitialVideoReady()) {
                            AdColonyHelper.getInstance().showVideoInterstitial(listener);
                            bSuccess = true;
                            break;
                        } else {
                            currentInterstitialVideoAdNetworkIndex++;
                            break;
                        }
                    } else if (bIsForRecirculation == false && adId.equalsIgnoreCase("admob")) {
                        if (AdMobHelper.getInstance().isInterstitialVideoReady()) {
                            AdMobHelper.getInstance().showVideoInterstitial(listener);
                            bSuccess = true;
                            break;
                        } else {
                            currentInterstitialVideoAdNetworkIndex++;
                            break;
                        }
                    } else if (adId.equalsIgnoreCase("mopub")) {
                        if (MoPubHelper.getInstance().isInterstitialVideoReady()) {
                            MoPubHelper.getInstance().showVideoInterstitial(listener);
                            bSuccess = true;
                            break;
                        } else {
                            currentInterstitialVideoAdNetworkIndex++;
                            break;
                        }
                    } else {
                        currentInterstitialVideoAdNetworkIndex++;
                    }
                }
            }
        } else if(ads_type == 1) {
            //AD IMAGE
            while (currentInterstitialAdNetworkIndex < interstitialAdNetworkGroup.size()) {
                String adId = currentRunningInterstitialAd();
                if(adId == null)
                    break;
                if (bIsForRecirculation == false && adId.equalsIgnoreCase("admob")) {

                    if (AdMobHelper.getInstance().isInterstitialImageReady()) {
                        AdMobHelper.getInstance().showImageInterstitial(listener);
                        bSuccess = true;
                        break;
                    } else {
                        currentInterstitialAdNetworkIndex++;
                        break;
                    }

                } else if (bIsForRecirculation == false && adId.equalsIgnoreCase("facebook")) {
                    if (FacebookHelper.getInstance().isInterstitialImageReady()) {
                        FacebookHelper.getInstance().showInterstitial(listener);
                        bSuccess = true;
                        break;
                    } else {
                        currentInterstitialAdNetworkIndex++;
                        break;
                    }

                } else if (adId.equalsIgnoreCase("mopub")) {
                    if (MoPubHelper.getInstance().isInterstitialImageReady()) {
                        MoPubHelper.getInstance().showImageInterstitial(listener);
                        bSuccess = true;
                        break;
                    } else {
                        currentInterstitialAdNetworkIndex++;
                        break;
                    }
                } else {
                    currentInterstitialAdNetworkIndex++;
                }
            }
        } else {
            //FULL ADS
            while (currentInterstitialAdNetworkIndex < interstitialAdNetworkGroup.size()) {
                String adId = currentRunningInterstitialAd();
                if (adId.equalsIgnoreCase("adcolony")) {
                    if (AdColonyHelper.getInstance().isInterstitialVideoReady()) {
                        AdColonyHelper.getInstance().showVideoInterstitial(listener);
                        bSuccess = true;
                        break;
                    } else {
                        currentInterstitialAdNetworkIndex++;
                        break;
                    }
                } else if (bIsForRecirculation == false && adId.equalsIgnoreCase("admob")) {

                    if (AdMobHelper.getInstance().isInterstitialImageReady()) {
                        // Draws a number from Utils.getRandomNumber(0, 100). A draw below the
                        // server percentage tries video first; any other draw tries the image
                        // first, and each falls back to the other. Example: with 30 percent, a
                        // draw of 12 tries video and a draw of 75 tries the image.
                        if(ads_type == 0) {
                            //DEFAULT FULL ADS - IMAGE VIDEO
                            int nRandom = ServerConfig.getInstance().getPercentVideoInterstitalAd();
                            int randomNumber = com.norrolin.vdframework_android.utils.Utils.getRandomNumber(0, 100, new Random());
                            if(randomNumber < nRandom) {
                                if (AdMobHelper.getInstance().isInterstitialVideoReady()) {
                                    AdMobHelper.getInstance().showVideoInterstitial(listener);
                                } else if(AdMobHelper.getInstance().isInterstitialImageReady()) {
                                    AdMobHelper.getInstance().showImageInterstitial(listener);
                                }
                            } else {
                                if(AdMobHelper.getInstance().isInterstitialImageReady()) {
                                    AdMobHelper.getInstance().showImageInterstitial(listener);
                                } else if(AdMobHelper.getInstance().isInterstitialVideoReady()) {
                                    AdMobHelper.getInstance().showVideoInterstitial(listener);
                                }
                            }

                        }else {
                            //DEFAULT FULL ADS - IMAGE
                            AdMobHelper.getInstance().showImageInterstitial(listener);
                        }
                        // Success is recorded once the image was seen ready, whichever of the two
                        // kinds was then shown.
                        bSuccess = true;
                        break;
                    } else {
                        currentInterstitialAdNetworkIndex++;
                        break;
                    }

                } else if (adId.equalsIgnoreCase("mopub")) {
                    if (MoPubHelper.getInstance().isInterstitialImageReady()) {
                        if(ads_type == 0) {
                            //DEFAULT FULL ADS - IMAGE VIDEO
                            int nRandom = ServerConfig.getInstance().getPercentVideoInterstitalAd();
                            int randomNumber = com.norrolin.vdframework_android.utils.Utils.getRandomNumber(0, 100, new Random());
                            if(randomNumber < nRandom) {
                                if (MoPubHelper.getInstance().isInterstitialVideoReady()) {
                                    MoPubHelper.getInstance().showVideoInterstitial(listener);
                                } else if(MoPubHelper.getInstance().isInterstitialImageReady()) {
                                    MoPubHelper.getInstance().showImageInterstitial(listener);
                                }
                            } else {
                                if(MoPubHelper.getInstance().isInterstitialImageReady()) {
                                    MoPubHelper.getInstance().showImageInterstitial(listener);
                                } else if(MoPubHelper.getInstance().isInterstitialVideoReady()) {
                                    MoPubHelper.getInstance().showVideoInterstitial(listener);
                                }
                            }
                        }else {
                            //DEFAULT FULL ADS - IMAGE
                            MoPubHelper.getInstance().showImageInterstitial(listener);
                        }
                        bSuccess = true;
                        break;
                    } else {
                        currentInterstitialAdNetworkIndex++;
                        break;
                    }
                } else if (bIsForRecirculation == false && adId.equalsIgnoreCase("facebook")) {
                    if (FacebookHelper.getInstance().isInterstitialImageReady()) {
                        FacebookHelper.getInstance().showInterstitial(listener);
                        bSuccess = true;
                        break;
                    } else {
                        currentInterstitialAdNetworkIndex++;
                        break;
                    }

                } else {
                    currentInterstitialAdNetworkIndex++;
                }
            }
        }



        // After an ad is shown for a request that is not app-open, the next ordinary interstitial
        // is blocked for the server's minimum gap. The gap in seconds is multiplied by 1000 before
        // saving, so 60 becomes 60000.
        if(bSuccess && !bEnableOpenAppAds) {
            long interval = ServerConfig.getInstance().getFullScreenAdFreeBetweenAdShowMinTimeInterval() * 1000;
            AppDataManager.getInstance().saveInterstitialAdFreeExpiredDate(interval);

            //RECIRCULATE
            if(ServerConfig.getInstance().getRecirculateAdNetworkEnable() > 0) {
                if(ads_type == 2) {
                    if(currentInterstitialVideoAdNetworkIndex >= interstitialVideoAdNetworkGroup.size()) {
                        currentInterstitialVideoAdNetworkIndex= 0;
                    } else {
                        currentInterstitialVideoAdNetworkIndex++;
                    }
                }else {
                    if(currentInterstitialAdNetworkIndex >= interstitialAdNetworkGroup.size()) {
                        currentInterstitialAdNetworkIndex= 0;
                    } else {
                        currentInterstitialAdNetworkIndex++;
                    }
                }
            }
        }

        // When nothing was shown, the listener gets onNoAdsToShowInterstitialAd. Both indexes are
        // wrapped, and the network now current is configured again so that a later call can find
        // it ready.
        if(bSuccess == false) {
            if (listener != null) {
                listener.onNoAdsToShowInterstitialAd();
            }

            if (currentInterstitialVideoAdNetworkIndex >= interstitialVideoAdNetworkGroup.size()) {
                currentInterstitialVideoAdNetworkIndex = 0;
            }

            if (currentInterstitialAdNetworkIndex >= interstitialAdNetworkGroup.size()) {
                currentInterstitialAdNetworkIndex = 0;
            }

            // For video, only adcolony and the AdMob rewarded setup are re-prepared. A mopub entry
            // gets nothing here.
            if (ads_type == 2) {
                if (interstitialVideoAdNetworkGroup != null && interstitialVideoAdNetworkGroup.size() > 0) {

                    String adNetwork = interstitialVideoAdNetworkGroup.get(currentInterstitialVideoAdNetworkIndex);
                    switch (adNetwork) {
                        case "adcolony": {
                            AdColonyHelper.getInstance().configure(controller);
                            break;
                        }
                        case "admob": {
                            AdMobHelper.getInstance().configureReward(controller);
                            break;
                        }
                    }
                }
            } else {
                // The configure switch is case-sensitive, so a mixed-case name that the loop
                // matched through equalsIgnoreCase is not configured again.
                if (interstitialAdNetworkGroup != null && interstitialAdNetworkGroup.size() > currentInterstitialAdNetworkIndex) {
                    String adNetwork = interstitialAdNetworkGroup.get(currentInterstitialAdNetworkIndex);
                    switch (adNetwork) {
                        case "mopub": {
                            MoPubHelper.getInstance().configure(controller);
                            break;
                        }
                        case "facebook": {
                            FacebookHelper.getInstance().configure(controller);
                            break;
                        }
                        case "admob": {
                            AdMobHelper.getInstance().configure(controller);
                            break;
                        }
                    }
                }
            }
        }

    }
    //endregion

    //region Video Interstitial Ad Network
    public void showVideoInterstitialAd(boolean bEnableOpenAppAds, OnWatchedAdsListener listener) {
        tmpObjNotification = null;
        bIsQualifiedBonus = false;
        startShowVideoInterstitialAd(bEnableOpenAppAds, listener);
    }

    /**
     * The watched listener goes to AdColony and MoPub. AdMob gets neither the listener nor a close
     * callback. Without internet the call returns silently.
     */
    private void startShowVideoInterstitialAd(boolean bEnableOpenAppAds, OnWatchedAdsListener listener) {
        if(!com.norrolin.vdframework_android.utils.Utils.checkInternetConnection(controller))  {
            return;
        }

        ServerConfig.getInstance().setFrequencyShowNativeAd(0);
        if (currentRunningInterstitialVideoAd() != null) {
            // Unlike the interstitial loop, a network that is not ready does not stop this loop,
            // so one call tries every entry up to the end. Example: [adcolony, mopub] with neither
            // ready moves the index 0, 1, 2, and the next call's getter wraps it to 0.
            while (currentInterstitialVideoAdNetworkIndex < interstitialVideoAdNetworkGroup.size()) {
                String adId = currentRunningInterstitialVideoAd();
                if (adId.equalsIgnoreCase("adcolony")) {
                    if (AdColonyHelper.getInstance().isInterstitialVideoReady()) {
                        AdColonyHelper.getInstance().setOnWatchedAdsListener(listener);
                        AdColonyHelper.getInstance().showVideoInterstitial(null);
                        return;
                    } else {
                        currentInterstitialVideoAdNetworkIndex++;
                    }
                } else if (bEnableOpenAppAds == false && adId.equalsIgnoreCase("admob")) {
                    if (AdMobHelper.getInstance().isInterstitialVideoReady()) {
                        AdMobHelper.getInstance().showVideoInterstitial(null);
                        return;
                    } else {
                        currentInterstitialVideoAdNetworkIndex++;
                    }
                } else if (adId.equalsIgnoreCase("mopub")) {
                    if (MoPubHelper.getInstance().isInterstitialVideoReady()) {
                        MoPubHelper.getInstance().setOnWatchedAdsListener(listener);
                        MoPubHelper.getInstance().showVideoInterstitial(null);
                        return;
                    } else {
                        currentInterstitialVideoAdNetworkIndex++;
                    }
                } else {
                    currentInterstitialVideoAdNetworkIndex++;
                }
            }
        }
    }
    //endregion

    //region Reward Ad Network
    public boolean isRewardedAdAvailable() {
        if (interstitialVideoAdNetworkGroup.contains("adcolony")) {
            if (AdColonyHelper.getInstance().isInterstitialVideoReady()) {
                return true;
            }
        }

        if (interstitialVideoAdNetworkGroup.contains("admob")) {
            if (AdMobHelper.getInstance().isInterstitialRewardedVideoReady()) {
                return true;
            }
        }

        return false;
    }
    public void showRewardedVideo(OnWatchedAdsListener listener) {
        tmpObjNotification = null;
        bIsQualifiedBonus = false;
        startShowRewardedVideo(listener);
    }

    /**
     * Same scan as startShowInterstitialVideoAd over the video list, but AdMob serves its rewarded
     * video with the watched listener, and mopub entries are passed over. Without internet it
     * returns silently.
     */
    private void startShowRewardedVideo(OnWatchedAdsListener listener) {
        if(!com.norrolin.vdframework_android.utils.Utils.checkInternetConnection(controller))  return;

        ServerConfig.getInstance().setFrequencyShowNativeAd(0);
        if (currentRunningInterstitialVideoAd() != null) {
            while (currentInterstitialVideoAdNetworkIndex < interstitialVideoAdNetworkGroup.size()) {
                String adId = currentRunningInterstitialVideoAd();
                if (adId.equalsIgnoreCase("adcolony")) {
                    if (AdColonyHelper.getInstance().isInterstitialVideoReady()) {
                        AdColonyHelper.getInstance().setOnWatchedAdsListener(listener);
                        AdColonyHelper.getInstance().showVideoInterstitial(null);
                        return;
                    } else {
                        currentInterstitialVideoAdNetworkIndex++;
                    }
                } else if (adId.equalsIgnoreCase("admob")) {
                    if (AdMobHelper.getInstance().isInterstitialRewardedVideoReady()) {
                        AdMobHelper.getInstance().setOnWatchedAdsListener(listener);
                        AdMobHelper.getInstance().showRewardedVideoInterstitial(null);
                        return;
                    } else {
                        currentInterstitialVideoAdNetworkIndex++;
                    }
                } else {
                    currentInterstitialVideoAdNetworkIndex++;
                }
            }
        }
    }
    //endregion

    //region Native Ad Network

    public void updateCurrentRunningNativeAd(boolean bForLoadNewAds) {
        int nsize = nativeAdNetworkGroup.size();
        if (!bForLoadNewAds || nsize <= 1) {
            currentNativeAdNetworkIndex++;
            if (currentNativeAdNetworkIndex >= nsize) {
                currentNativeAdNetworkIndex = 0;
            }
            return;
        }

        if (bForLoadNewAds) {
            currentNativeAdNetworkIndex++;
            if (currentNativeAdNetworkIndex >= nsize) {
                currentNativeAdNetworkIndex = 0;
            }

            // skip networks that are in the removed list
            boolean isAvailable = !removeNativeAdNetworkGroup.isEmpty();
            // nTried caps the skip loop at nsize rounds, so a list where every name is removed
            // cannot loop forever.
            int nTried = 0;
            // Keeps advancing while the current network appears in removeNativeAdNetworkGroup.
            // Example: networks facebook, mopub, admob with mopub removed. From facebook the index
            // moves to mopub, which matches, then to admob, which matches nothing and ends the
            // loop. With every network removed it stops after one full round.
            while (isAvailable && nTried++ < nsize) {
                for (int i = 0; i < removeNativeAdNetworkGroup.size(); i++) {
                    if (nativeAdNetworkGroup.get(currentNativeAdNetworkIndex).equals(removeNativeAdNetworkGroup.get(i))) {
                        isAvailable = true;
                        currentNativeAdNetworkIndex++;
                        if (currentNativeAdNetworkIndex >= nsize) {
                            currentNativeAdNetworkIndex = 0;
                        }
                        break;
                    } else {
                        isAvailable = false;
                    }
                }
            }
        }
    }

    public int getIndexCurrentNetworkNative() {
        return indexCurrentNetworkNative;
    }

    public boolean isAllNativeFail() {
        return isAllNativeFail;
    }

    public void setAllNativeFail(boolean allNativeFail) {
        isAllNativeFail = allNativeFail;
    }

    public boolean isHasNewNativeAds() {
        return isHasNewNativeAds;
    }

    public void setHasNewNativeAds(boolean hasNewNativeAds) {
        isHasNewNativeAds = hasNewNativeAds;
    }

    /**
     * Called when a network's native ad loads. It records the network for getBackFillNativeAd and
     * clears the all-failed flag, so a later total failure can again trigger one reset and reload.
     */
    public void setCurrentNativeAds(int indexNetWork) {
        indexCurrentNetworkNative = indexNetWork;
        setAllNativeFail(false);
        if (!firstShowNative) {
            firstShowNative = true;
        }
    }

    public int getCurrentNativeAdNetworkIndex() {
        return currentNativeAdNetworkIndex;
    }

    /**
     * Advances to the next native network and requests an ad from it. If that network's error flag
     * is set, it advances once more and requests from the next network only when no native load is
     * in flight and that network has neither an error nor a loaded ad. Error code 1203 blocks
     * Facebook the same way as its error flag. After the mopub case, the branch is chosen by
     * DefaultAdIdKeys.isCurrentNativeNetwork, checked in the order facebook, admob, adxcorp.
     * Requires a non-empty native list and the delegate.
     */
    public void loadNativeAd(boolean bForLoadNewAds) {
        getInstance().updateCurrentRunningNativeAd(bForLoadNewAds);
        if (getInstance().currentRunningNativeAd().equals("mopub")) {
            // The first request for the current network checks only its error flag, not whether
            // any load is already in flight. Only the fallback requests below require every
            // network to be idle.
            if (NativeAdHelper.getInstance().getErrorNativeAdMopub() == false) {
                delegate.loadNativeAdMopub();
            } else {
                //mopub error -> next network
                getInstance().updateCurrentRunningNativeAd(bForLoadNewAds);
                if (getInstance().currentRunningNativeAd().equals("facebook")) {
                    if (!NativeAdHelper.getInstance().getLoadingNativeAd() &&
                            !NativeAdHelper.getInstance().getLoadingNativeMopub() &&
                            !NativeAdHelper.getInstance().getLoadingNativeAdmob() &&
                            !NativeAdHelper.isLoadingNativeAdxcorp() &&
                            NativeAdHelper.getInstance().getErrorNativead() == false &&
                            NativeAdHelper.getInstance().getErrorCodeNativead() != 1203 &&
                            !NativeAdHelper.getInstance().getLoadedNativeAd()) {
                        delegate.loadNativeAdFacebook();
                    }
                } else if (DefaultAdIdKeys.isCurrentNativeNetwork("admob")) {
                    if (!NativeAdHelper.getInstance().getLoadingNativeAd() &&
                            !NativeAdHelper.getInstance().getLoadingNativeMopub() &&
                            !NativeAdHelper.getInstance().getLoadingNativeAdmob() &&
                            !NativeAdHelper.isLoadingNativeAdxcorp() &&
                            NativeAdHelper.getInstance().getErrorNativeAdmob() == false &&
                            !NativeAdHelper.getInstance().getLoadedNativeAdmob()) {
                        delegate.loadNativeAdAdmob();
                    }
                } else if (DefaultAdIdKeys.isCurrentNativeNetwork("adxcorp")) {
                    if (!NativeAdHelper.getInstance().getLoadingNativeAd() &&
                            !NativeAdHelper.getInstance().getLoadingNativeMopub() &&
                            !NativeAdHelper.getInstance().getLoadingNativeAdmob() &&
                            !NativeAdHelper.isLoadingNativeAdxcorp() &&
                            !NativeAdHelper.isErrorNativeAdxcorp() &&
                            !NativeAdHelper.isLoadedNativeAdxcorp()) {
                        delegate.loadNativeAdxcorp();
                    }
                }
            }
        } else if (DefaultAdIdKeys.isCurrentNativeNetwork("facebook")) {
            if (NativeAdHelper.getInstance().getErrorNativead() == false &&
                    NativeAdHelper.getInstance().getErrorCodeNativead() != 1203) {
                delegate.loadNativeAdFacebook();
            } else {
                // Example: with [facebook, admob] and Facebook failed, the index moves to admob,
                // and AdMob is requested only if no network is loading and AdMob has no error and
                // no loaded ad.
                getInstance().updateCurrentRunningNativeAd(bForLoadNewAds);
                if (getInstance().currentRunningNativeAd().equals("mopub")) {
                    if (!NativeAdHelper.getInstance().getLoadingNativeAd() &&
                            !NativeAdHelper.getInstance().getLoadingNativeMopub() &&
                            !NativeAdHelper.getInstance().getLoadingNativeAdmob() &&
                            !NativeAdHelper.isLoadingNativeAdxcorp() &&
                            NativeAdHelper.getInstance().getErrorNativeAdMopub() == false &&
                            !NativeAdHelper.getInstance().getLoadedNativeMopub()) {
                        delegate.loadNativeAdMopub();
                    }
                } else if (DefaultAdIdKeys.isCurrentNativeNetwork("admob")) {
                    if (!NativeAdHelper.getInstance().getLoadingNativeAd() &&
                            !NativeAdHelper.getInstance().getLoadingNativeMopub() &&
                            !NativeAdHelper.getInstance().getLoadingNativeAdmob() &&
                            !NativeAdHelper.isLoadingNativeAdxcorp() &&
                            NativeAdHelper.getInstance().getErrorNativeAdmob() == false &&
                            !NativeAdHelper.getInstance().getLoadedNativeAdmob()) {
                        delegate.loadNativeAdAdmob();
                    }
                } else if (DefaultAdIdKeys.isCurrentNativeNetwork("adxcorp")) {
                    if (!NativeAdHelper.getInstance().getLoadingNativeAd() &&
                            !NativeAdHelper.getInstance().getLoadingNativeMopub() &&
                            !NativeAdHelper.getInstance().getLoadingNativeAdmob() &&
                            !NativeAdHelper.isLoadingNativeAdxcorp() &&
                            !NativeAdHelper.isErrorNativeAdxcorp() &&
                            !NativeAdHelper.isLoadedNativeAdxcorp()) {
                        delegate.loadNativeAdxcorp();
                    }
                }
            }
        } else if (DefaultAdIdKeys.isCurrentNativeNetwork("admob")) {
            // Same shape for AdMob. On error it advances and tries the network it lands on,
            // checking mopub, facebook and adxcorp.
            if (NativeAdHelper.getInstance().getErrorNativeAdmob() == false) {
                delegate.loadNativeAdAdmob();
            } else {
                getInstance().updateCurrentRunningNativeAd(bForLoadNewAds);
                if (getInstance().currentRunningNativeAd().equals("mopub")) {
                    if (!NativeAdHelper.getInstance().getLoadingNativeAd() &&
                            !NativeAdHelper.getInstance().getLoadingNativeMopub() &&
                            !NativeAdHelper.getInstance().getLoadingNativeAdmob() &&
                            !NativeAdHelper.isLoadingNativeAdxcorp() &&
                            NativeAdHelper.getInstance().getErrorNativeAdMopub() == false &&
                            !NativeAdHelper.getInstance().getLoadedNativeMopub()) {
                        delegate.loadNativeAdMopub();
                    }
                } else if (DefaultAdIdKeys.isCurrentNativeNetwork("facebook")) {
                    if (!NativeAdHelper.getInstance().getLoadingNativeAd() &&
                            !NativeAdHelper.getInstance().getLoadingNativeMopub() &&
                            !NativeAdHelper.getInstance().getLoadingNativeAdmob() &&
                            !NativeAdHelper.isLoadingNativeAdxcorp() &&
                            NativeAdHelper.getInstance().getErrorNativead() == false &&
                            NativeAdHelper.getInstance().getErrorCodeNativead() != 1203 &&
                            !NativeAdHelper.getInstance().getLoadedNativeAd()) {
                        delegate.loadNativeAdFacebook();
                    }
                } else if (DefaultAdIdKeys.isCurrentNativeNetwork("adxcorp")) {
                    if (!NativeAdHelper.getInstance().getLoadingNativeAd() &&
                            !NativeAdHelper.getInstance().getLoadingNativeMopub() &&
                            !NativeAdHelper.getInstance().getLoadingNativeAdmob() &&
                            !NativeAdHelper.isLoadingNativeAdxcorp() &&
                            !NativeAdHelper.isErrorNativeAdxcorp() &&
                            !NativeAdHelper.isLoadedNativeAdxcorp()) {
                        delegate.loadNativeAdxcorp();
                    }
                }
            }
        } else if (DefaultAdIdKeys.isCurrentNativeNetwork("adxcorp")) {
            // Adxcorp's state is read through static NativeAdHelper methods, unlike the instance
            // getters of the other three networks.
            if (!NativeAdHelper.isErrorNativeAdxcorp()) {
                delegate.loadNativeAdxcorp();
            } else {
                getInstance().updateCurrentRunningNativeAd(bForLoadNewAds);
                if (getInstance().currentRunningNativeAd().equals("mopub")) {
                    if (!NativeAdHelper.getInstance().getLoadingNativeAd() &&
                            !NativeAdHelper.getInstance().getLoadingNativeMopub() &&
                            !NativeAdHelper.getInstance().getLoadingNativeAdmob() &&
                            !NativeAdHelper.isLoadingNativeAdxcorp() &&
                            NativeAdHelper.getInstance().getErrorNativeAdMopub() == false &&
                            !NativeAdHelper.getInstance().getLoadedNativeMopub()) {
                        delegate.loadNativeAdMopub();
                    }
                } else if (DefaultAdIdKeys.isCurrentNativeNetwork("facebook")) {
                    if (!NativeAdHelper.getInstance().getLoadingNativeAd() &&
                            !NativeAdHelper.getInstance().getLoadingNativeMopub() &&
                            !NativeAdHelper.getInstance().getLoadingNativeAdmob() &&
                            !NativeAdHelper.isLoadingNativeAdxcorp() &&
                            NativeAdHelper.getInstance().getErrorNativead() == false &&
                            NativeAdHelper.getInstance().getErrorCodeNativead() != 1203 &&
                            !NativeAdHelper.getInstance().getLoadedNativeAd()) {
                        delegate.loadNativeAdFacebook();
                    }
                } else if (DefaultAdIdKeys.isCurrentNativeNetwork("admob")) {
                    if (!NativeAdHelper.getInstance().getLoadingNativeAd() &&
                            !NativeAdHelper.getInstance().getLoadingNativeMopub() &&
                            !NativeAdHelper.getInstance().getLoadingNativeAdmob() &&
                            !NativeAdHelper.isLoadingNativeAdxcorp() &&
                            NativeAdHelper.getInstance().getErrorNativeAdmob() == false &&
                            !NativeAdHelper.getInstance().getLoadedNativeAdmob()) {
                        delegate.loadNativeAdAdmob();
                    }
                }
            }
        }
    }

    /**
     * Clears Facebook's loaded flag before loadNewAds, so the call loads a fresh ad instead of
     * setting up the one just shown. The same clear-then-load pattern follows for AdMob, MoPub and
     * Adxcorp.
     */
    public void loadNewNativeFacebook(boolean bForLoadNewAds) {
        NativeAdHelper.getInstance().setLoadedNativeAd(false);
        loadNewAds(bForLoadNewAds);
    }

    public void loadNewNativeAdmob(boolean bForLoadNewAds) {
        NativeAdHelper.getInstance().setLoadedNativeAdmob(false);
        loadNewAds(bForLoadNewAds);
    }

    public void loadNewNativeMopub(boolean bForLoadNewAds) {
        NativeAdHelper.getInstance().setLoadedNativeMopub(false);
        loadNewAds(bForLoadNewAds);
    }

    public void loadNewNativeAdxcorp(boolean bForLoadNewAds) {
        NativeAdHelper.getInstance().setLoadedNativeAdxcorp(false);
        loadNewAds(bForLoadNewAds);
    }

    /**
     * Asks the native helper for a MoPub native ad directly, bypassing rotation and all loading
     * and error flags.
     */
    public void loadNativeMopub() {
        NativeAdHelper.getInstance().makeRequestMopubNative();
    }

    /**
     * Loads or redisplays the native ad. The scheme comes from the server recirculation setting,
     * and values other than 0 or 1 do nothing. The parameter turns on removal-list checks. Scheme
     * 0 serves the current network, checked in the order facebook, mopub, admob, adxcorp. A loading
     * network is left alone, and an error moves on to another network. Otherwise the network loads
     * a new ad, or sets up the one already loaded.
     */
    public void loadNewAds(boolean bEnableRemoveNativeAd) {
        //Luoc do 1:
        if (ServerConfig.getInstance().getRecirculateAdNetworkEnable() == 0) {
            // Only the current network is handled here; the others are reached through the
            // reCirculate methods.
            if (DefaultAdIdKeys.isCurrentNativeNetwork("facebook")) {
                // An empty branch: while Facebook is loading the call does nothing, so repeated
                // calls do not start overlapping loads.
                if (NativeAdHelper.getInstance().getLoadingNativeAd()) {
                } else if (NativeAdHelper.getInstance().getErrorCodeNativead() == 1203 ||
                        NativeAdHelper.getInstance().getErrorNativead()) {
                    reCirculateAdNetWorkFB(bEnableRemoveNativeAd);
                } else {
                    // With removal checks on, a Facebook entry in the removal list goes to
                    // recirculation instead of loading or being set up. Example: with a removal
                    // list of [facebook], a loaded Facebook ad is passed over for the next
                    // network.
                    if (NativeAdHelper.getInstance().getLoadedNativeAd() == false) {
                        if (bEnableRemoveNativeAd) {
                            if (checkIsRemoveCurrentNativeNetwork()) {
                                reCirculateAdNetWorkFB(bEnableRemoveNativeAd);
                            } else {
                                if (delegate != null) {
                                    delegate.loadNativeAdFacebook();
                                }
                            }
                        } else {
                            if (delegate != null) {
                                delegate.loadNativeAdFacebook();
                            }
                        }

                    } else {
                        if (bEnableRemoveNativeAd) {
                            if (checkIsRemoveCurrentNativeNetwork()) {
                                reCirculateAdNetWorkFB(bEnableRemoveNativeAd);
                            } else {
                                if (delegate != null) {
                                    delegate.setupNativeFBAds(bEnableRemoveNativeAd);
                                }
                            }
                        } else {
                            if (delegate != null) {
                                delegate.setupNativeFBAds(bEnableRemoveNativeAd);
                            }
                        }
                    }
                }
            } else if (DefaultAdIdKeys.isCurrentNativeNetwork("mopub")) {
                // MoPub, AdMob and Adxcorp repeat the Facebook flow: do nothing while loading,
                // recirculate on error or removal, load when nothing is loaded, and otherwise set
                // up the ad already loaded.
                if (NativeAdHelper.getInstance().getLoadingNativeMopub()) {

                } else if (NativeAdHelper.getInstance().getErrorNativeAdMopub()) {
                    reCirculateAdNetworkMopub(bEnableRemoveNativeAd);
                } else {
                    if (NativeAdHelper.getInstance().getLoadedNativeMopub() == false) {
                        if (bEnableRemoveNativeAd) {
                            if (checkIsRemoveCurrentNativeNetwork()) {
                                reCirculateAdNetworkMopub(bEnableRemoveNativeAd);
                            } else if (delegate != null) {
                                delegate.loadNativeAdMopub();
                            }
                        } else if (delegate != null) {
                            delegate.loadNativeAdMopub();
                        }
                    } else {
                        if (bEnableRemoveNativeAd) {
                            if (checkIsRemoveCurrentNativeNetwork()) {
                                reCirculateAdNetworkMopub(bEnableRemoveNativeAd);
                            } else if (delegate != null) {
                                delegate.setupNativeMopubAds(bEnableRemoveNativeAd);
                            }
                        } else if (delegate != null) {
                            delegate.setupNativeMopubAds(bEnableRemoveNativeAd);
                        }
                    }
                }
            } else if (DefaultAdIdKeys.isCurrentNativeNetwork("admob")) {
                if (NativeAdHelper.getInstance().getLoadingNativeAdmob()) {
                } else if (NativeAdHelper.getInstance().getErrorNativeAdmob()) {
                    reCirculateAdNetworkAdmob(bEnableRemoveNativeAd);
                } else {
                    if (NativeAdHelper.getInstance().getLoadedNativeAdmob() == false) {
                        if (bEnableRemoveNativeAd) {
                            if (checkIsRemoveCurrentNativeNetwork()) {
                                reCirculateAdNetworkAdmob(bEnableRemoveNativeAd);
                            } else if (delegate != null) {
                                delegate.loadNativeAdAdmob();
                            }
                        } else if (delegate != null) {
                            delegate.loadNativeAdAdmob();
                        }
                    } else {
                        if (bEnableRemoveNativeAd) {
                            if (checkIsRemoveCurrentNativeNetwork()) {
                                reCirculateAdNetworkAdmob(bEnableRemoveNativeAd);
                            } else if (delegate != null) {
                                delegate.setupNativeAdmobAds(bEnableRemoveNativeAd);
                            }
                        } else if (delegate != null) {
                            delegate.setupNativeAdmobAds(bEnableRemoveNativeAd);
                        }
                    }
                }
            } else if (DefaultAdIdKeys.isCurrentNativeNetwork("adxcorp")) {
                // Adxcorp nests its checks instead of using an empty loading branch; the outcome
                // matches the other networks.
                if (!NativeAdHelper.isLoadingNativeAdxcorp()) {
                    if (NativeAdHelper.isErrorNativeAdxcorp()) {
                        reCirculateAdNetworkAdxcorp(bEnableRemoveNativeAd);
                    } else {
                        if (!NativeAdHelper.isLoadedNativeAdxcorp()) {
                            if (bEnableRemoveNativeAd) {
                                if (checkIsRemoveCurrentNativeNetwork()) {
                                    reCirculateAdNetworkAdxcorp(bEnableRemoveNativeAd);
                                } else if (delegate != null) {
                                    delegate.loadNativeAdxcorp();
                                }
                            } else if (delegate != null) {
                                delegate.loadNativeAdxcorp();
                            }
                        } else {
                            if (bEnableRemoveNativeAd) {
                                if (checkIsRemoveCurrentNativeNetwork()) {
                                    reCirculateAdNetworkAdxcorp(bEnableRemoveNativeAd);
                                } else if (delegate != null) {
                                    delegate.setupNativeAdxcorpAds(bEnableRemoveNativeAd);
                                }
                            } else if (delegate != null) {
                                delegate.setupNativeAdxcorpAds(bEnableRemoveNativeAd);
                            }
                        }
                    }
                }
            }
        } else if (ServerConfig.getInstance().getRecirculateAdNetworkEnable() == 1) {

            //Luoc do 2:
            if (DefaultAdIdKeys.isCurrentNativeNetwork("mopub")) {
                // Scheme 1 waits while any network is loading, not just the current one. It hands
                // errors, missing ads and removed networks to loadNativeAd, which moves the index
                // itself.
                if (NativeAdHelper.getInstance().getLoadingNativeMopub()) {

                } else if (NativeAdHelper.getInstance().getLoadingNativeAd() ||
                        NativeAdHelper.isLoadingNativeAdxcorp() ||
                        NativeAdHelper.getInstance().getLoadingNativeAdmob()) {

                } else if (NativeAdHelper.getInstance().getErrorNativeAdMopub()) {
                    loadNativeAd(bEnableRemoveNativeAd);
                } else {
                    if (!NativeAdHelper.getInstance().getLoadedNativeMopub()) {
                        loadNativeAd(bEnableRemoveNativeAd);
                    } else {
                        if (bEnableRemoveNativeAd) {
                            if (checkIsRemoveCurrentNativeNetwork()) {
                                loadNativeAd(bEnableRemoveNativeAd);
                            } else if (delegate != null) {
                                delegate.setupNativeMopubAds(bEnableRemoveNativeAd);
                            }
                        } else if (delegate != null) {
                            delegate.setupNativeMopubAds(bEnableRemoveNativeAd);
                        }
                    }
                }
            } else if (DefaultAdIdKeys.isCurrentNativeNetwork("facebook")) {
                // Facebook's error code 1203 counts as an error here too, so that network is
                // passed to loadNativeAd for the next one.
                if (NativeAdHelper.getInstance().getLoadingNativeAd()) {
                } else if (NativeAdHelper.isLoadingNativeAdxcorp() ||
                        NativeAdHelper.getInstance().getLoadingNativeMopub() ||
                        NativeAdHelper.getInstance().getLoadingNativeAdmob()) {
                } else if (NativeAdHelper.getInstance().getErrorNativead() ||
                        NativeAdHelper.getInstance().getErrorCodeNativead() == 1203) {
                    loadNativeAd(bEnableRemoveNativeAd);
                } else {
                    if (!NativeAdHelper.getInstance().getLoadedNativeAd()) {
                        loadNativeAd(bEnableRemoveNativeAd);
                    } else {
                        if (bEnableRemoveNativeAd) {
                            if (checkIsRemoveCurrentNativeNetwork()) {
                                loadNativeAd(bEnableRemoveNativeAd);
                            } else if (delegate != null) {
                                delegate.setupNativeFBAds(bEnableRemoveNativeAd);
                            }
                        } else if (delegate != null) {
                            delegate.setupNativeFBAds(bEnableRemoveNativeAd);
                        }
                    }
                }
            } else if (DefaultAdIdKeys.isCurrentNativeNetwork("admob")) {
                if (NativeAdHelper.getInstance().getLoadingNativeAd()) {
                } else if (NativeAdHelper.isLoadingNativeAdxcorp() ||
                        NativeAdHelper.getInstance().getLoadingNativeMopub() ||
                        NativeAdHelper.getInstance().getLoadingNativeAdmob()) {
                } else if (NativeAdHelper.getInstance().getErrorNativeAdmob()) {
                    loadNativeAd(bEnableRemoveNativeAd);
                } else {
                    if (!NativeAdHelper.getInstance().getLoadedNativeAdmob()) {
                        loadNativeAd(bEnableRemoveNativeAd);
                    } else {
                        if (bEnableRemoveNativeAd) {
                            if (checkIsRemoveCurrentNativeNetwork()) {
                                loadNativeAd(bEnableRemoveNativeAd);
                            } else if (delegate != null) {
                                delegate.setupNativeAdmobAds(bEnableRemoveNativeAd);
                            }
                        } else if (delegate != null) {
                            delegate.setupNativeAdmobAds(bEnableRemoveNativeAd);
                        }
                    }
                }
            } else if (DefaultAdIdKeys.isCurrentNativeNetwork("adxcorp")) {
                if (NativeAdHelper.getInstance().getLoadingNativeAd()) {
                } else if (NativeAdHelper.isLoadingNativeAdxcorp() ||
                        NativeAdHelper.getInstance().getLoadingNativeMopub() ||
                        NativeAdHelper.getInstance().getLoadingNativeAdmob()) {
                } else if (NativeAdHelper.isErrorNativeAdxcorp()) {
                    loadNativeAd(bEnableRemoveNativeAd);
                } else {
                    if (!NativeAdHelper.isLoadedNativeAdxcorp()) {
                        loadNativeAd(bEnableRemoveNativeAd);
                    } else {
                        if (bEnableRemoveNativeAd) {
                            if (checkIsRemoveCurrentNativeNetwork()) {
                                loadNativeAd(bEnableRemoveNativeAd);
                            } else if (delegate != null) {
                                delegate.setupNativeAdxcorpAds(bEnableRemoveNativeAd);
                            }
                        } else if (delegate != null) {
                            delegate.setupNativeAdxcorpAds(bEnableRemoveNativeAd);
                        }
                    }
                }
            }
        }
    }

    /**
     * Used when Facebook failed or is in the removal list. After advancing, if the current entry
     * is not facebook, it tries that network, checked in the order mopub, admob,
     * adxcorp. Only that current network is considered. If it is loading, the method
     * returns. If it has no error, it loads or sets up. If it has an error, the all-failed retry
     * runs. The retry also runs when the index lands on facebook again.
     */
    private void reCirculateAdNetWorkFB(boolean bEnableRemoveNativeAd) {
        getInstance().updateCurrentRunningNativeAd(bEnableRemoveNativeAd);
        if (!getInstance().currentRunningNativeAd().equals("facebook")) {
            if (DefaultAdIdKeys.isCurrentNativeNetwork("mopub")) {
                if (NativeAdHelper.getInstance().getLoadingNativeMopub()) {
                    return;
                } else if (!NativeAdHelper.getInstance().getErrorNativeAdMopub()) {
                    if (NativeAdHelper.getInstance().getLoadedNativeMopub() == false) {
                        delegate.loadNativeAdMopub();
                    } else {
                        delegate.setupNativeMopubAds(bEnableRemoveNativeAd);
                    }
                    return;
                }
            } else if (DefaultAdIdKeys.isCurrentNativeNetwork("admob")) {
                if (NativeAdHelper.getInstance().getLoadingNativeAdmob()) {
                    return;
                } else if (!NativeAdHelper.getInstance().getErrorNativeAdmob()) {
                    if (NativeAdHelper.getInstance().getLoadedNativeAdmob() == false) {
                        delegate.loadNativeAdAdmob();
                    } else {
                        delegate.setupNativeAdmobAds(bEnableRemoveNativeAd);
                    }
                    return;
                }
            } else if (DefaultAdIdKeys.isCurrentNativeNetwork("adxcorp")) {
                if (NativeAdHelper.isLoadingNativeAdxcorp()) {
                    return;
                } else if (!NativeAdHelper.isErrorNativeAdxcorp()) {
                    if (NativeAdHelper.isLoadedNativeAdxcorp() == false) {
                        delegate.loadNativeAdxcorp();
                    } else {
                        delegate.setupNativeAdxcorpAds(bEnableRemoveNativeAd);
                    }
                    return;
                }
            }
        }
        reloadNativeWhenAllNetworkFail(bEnableRemoveNativeAd);
    }

    /**
     * Same as the Facebook version, with MoPub as the failed network. Candidates are checked in
     * the order facebook, admob, adxcorp, and Facebook also counts as failed on code 1203.
     * Example: with [mopub, facebook], MoPub failed and Facebook idle, errorless and unloaded, the
     * index moves to 1 and Facebook is requested.
     */
    private void reCirculateAdNetworkMopub(boolean bEnableRemoveNativeAd) {
        getInstance().updateCurrentRunningNativeAd(bEnableRemoveNativeAd);
        if (!getInstance().currentRunningNativeAd().equals("mopub")) {
            if (DefaultAdIdKeys.isCurrentNativeNetwork("facebook")) {
                if (NativeAdHelper.getInstance().getLoadingNativeAd()) {
                    return;
                } else if (NativeAdHelper.getInstance().getErrorCodeNativead() != 1203 &&
                        !NativeAdHelper.getInstance().getErrorNativead()) {
                    if (NativeAdHelper.getInstance().getLoadedNativeAd() == false) {
                        delegate.loadNativeAdFacebook();
                    } else {
                        delegate.setupNativeFBAds(bEnableRemoveNativeAd);
                    }
                    return;
                }
            } else if (DefaultAdIdKeys.isCurrentNativeNetwork("admob")) {
                if (NativeAdHelper.getInstance().getLoadingNativeAdmob()) {
                    return;
                } else if (!NativeAdHelper.getInstance().getErrorNativeAdmob()) {
                    if (NativeAdHelper.getInstance().getLoadedNativeAdmob() == false) {
                        delegate.loadNativeAdAdmob();
                    } else {
                        delegate.setupNativeAdmobAds(bEnableRemoveNativeAd);
                    }
                    return;
                }
            } else if (DefaultAdIdKeys.isCurrentNativeNetwork("adxcorp")) {
                if (NativeAdHelper.isLoadingNativeAdxcorp()) {
                    return;
                } else if (!NativeAdHelper.isErrorNativeAdxcorp()) {
                    if (NativeAdHelper.isLoadedNativeAdxcorp() == false) {
                        delegate.loadNativeAdxcorp();
                    } else {
                        delegate.setupNativeAdxcorpAds(bEnableRemoveNativeAd);
                    }
                    return;
                }
            }
        }
        reloadNativeWhenAllNetworkFail(bEnableRemoveNativeAd);
    }

    /**
     * AdMob failed: the candidates facebook, mopub and adxcorp follow the same rule. If the step
     * lands on admob again, as with a one-network list, the all-failed retry runs.
     */
    private void reCirculateAdNetworkAdmob(boolean bEnableRemoveNativeAd) {
        getInstance().updateCurrentRunningNativeAd(bEnableRemoveNativeAd);
        if (!getInstance().currentRunningNativeAd().equals("admob")) {
            if (DefaultAdIdKeys.isCurrentNativeNetwork("facebook")) {
                if (NativeAdHelper.getInstance().getLoadingNativeAd()) {
                    return;
                } else if (NativeAdHelper.getInstance().getErrorCodeNativead() != 1203 &&
                        !NativeAdHelper.getInstance().getErrorNativead()) {
                    if (NativeAdHelper.getInstance().getLoadedNativeAd() == false) {
                        delegate.loadNativeAdFacebook();
                    } else {
                        delegate.setupNativeFBAds(bEnableRemoveNativeAd);
                    }
                    return;
                }
            } else if (DefaultAdIdKeys.isCurrentNativeNetwork("mopub")) {
                if (NativeAdHelper.getInstance().getLoadingNativeMopub()) {
                    return;
                } else if (!NativeAdHelper.getInstance().getErrorNativeAdMopub()) {
                    if (NativeAdHelper.getInstance().getLoadedNativeMopub() == false) {
                        delegate.loadNativeAdMopub();
                    } else {
                        delegate.setupNativeMopubAds(bEnableRemoveNativeAd);
                    }
                    return;
                }
            } else if (DefaultAdIdKeys.isCurrentNativeNetwork("adxcorp")) {
                if (NativeAdHelper.isLoadingNativeAdxcorp()) {
                    return;
                } else if (!NativeAdHelper.isErrorNativeAdxcorp()) {
                    if (NativeAdHelper.isLoadedNativeAdxcorp() == false) {
                        delegate.loadNativeAdxcorp();
                    } else {
                        delegate.setupNativeAdxcorpAds(bEnableRemoveNativeAd);
                    }
                    return;
                }
            }
        }
        reloadNativeWhenAllNetworkFail(bEnableRemoveNativeAd);
    }

    /**
     * Adxcorp failed: the candidates facebook, mopub and admob follow the same rule, then the
     * all-failed retry runs.
     */
    private void reCirculateAdNetworkAdxcorp(boolean bEnableRemoveNativeAd) {
        getInstance().updateCurrentRunningNativeAd(bEnableRemoveNativeAd);
        if (!getInstance().currentRunningNativeAd().equals("adxcorp")) {
            if (DefaultAdIdKeys.isCurrentNativeNetwork("facebook")) {
                if (NativeAdHelper.getInstance().getLoadingNativeAd()) {
                    return;
                } else if (NativeAdHelper.getInstance().getErrorCodeNativead() != 1203 &&
                        !NativeAdHelper.getInstance().getErrorNativead()) {
                    if (NativeAdHelper.getInstance().getLoadedNativeAd() == false) {
                        delegate.loadNativeAdFacebook();
                    } else {
                        delegate.setupNativeFBAds(bEnableRemoveNativeAd);
                    }
                    return;
                }
            } else if (DefaultAdIdKeys.isCurrentNativeNetwork("mopub")) {
                if (NativeAdHelper.getInstance().getLoadingNativeMopub()) {
                    return;
                } else if (!NativeAdHelper.getInstance().getErrorNativeAdMopub()) {
                    if (NativeAdHelper.getInstance().getLoadedNativeMopub() == false) {
                        delegate.loadNativeAdMopub();
                    } else {
                        delegate.setupNativeMopubAds(bEnableRemoveNativeAd);
                    }
                    return;
                }
            } else if (DefaultAdIdKeys.isCurrentNativeNetwork("admob")) {
                if (NativeAdHelper.getInstance().getLoadingNativeAdmob()) {
                    return;
                } else if (!NativeAdHelper.getInstance().getErrorNativeAdmob()) {
                    if (NativeAdHelper.getInstance().getLoadedNativeAdmob() == false) {
                        delegate.loadNativeAdAdmob();
                    } else {
                        delegate.setupNativeAdmobAds(bEnableRemoveNativeAd);
                    }
                    return;
                }
            }
        }
        reloadNativeWhenAllNetworkFail(bEnableRemoveNativeAd);
    }

    /**
     * One-shot recovery. The first time every route fails, it sets the all-failed flag, returns to
     * the first network, clears all four error flags and runs loadNewAds once more. If that also
     * fails before any load succeeds, the flag is already set and nothing happens, which ends the
     * chain of calls between loadNewAds and the reCirculate methods.
     */
    private void reloadNativeWhenAllNetworkFail(boolean bEnableRemoveNativeAd) {
        if (isAllNativeFail() == false) {
            //LOAD NEW
            setAllNativeFail(true);
            currentNativeAdNetworkIndex = 0;

            NativeAdHelper.getInstance().setErrorNativead(false);
            NativeAdHelper.getInstance().setErrorNativeAdmob(false);
            NativeAdHelper.getInstance().setErrorNativeMopub(false);
            NativeAdHelper.getInstance().setErrorNativeAdxcorp(false);
            loadNewAds(bEnableRemoveNativeAd);
            return;
        }
    }

    //Add nativead into template, it will refresh
    public void showNativeAds(boolean isFrequencyShownativeAd, boolean bEnableRemoveNativeAd) {
        // Turning removal checks off after they were on restarts native rotation at the first
        // network.
        if (bEnableRemoveNativeAd) {
            isEnableRemoveNativeAd = true;
        } else if (isEnableRemoveNativeAd) {
            currentNativeAdNetworkIndex = 0;
            isEnableRemoveNativeAd = false;
        }

        // Null when the native list is empty or the index is past its end; nothing is shown or
        // loaded then.
        if (getInstance().currentRunningNativeAd() == null) return;

        // The branch is chosen by the current network, checked in the order facebook, mopub, admob,
        // adxcorp.
        if (DefaultAdIdKeys.isCurrentNativeNetwork("facebook")) {
            // With the frequency flag, the server counter goes to 0 after a show, or down by 1
            // when the network is on the removal list or has no ad. Example: a counter of 3 with
            // no Facebook ad becomes 2, and loading starts.
            if (NativeAdHelper.getInstance().getCurrentNativeAd() != null) {
                if (isFrequencyShownativeAd) {
                    if (bEnableRemoveNativeAd && checkIsRemoveCurrentNativeNetwork()) {
                        ServerConfig.getInstance().setFrequencyShowNativeAd(ServerConfig.getInstance().getFrequencyShowNativeAd() - 1);
                    } else {
                        ServerConfig.getInstance().setFrequencyShowNativeAd(0);
                    }
                }
                addNativeAd(bEnableRemoveNativeAd);
            } else {
                if (isFrequencyShownativeAd) {
                    ServerConfig.getInstance().setFrequencyShowNativeAd(ServerConfig.getInstance().getFrequencyShowNativeAd() - 1);
                }
                //tiếp tục khi chưa load thành công thì liên tục loadad.
                loadNewAds(bEnableRemoveNativeAd);
            }
        } else if (DefaultAdIdKeys.isCurrentNativeNetwork("mopub")) {
            // MoPub, AdMob and Adxcorp follow the same show-or-load rule, each testing its own
            // current-ad holder.
            if (NativeAdHelper.getInstance().getCurrentNativeAdMopub() != null) {
                if (isFrequencyShownativeAd) {
                    if (bEnableRemoveNativeAd && checkIsRemoveCurrentNativeNetwork()) {
                        ServerConfig.getInstance().setFrequencyShowNativeAd(ServerConfig.getInstance().getFrequencyShowNativeAd() - 1);
                    } else {
                        ServerConfig.getInstance().setFrequencyShowNativeAd(0);
                    }
                }
                addNativeAd(bEnableRemoveNativeAd);
            } else {
                if (isFrequencyShownativeAd) {
                    ServerConfig.getInstance().setFrequencyShowNativeAd(ServerConfig.getInstance().getFrequencyShowNativeAd() - 1);
                }
                //tiếp tục khi chưa load thành công thì liên tục loadad.
                loadNewAds(bEnableRemoveNativeAd);
            }
        } else if (DefaultAdIdKeys.isCurrentNativeNetwork("admob")) {
            if (NativeAdHelper.getInstance().getCurrentNativeAdmob() != null) {
                if (isFrequencyShownativeAd) {
                    if (bEnableRemoveNativeAd && checkIsRemoveCurrentNativeNetwork()) {
                        ServerConfig.getInstance().setFrequencyShowNativeAd(ServerConfig.getInstance().getFrequencyShowNativeAd() - 1);
                    } else {
                        ServerConfig.getInstance().setFrequencyShowNativeAd(0);
                    }
                }
                addNativeAd(bEnableRemoveNativeAd);
            } else {
                if (isFrequencyShownativeAd) {
                    ServerConfig.getInstance().setFrequencyShowNativeAd(ServerConfig.getInstance().getFrequencyShowNativeAd() - 1);
                }
                //tiếp tục khi chưa load thành công thì liên tục loadad.
                loadNewAds(bEnableRemoveNativeAd);
            }
        } else if (DefaultAdIdKeys.isCurrentNativeNetwork("adxcorp")) {
            if (NativeAdHelper.getInstance().getmCurrentAdViewAdxcorp() != null) {
                if (isFrequencyShownativeAd) {
                    if (bEnableRemoveNativeAd && checkIsRemoveCurrentNativeNetwork()) {
                        ServerConfig.getInstance().setFrequencyShowNativeAd(ServerConfig.getInstance().getFrequencyShowNativeAd() - 1);
                    } else {
                        ServerConfig.getInstance().setFrequencyShowNativeAd(0);
                    }
                }
                addNativeAd(bEnableRemoveNativeAd);
            } else {
                if (isFrequencyShownativeAd) {
                    ServerConfig.getInstance().setFrequencyShowNativeAd(ServerConfig.getInstance().getFrequencyShowNativeAd() - 1);
                }
                //tiếp tục khi chưa load thành công thì liên tục loadad.
                loadNewAds(bEnableRemoveNativeAd);
            }
        }
    }

    /**
     * Shows a house native ad from NotificationsHelper when one is available. Network ads are not
     * considered.
     */
    public void showNativeNorrolin(NorrolinNativeAdView norrolinNativeAdView) {
        if (NotificationsHelper.getInstance() == null) return;
        Notification objNotification = NotificationsHelper.getInstance().getNORROLINNativeAd();
        if (objNotification != null) {
            norrolinNativeAdView.setNotification(objNotification);
            setupNORROLINNativeAd(norrolinNativeAdView);
        }
    }

    /**
     * Chooses between network native ads and a house ad. Premium users get nothing. With a
     * percentage of 0, network ads come first, and the house ad fills in only when no network
     * holds an ad and none is loading. Otherwise a draw in 0..99 below the percentage picks the
     * house ad, so 25 picks it on draws 0 to 24. The house ad is still skipped while a network
     * loads, and all other draws go to backfill.
     */
    public void showNativeAd(FacebookNativeAdView facebookNativeAdView, MopubNativeAdView mopubNativeAdView, AdmobNativeAdView admobNativeAdView, AdxcorpNativeAdView adxcorpNativeAdView, NorrolinNativeAdView norrolinNativeAdView, boolean enableChangeNetwork, boolean forNewHome) {
        if (!AppDataManager.getInstance().getIsPremiumUser()) {
            int percentageShowPpcNative = ServerConfig.getInstance().getPercentNorrolinNativeads();
            if (percentageShowPpcNative == 0) {
                NativeAd objNativead_FB = NativeAdHelper.getInstance().getCurrentNativeAd();
                com.mopub.nativeads.NativeAd objNative_Mopub = NativeAdHelper.getInstance().getCurrentNativeAdMopub();
                if (objNativead_FB != null || objNative_Mopub != null || NativeAdHelper.getInstance().getCurrentNativeAdmob() != null || NativeAdHelper.getInstance().getmCurrentAdViewAdxcorp() != null) {
                    getBackFillNativeAd(facebookNativeAdView, mopubNativeAdView, admobNativeAdView, adxcorpNativeAdView, enableChangeNetwork, forNewHome);
                } else {
                    if(NativeAdHelper.getInstance().getLoadingNativeMopub() ||
                        NativeAdHelper.getInstance().getLoadingNativeAdmob() ||
                        NativeAdHelper.getInstance().getLoadingNativeAd() ||
                        NativeAdHelper.isLoadingNativeAdxcorp()) {

                    }else if (NotificationsHelper.getInstance() != null) {
                        Notification objNotification = NotificationsHelper.getInstance().getNORROLINNativeAd();
                        if (null != objNotification) {
                            norrolinNativeAdView.setNotification(objNotification);
                            setupNORROLINNativeAd(norrolinNativeAdView);
                        }
                    }
                }
            } else {
                int randomNumber = new Random().nextInt(100);
                if (randomNumber < percentageShowPpcNative) {
                    if(NativeAdHelper.getInstance().getLoadingNativeMopub() ||
                            NativeAdHelper.getInstance().getLoadingNativeAdmob() ||
                            NativeAdHelper.getInstance().getLoadingNativeAd() ||
                            NativeAdHelper.isLoadingNativeAdxcorp()) {

                    }else if (NotificationsHelper.getInstance() != null) {
                        Notification objNotification = NotificationsHelper.getInstance().getNORROLINNativeAd();
                        if (null != objNotification) {
                            norrolinNativeAdView.setNotification(objNotification);
                            setupNORROLINNativeAd(norrolinNativeAdView);
                        }
                    }
                } else {
                    getBackFillNativeAd(facebookNativeAdView, mopubNativeAdView, admobNativeAdView, adxcorpNativeAdView, enableChangeNetwork, forNewHome);
                }
            }
        }
    }

    /**
     * Binds the ad of the network that last loaded, then clears that network's loaded flag and
     * runs loadNewAds without removal checks so a fresh ad is fetched for the next call. With -1
     * nothing has loaded yet, so showNativeAds(false, false) starts the first load; if removal
     * mode was on, that call also resets the index.
     */
    private void getBackFillNativeAd(FacebookNativeAdView facebookNativeAdView, MopubNativeAdView mopubNativeAdView, AdmobNativeAdView admobNativeAdView, AdxcorpNativeAdView adxcorpNativeAdView, boolean enableChangeNetwork, boolean forNewHome) {
        int currentLoadedNetwork = getIndexCurrentNetworkNative();
        if (currentLoadedNetwork != -1) {
            // có load thành công
            switch (currentLoadedNetwork) {
                case 0: {
                    setUpFBNativeAd(facebookNativeAdView, forNewHome);
                    loadNewNativeFacebook(false);
                    break;
                }
                case 1: {
                    setUpMopubNativeAds(mopubNativeAdView);
                    loadNewNativeMopub(false);
                    break;
                }
                case 2: {
                    setupAdmobNativeAds(admobNativeAdView, forNewHome);
                    loadNewNativeAdmob(false);
                    break;
                }
                case 3: {
                    setupAdxcorpNativeAds(adxcorpNativeAdView, enableChangeNetwork);
                    loadNewNativeAdxcorp(false);
                    break;
                }
            }
        } else {
            //load lần đầu không thành công thì mới gọi load
            showNativeAds(false, false);
        }
    }

    /**
     * Binds the current Facebook ad into the wrapper. It moves the template into the container,
     * sets texts and typefaces, adds the AdChoices view and registers the clickable views. It
     * returns early without an ad, an activity or a wrapper.
     */
    public void setUpFBNativeAd(FacebookNativeAdView facebookNativeAdView, boolean forNewHome) {
        final NativeAd nativeAd = NativeAdHelper.getInstance().getCurrentNativeAd();
        if (nativeAd == null || controller == null || facebookNativeAdView == null) return;

        if (facebookNativeAdView.getLayoutNativeAds() != null && facebookNativeAdView.getLayout() != null) {
            if (forNewHome == false) {
                facebookNativeAdView.getLayout().setBackgroundResource(R.drawable.bgr_native_fb);
            }
            facebookNativeAdView.getLayoutNativeAds().removeAllViews();
            if (facebookNativeAdView.getLayoutNativeAds().getVisibility() != View.VISIBLE) {
                facebookNativeAdView.getLayoutNativeAds().setVisibility(View.VISIBLE);
            }
            try {
                // A View can have only one parent, and addView throws IllegalStateException for a
                // child still attached elsewhere, so the template is detached first.
                ViewGroup parentView = (ViewGroup) facebookNativeAdView.getLayout().getParent();
                if (parentView != null) {
                    parentView.removeView(facebookNativeAdView.getLayout());
                }

                facebookNativeAdView.getLayoutNativeAds().addView(facebookNativeAdView.getLayout());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (facebookNativeAdView.getCardViewNativeAds() != null) {
            facebookNativeAdView.getCardViewNativeAds().setVisibility(View.VISIBLE);
            facebookNativeAdView.getCardViewNativeAds().setBackgroundResource(R.drawable.bgr_nativefb_homeview);
        }

        if (facebookNativeAdView.getAdChoicesContainer() != null) {
            facebookNativeAdView.getAdChoicesContainer().setVisibility(View.VISIBLE);
        }

        if (facebookNativeAdView.getImgCover() != null) {
            facebookNativeAdView.getImgCover().setVisibility(View.VISIBLE);
        }

        if (facebookNativeAdView.getImgCover() != null) {
            // The cast needs the cover's parent to be a LinearLayout. The cover gets 3 dp margins
            // on the left, right and top.
            LinearLayout.LayoutParams paramCover = (LinearLayout.LayoutParams) facebookNativeAdView.getImgCover().getLayoutParams();
            paramCover.leftMargin = com.norrolin.vdframework_android.utils.Utils.convertDpToPixel(3, controller);
            paramCover.rightMargin = com.norrolin.vdframework_android.utils.Utils.convertDpToPixel(3, controller);
            paramCover.topMargin = com.norrolin.vdframework_android.utils.Utils.convertDpToPixel(3, controller);

            facebookNativeAdView.getImgCover().setLayoutParams(paramCover);
        }

        if (facebookNativeAdView.getImgCoverNativePpc() != null) {
            facebookNativeAdView.getImgCoverNativePpc().setVisibility(View.GONE);
        }

        if (facebookNativeAdView.getTvTitle() != null) {
            if (AppDataManager.tfMedium != null) {
                facebookNativeAdView.getTvTitle().setTypeface(AppDataManager.getInstance().tfMedium);
            }

            if (null != nativeAd.getAdvertiserName()) {
                facebookNativeAdView.getTvTitle().setText(nativeAd.getAdvertiserName());
            }
        }

        if (facebookNativeAdView.getTvContent() != null) {
            String adBody;
            if (nativeAd.getAdBodyText() != null) {
                adBody = nativeAd.getAdBodyText();
            } else {
                adBody = "";
            }
            if (!(TextUtils.isEmpty(adBody))) {
                // A body equal to the literal placeholder "{{product.description}}" is shown as
                // empty text.
                if (adBody.equals("{{product.description}}")) {
                    adBody = "";
                }
            }
            facebookNativeAdView.getTvContent().setText(adBody);
        }

        if (AppDataManager.tfHeader != null) {
            if (facebookNativeAdView.getNativeAdCallToAction() != null) {
                facebookNativeAdView.getNativeAdCallToAction().setTypeface(AppDataManager.getInstance().tfHeader);
            }

            if (facebookNativeAdView.getTvQC() != null) {
                facebookNativeAdView.getTvQC().setTypeface(AppDataManager.getInstance().tfHeader);
            }
        }

        if (null != nativeAd.getAdCallToAction() && facebookNativeAdView.getNativeAdCallToAction() != null) {
            facebookNativeAdView.getNativeAdCallToAction().setText(nativeAd.getAdCallToAction());
        }

        if (facebookNativeAdView.getAdChoicesContainer() != null) {
            // Add adChoices icon
            AdOptionsView adOptionsView = new AdOptionsView(controller, nativeAd, facebookNativeAdView.getNativeAdLayout());
            facebookNativeAdView.getAdChoicesContainer().removeAllViews();
            facebookNativeAdView.getAdChoicesContainer().addView(adOptionsView, 0);
        }

        if (facebookNativeAdView.getAdChoicesContainer() != null) {
            facebookNativeAdView.getAdChoicesContainer().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (nativeAd.getAdChoicesLinkUrl() != null) {
                        if (facebookNativeAdView.getDelegate() != null) {
                            facebookNativeAdView.getDelegate().onClickNativeFacebook(nativeAd);
                        }
                    }
                }
            });
        }

        // Clears any earlier registration so the same ad can be bound to this layout.
        nativeAd.unregisterView();
        if (facebookNativeAdView.getLayout() != null && facebookNativeAdView.getImgCover() != null && facebookNativeAdView.getNativeAdCallToAction() != null) {
            try {
                // The overload with an icon view is used when the template has an icon. The icon
                // then also joins the clickable views.
                if (facebookNativeAdView.getIcon() != null) {
                    nativeAd.registerViewForInteraction(facebookNativeAdView.getLayout(), facebookNativeAdView.getImgCover(), facebookNativeAdView.getIcon(),
                            Arrays.asList(new View[]{facebookNativeAdView.getNativeAdCallToAction(), facebookNativeAdView.getImgCover(), facebookNativeAdView.getTvTitle(), facebookNativeAdView.getIcon()}));
                } else {
                    nativeAd.registerViewForInteraction(facebookNativeAdView.getLayout(), facebookNativeAdView.getImgCover(),
                            Arrays.asList(new View[]{facebookNativeAdView.getNativeAdCallToAction(), facebookNativeAdView.getImgCover(), facebookNativeAdView.getTvTitle()}));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Requires a current MoPub ad and a view binder. It creates a fresh ad view in the container,
     * renders it, prepares it, hides its close button and places it in the container.
     */
    public void setUpMopubNativeAds(MopubNativeAdView mopubNativeAdView) {

        if (NativeAdHelper.getInstance().getCurrentNativeAdMopub() == null ||
                NativeAdHelper.getInstance().getViewBinder() == null) return;

        com.mopub.nativeads.NativeAd nativeAd = NativeAdHelper.getInstance().getCurrentNativeAdMopub();

        try {
            if (mopubNativeAdView.getViewMopubNativeAds() != null) {
                ViewGroup parentView = (ViewGroup) mopubNativeAdView.getViewMopubNativeAds().getParent();
                if (parentView != null) {
                    parentView.removeView(mopubNativeAdView.getViewMopubNativeAds());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (mopubNativeAdView.getLayoutNativeAds() != null) {
            mopubNativeAdView.getLayoutNativeAds().removeAllViews();
        }

        // createAdView runs on every bind, so the wrapper always holds a view for the current ad.
        // Any old one was detached just above.
        mopubNativeAdView.setViewMopubNativeAds(nativeAd.createAdView(controller, mopubNativeAdView.getLayoutNativeAds()));

        if (mopubNativeAdView.getViewMopubNativeAds() != null && NativeAdHelper.getInstance().getMoPubNative() != null) {
            //Render the content for the given view.
            nativeAd.renderAdView(mopubNativeAdView.getViewMopubNativeAds());

            nativeAd.prepare(mopubNativeAdView.getViewMopubNativeAds());
            View btnClose = mopubNativeAdView.getViewMopubNativeAds().findViewById(R.id.btn_close);
            // The MoPub layout must contain a btn_close view, or this line throws
            // NullPointerException.
            btnClose.setVisibility(View.GONE);

            if (mopubNativeAdView.getLayoutNativeAds() != null) {
                mopubNativeAdView.getLayoutNativeAds().removeAllViews();
                if (mopubNativeAdView.getLayoutNativeAds() != null) {
                    mopubNativeAdView.getLayoutNativeAds().addView(mopubNativeAdView.getViewMopubNativeAds());

                    if (mopubNativeAdView.getCardViewNativeAds() != null) {
                        mopubNativeAdView.getCardViewNativeAds().setVisibility(View.VISIBLE);
                        mopubNativeAdView.getCardViewNativeAds().setBackgroundResource(R.drawable.bgr_widget_new_home);
                    } else {
                        if (mopubNativeAdView.getLayoutNativeAds() != null) {
                            mopubNativeAdView.getLayoutNativeAds().setVisibility(View.VISIBLE);
                        }

                        if (mopubNativeAdView.getCardViewNativeAds() != null) {
                            mopubNativeAdView.getCardViewNativeAds().setBackgroundResource(R.drawable.bgr_widget_new_home);
                        }
                    }
                }
            }
        }
    }

    /**
     * Moves the single shared Adxcorp view into this container. Because the same View object is
     * reused, showing it here removes it from wherever it was shown before.
     */
    public void setupAdxcorpNativeAds(AdxcorpNativeAdView adxcorpNativeAds, boolean forNewHome) {
        if (NativeAdHelper.getInstance().getmCurrentAdViewAdxcorp() == null) return;
        View currentAdxcorpView = NativeAdHelper.getInstance().getmCurrentAdViewAdxcorp();

        if (adxcorpNativeAds.getLayoutNativeAds() != null) {
            adxcorpNativeAds.getLayoutNativeAds().removeAllViews();
            ViewGroup parentView = (ViewGroup) currentAdxcorpView.getParent();
            if (parentView != null) {
                parentView.removeView(currentAdxcorpView);
            }

            adxcorpNativeAds.getLayoutNativeAds().addView(currentAdxcorpView);
            adxcorpNativeAds.getLayoutNativeAds().setVisibility(View.VISIBLE);
            if (adxcorpNativeAds.getCardViewNativeAds() != null) {
                adxcorpNativeAds.getCardViewNativeAds().setVisibility(View.VISIBLE);
                adxcorpNativeAds.getCardViewNativeAds().setBackgroundResource(R.drawable.bgr_widget_new_home);
            }

            if (forNewHome) {
                // forNewHome padding uses convertDpToPixel(5) as a unit: twice that on the left
                // and right, none on top, and seven times it at the bottom.
                int padding = com.norrolin.vdframework_android.utils.Utils.convertDpToPixel(5, controller);
                adxcorpNativeAds.getLayoutNativeAds().setPadding(padding * 2, 0, padding * 2, padding * 7);
            }

            // The shared view must contain id_bgr_ads and btn_close, or these lookups lead to
            // NullPointerException.
            RelativeLayout bgrLayout = currentAdxcorpView.findViewById(R.id.id_bgr_ads);
            bgrLayout.setBackgroundResource(R.color.white);

            View btnClose = currentAdxcorpView.findViewById(R.id.btn_close);
            btnClose.setVisibility(View.GONE);
            btnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    adxcorpNativeAds.getLayoutNativeAds().setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Renders the current AdMob native ad by its format, app install or content, with the layout
     * chosen by forNewHome. A null cached template skips rendering. Any exception is printed, and
     * the container stays empty but visible.
     */
    public void setupAdmobNativeAds(AdmobNativeAdView admobNativeAdView, boolean forNewHome) {
        if (admobNativeAdView.getLayoutNativeAds() == null) return;

        if (admobNativeAdView.getCardViewNativeAds() != null) {
            admobNativeAdView.getCardViewNativeAds().setVisibility(View.VISIBLE);
            admobNativeAdView.getCardViewNativeAds().setBackgroundResource(R.drawable.bgr_widget_new_home);
        }

        admobNativeAdView.getLayoutNativeAds().removeAllViews();
        admobNativeAdView.getLayoutNativeAds().setVisibility(View.VISIBLE);
        try {
            if (NativeAdHelper.getInstance().getCurrentNativeAdmob() != null) {
                if (forNewHome) {
                    if (NativeAdHelper.getInstance().getCurrentNativeAdmob() instanceof NativeAppInstallAd) {
                        android.util.Log.i(LOG, "NativeAppInstallAd");
                        NativeAppInstallAd appInstallAd = (NativeAppInstallAd) NativeAdHelper.getInstance().getCurrentNativeAdmob();
                        FrameLayout adView = Utils.getCurrentNativeAppInstallAdViewForNewHome(controller);
                        if (adView != null) {
                            // The cached template is detached from its old parent before Utils
                            // renders the ad into this container.
                            ViewGroup parentView = (ViewGroup) adView.getParent();
                            if (parentView != null) {
                                parentView.removeView(adView);
                            }
                            Utils.showInstallAdForNewHome(controller, appInstallAd, admobNativeAdView.getLayoutNativeAds());
                        }

                    } else if (NativeAdHelper.getInstance().getCurrentNativeAdmob() instanceof NativeContentAd) {
                        android.util.Log.i(LOG, "NativeContentAd");
                        NativeContentAd contentAd = (NativeContentAd) NativeAdHelper.getInstance().getCurrentNativeAdmob();
                        FrameLayout adView = Utils.getCurrentNativeContentAdViewForNewHome(controller);
                        if (adView != null) {
                            ViewGroup parentView = (ViewGroup) adView.getParent();
                            if (parentView != null) {
                                parentView.removeView(adView);
                            }

                            Utils.showContentAdForNewHome(controller, contentAd, admobNativeAdView.getLayoutNativeAds());
                        }

                    }
                } else {
                    if (NativeAdHelper.getInstance().getCurrentNativeAdmob() instanceof NativeAppInstallAd) {

                        NativeAppInstallAd appInstallAd = (NativeAppInstallAd) NativeAdHelper.getInstance().getCurrentNativeAdmob();
                        FrameLayout adView = Utils.getCurrentNativeAppInstallAdView(controller);
                        if (adView != null) {
                            ViewGroup parentView = (ViewGroup) adView.getParent();
                            if (parentView != null) {
                                parentView.removeView(adView);
                            }
                            Utils.showInstallAd(controller, appInstallAd, admobNativeAdView.getLayoutNativeAds());
                        }

                    } else if (NativeAdHelper.getInstance().getCurrentNativeAdmob() instanceof NativeContentAd) {

                        NativeContentAd contentAd = (NativeContentAd) NativeAdHelper.getInstance().getCurrentNativeAdmob();
                        FrameLayout adView = Utils.getCurrentNativeContentAdView(controller);
                        if (adView != null) {
                            ViewGroup parentView = (ViewGroup) adView.getParent();
                            if (parentView != null) {
                                parentView.removeView(adView);
                            }
                            Utils.showContentAd(controller, contentAd, admobNativeAdView.getLayoutNativeAds());
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the delegate to set up the current network's ad when it holds one, passing the flag as
     * the delegate's removal flag. A null network name would make the string switch throw
     * NullPointerException; showNativeAds checks for null before calling.
     */
    private void addNativeAd(boolean enableChangeNetwork) {
        switch (getInstance().currentRunningNativeAd()) {
            case "admob": {
                if (NativeAdHelper.getInstance().getCurrentNativeAdmob() != null) {
                    delegate.setupNativeAdmobAds(enableChangeNetwork);
                }

                break;
            }
            case "adxcorp": {
                if (NativeAdHelper.getInstance().getmCurrentAdViewAdxcorp() != null) {
                    delegate.setupNativeAdxcorpAds(enableChangeNetwork);
                }

                break;
            }
            case "mopub": {
                if (NativeAdHelper.getInstance().getCurrentNativeAdMopub() != null) {
                    delegate.setupNativeMopubAds(enableChangeNetwork);
                }

                break;
            }
            case "facebook": {
                if (NativeAdHelper.getInstance().getCurrentNativeAd() != null) {
                    delegate.setupNativeFBAds(enableChangeNetwork);
                }
                break;
            }
        }
    }

    public ArrayList<String> getListKeyDefault() {
        return listKeyDefault;
    }


    /**
     * Set view for custom layout
     */
    public void getNativeAdmobAdView(INativeAdvanceAdmobAd listener) {
        NativeAdHelper.getInstance().configNativeAdvanceAdmobView(controller, listener);
    }

    public View getNativeAdFacebook(INativeAd listener) {
        NativeAdHelper.getInstance().configureNativeFacebook(controller, listener);
        nativeAdView = NativeAdHelper.getInstance().getNativeAdView();
        return nativeAdView;
    }

    public MoPubNative getNativeAdMopub(INativeAdMopub listener) {
        NativeAdHelper.getInstance().configNativeAdMopub(controller, listener);
        return NativeAdHelper.getInstance().getMoPubNative();
    }

    /**
     * Exact, case-sensitive match. The native index must be inside the list, or get throws
     * IndexOutOfBoundsException; an empty removal list always returns false.
     */
    public boolean checkIsRemoveCurrentNativeNetwork() {
        for (int i = 0; i < removeNativeAdNetworkGroup.size(); i++) {
            if (removeNativeAdNetworkGroup.get(i).equals(nativeAdNetworkGroup.get(currentNativeAdNetworkIndex))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Searches all four group lists for the exact name "adxcorp". The removal list is not
     * searched.
     */
    public boolean checkExistAdxcorp() {
        for (String key : bannerAdNetworkGroup) {
            if (key.equals("adxcorp")) {
                return true;
            }
        }
        for (String key : interstitialAdNetworkGroup) {
            if (key.equals("adxcorp")) {
                return true;
            }
        }
        for (String key : interstitialVideoAdNetworkGroup) {
            if (key.equals("adxcorp")) {
                return true;
            }
        }
        for (String key : nativeAdNetworkGroup) {
            if (key.equals("adxcorp")) {
                return true;
            }
        }
        return false;
    }

    public View getNativeAdView() {
        return nativeAdView;
    }

    public ArrayList<String> getTestDevicesAdmob() {
        return testDevicesAdmob;
    }

    public void setTestDevicesAdmob(ArrayList<String> testDevicesAdmob) {
        this.testDevicesAdmob = testDevicesAdmob;
    }

    /**
     * Binds a notification as a house native ad. The house cover replaces the network cover and
     * AdChoices, and text and typefaces are set. Clicks on the call-to-action and cover go to the
     * delegate only when the notification has a URL. The method returns early when the
     * notification or layout is missing.
     */
    public void setupNORROLINNativeAd(NorrolinNativeAdView norrolinNativeAds) {

        if (norrolinNativeAds.getNotification() == null || norrolinNativeAds.getLayout() == null) return;

        if (norrolinNativeAds.getLayoutNativeAds() != null) {
            norrolinNativeAds.getLayoutNativeAds().removeAllViews();
            try {
                ViewGroup parentView = (ViewGroup) norrolinNativeAds.getLayout().getParent();
                if (parentView != null) {
                    parentView.removeView(norrolinNativeAds.getLayout());
                }
                norrolinNativeAds.getLayoutNativeAds().addView(norrolinNativeAds.getLayout());
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (norrolinNativeAds.getCardViewNativeAds() != null) {
                norrolinNativeAds.getCardViewNativeAds().setVisibility(View.VISIBLE);
                norrolinNativeAds.getCardViewNativeAds().setBackgroundResource(R.drawable.bgr_widget_new_home);
            }
        }

        if (norrolinNativeAds.getAdChoicesContainer() != null) {
            norrolinNativeAds.getAdChoicesContainer().setVisibility(View.GONE);
        }

        if (norrolinNativeAds.getImgCover() != null) {
            norrolinNativeAds.getImgCover().setVisibility(View.GONE);
        }

        if (norrolinNativeAds.getImgCoverNativePpc() != null) {
            norrolinNativeAds.getImgCoverNativePpc().setVisibility(View.VISIBLE);
        }

        if (AppDataManager.getInstance().tfMedium != null && norrolinNativeAds.getTvTitle() != null) {
            norrolinNativeAds.getTvTitle().setTypeface(AppDataManager.getInstance().tfMedium);
        }

        if (AppDataManager.getInstance().tfHeader != null) {
            if (norrolinNativeAds.getNativeAdCallToAction() != null) {
                norrolinNativeAds.getNativeAdCallToAction().setTypeface(AppDataManager.getInstance().tfHeader);
            }

            if (norrolinNativeAds.getTvQC() != null) {
                norrolinNativeAds.getTvQC().setTypeface(AppDataManager.getInstance().tfHeader);
            }
        }

        if (!TextUtils.isEmpty(norrolinNativeAds.getNotification().getTitle())) {
            // Unlike the typeface step, setting text assumes the title, content and call-to-action
            // views exist.
            norrolinNativeAds.getTvTitle().setText(norrolinNativeAds.getNotification().getTitle());
        }

        String adBody;
        if (!TextUtils.isEmpty(norrolinNativeAds.getNotification().getDescription())) {
            adBody = norrolinNativeAds.getNotification().getDescription();
        } else {
            adBody = "";
        }

        if (!(TextUtils.isEmpty(adBody))) {
            if (adBody.equals("{{product.description}}")) {
                adBody = "";
            }
        }

        // The same "{{product.description}}" placeholder rule as the Facebook binding applies to
        // the description.
        norrolinNativeAds.getTvContent().setText(adBody);

        if (!TextUtils.isEmpty(norrolinNativeAds.getNotification().getTryNowText())) {
            norrolinNativeAds.getNativeAdCallToAction().setText(norrolinNativeAds.getNotification().getTryNowText());

            norrolinNativeAds.getNativeAdCallToAction().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!TextUtils.isEmpty(norrolinNativeAds.getNotification().getURL())) {
                        if (norrolinNativeAds.getDelegate() != null) {
                            norrolinNativeAds.getDelegate().onClickNativeNorrolin(norrolinNativeAds.getNotification());
                        }
                    }
                }
            });
        }

        if (!TextUtils.isEmpty(norrolinNativeAds.getNotification().getAdRectangle())) {

            // The isFinishing check and the try/catch cover Glide, which refuses to start a load
            // for a destroyed activity. The colour placeholder is shown while loading and on
            // error.
            if (controller != null && !controller.isFinishing()) {
                try {
                    Glide
                            .with(controller)
                            .load(norrolinNativeAds.getNotification().getAdRectangle())
                            .placeholder(R.color.disabled_btn_background)
                            .error(R.color.disabled_btn_background)
                            .into(norrolinNativeAds.getImgCoverNativePpc());

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            norrolinNativeAds.getImgCoverNativePpc().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!TextUtils.isEmpty(norrolinNativeAds.getNotification().getURL())) {
                        if (norrolinNativeAds.getDelegate() != null) {
                            norrolinNativeAds.getDelegate().onClickNativeNorrolin(norrolinNativeAds.getNotification());
                        }
                    }
                }
            });
        }

        // The saved notification index goes up by one on every bind, for example from 4 to 5.
        int currentIndex = AppDataManager.getInstance().getCurrentIndexNotification();
        currentIndex++;
        AppDataManager.getInstance().saveCurrentIndexNotification(currentIndex);
    }

    public void setController(Activity controller) {
        this.controller = controller;
    }

    public Activity getController() {
        return controller;
    }

    /**
     * True while Facebook, MoPub or AdMob is loading. Adxcorp loading is not counted here.
     */
    public boolean getNativeRunning() {
        boolean isRunning = false;
        if (NativeAdHelper.getInstance().getLoadingNativeAd()) {
            isRunning = true;
            return isRunning;
        }

        if (NativeAdHelper.getInstance().getLoadingNativeMopub()) {
            isRunning = true;
            return isRunning;
        }

        if (NativeAdHelper.getInstance().getLoadingNativeAdmob()) {
            isRunning = true;
            return isRunning;
        }

        return isRunning;
    }


    /**
     * Decides whether an app-open ad may be requested. It uses the same gates as interstitials,
     * plus a saved start date more than three days old and an open counter at or above a stored
     * rate. It only reads those values and never writes them. It returns true only when AdMob is
     * not already loading an app-open ad.
     */
    public boolean checkLoadOpenAppAd(ICloseInterstitalAd listener, IListenerOpenAppAds listenerOpenAppAds) {
        Log.d("App in foreground checkLoadOpenAppAd");
        if(AppDataManager.getInstance().numberOpenAppNotClear <= ServerConfig.getInstance().getNumberAdFreeSessionSinceFirstOpen()) {
            if(listener != null) listener.onNotShowInterstitialAd();
            return false;
        }

        String savedDate = com.norrolin.vdframework_android.utils.Utils.getSharedPreferences(controller).getString("date_begin_add_open_app_ads", "");
        if (!TextUtils.isEmpty(savedDate)) {
            // isAvailableOpenAppAds stores the date as dd/MM/yyyy. The time of day comes from now,
            // so the difference counts whole days. A value that does not split into three parts
            // blocks the ad, and a part that is not a number throws NumberFormatException.
            String saveDates[] = savedDate.split("/");
            if (saveDates.length == 3) {
                int ngay = Integer.parseInt(saveDates[0]);
                int thang = Integer.parseInt(saveDates[1]);
                int nam = Integer.parseInt(saveDates[2]);
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.DAY_OF_MONTH, ngay);
                calendar.set(Calendar.MONTH, thang - 1);
                calendar.set(Calendar.YEAR, nam);
                long milliFirstDay = calendar.getTimeInMillis();
                Calendar calendarCurrent = Calendar.getInstance();
                long milliCurrent = calendarCurrent.getTimeInMillis();
                // 259200000 ms is three days. Example: a date saved four days earlier gives
                // 345600000 ms and passes; exactly three days is still refused here.
                if (milliCurrent - milliFirstDay <= 259200000L) {
                    if(listener!=null) {
                        listener.onNotShowInterstitialAd();
                    }
                    return false;
                }

            } else {
                if(listener!=null) {
                    listener.onNotShowInterstitialAd();
                }
                return false;
            }
        } else {
            if(listener!=null) {
                listener.onNotShowInterstitialAd();
            }
            return false;
        }

        if (bAllowShowInterstitial == false) {
            if(DebugConfig.isDebugMode) {
                AlertDialog.Builder builder = new AlertDialog.Builder(controller);
                builder.setTitle("Thông báo");
                builder.setMessage("Không hiện được vì chưa hết thời gian config!");
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                builder.create().show();
            }

            if(listener!=null) {
                listener.onNotShowInterstitialAd();
            }
            return false;
        }

        long currentTime = System.currentTimeMillis();
        if (AppDataManager.getInstance().interstitialAdFreeExpiredDate > currentTime) {
            long inAdfreeSessionInSeconds = (AppDataManager.getInstance().interstitialAdFreeExpiredDate - currentTime) / 1000;
            if(DebugConfig.isDebugMode) {
                AlertDialog.Builder builder = new AlertDialog.Builder(controller);
                builder.setTitle("NORROLIN ADS SDK");
                builder.setMessage(String.format("showInterstitialAd:In %ds remaining of interstitial ad free time interval.", inAdfreeSessionInSeconds));
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                builder.create().show();
            }

            if(listener!=null) {
                listener.onNotShowInterstitialAd();
            }
            return false;
        }

        if (AppDataManager.getInstance().productType == 2) {
            Log.d(LOG, "showInterstitialAd:NOT SHOW because this is Pro Version");
            if(DebugConfig.isDebugMode) {
                AlertDialog.Builder builder = new AlertDialog.Builder(controller);
                builder.setTitle("NORROLIN ADS SDK");
                builder.setMessage("showInterstitialAd:NOT SHOW because this is Pro Version.");
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                builder.create().show();
            }

            if(listener!=null) {
                listener.onNotShowInterstitialAd();
            }
            return false;
        }

        if (NotificationsHelper.getInstance().isInAdFreeTime()) {
            if(DebugConfig.isDebugMode) {
                AlertDialog.Builder builder = new AlertDialog.Builder(controller);
                builder.setTitle("NORROLIN ADS SDK");
                builder.setMessage("showInterstitialAd: NOT SHOW because In Ad-Free time!");
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                builder.create().show();
            }
            if(listener!=null) {
                listener.onNotShowInterstitialAd();
            }
            return false;
        }

        // Both values live in shared preferences. isAvailableOpenAppAds raises the counter and
        // randomRate stores the rate. Example: with a rate of 3, the third counted open and every
        // later one qualify, since nothing here resets the counter.
        int numberRateOpenApp = com.norrolin.vdframework_android.utils.Utils.getSharedPreferences(controller).getInt("count_rate_open_app_ads", 0);
        int rateOpenApp = com.norrolin.vdframework_android.utils.Utils.getSharedPreferences(controller).getInt("rate_open_app_ads", 0);
        if (rateOpenApp > 0 && numberRateOpenApp >= rateOpenApp) {
            if (AdMobHelper.getInstance() != null) {
                if (!AdMobHelper.getInstance().isLoadingOpenAppAds()) {
                    return true;
                } else {
                    return false;
                }
            }else {
                return false;
            }

        } else {
            return false;
        }
    }

    /**
     * The first call with no saved date stores today's date and returns false. Once three days
     * have passed, each call counts one open. With no rate stored yet it draws one through
     * randomRate and returns false. When the count reaches the rate, no app-open load is running
     * and no interstitial gap is active, it requests an AdMob app-open ad, starts a wait timer and
     * returns true.
     */
    public boolean isAvailableOpenAppAds(Activity controllerActivity, IListenerOpenAppAds listenerOpenAppAds, int timeWaitMax) {
        if (controller == null) controller = controllerActivity;
        if (controller == null) return false;

        String savedDate = com.norrolin.vdframework_android.utils.Utils.getSharedPreferences(controller).getString("date_begin_add_open_app_ads", "");
        if (!TextUtils.isEmpty(savedDate)) {
            String saveDates[] = savedDate.split("/");
            if (saveDates.length == 3) {
                int ngay = Integer.parseInt(saveDates[0]);
                int thang = Integer.parseInt(saveDates[1]);
                int nam = Integer.parseInt(saveDates[2]);
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.DAY_OF_MONTH, ngay);
                calendar.set(Calendar.MONTH, thang - 1);
                calendar.set(Calendar.YEAR, nam);
                long milliFirstDay = calendar.getTimeInMillis();
                Calendar calendarCurrent = Calendar.getInstance();
                long milliCurrent = calendarCurrent.getTimeInMillis();
                // Uses >=, so exactly three days counts here, while checkLoadOpenAppAd and
                // showOpenAppAd still refuse at exactly three days.
                if (milliCurrent - milliFirstDay >= 259200000L) {
                    int numberRateOpenApp = com.norrolin.vdframework_android.utils.Utils.getSharedPreferences(controller).getInt("count_rate_open_app_ads", 0);
                    numberRateOpenApp++;
                    // commit writes synchronously, so the checks right after it read the new
                    // count.
                    com.norrolin.vdframework_android.utils.Utils.getSharedPreferences(controller).edit().putInt("count_rate_open_app_ads", numberRateOpenApp).commit();
                    int rateOpenApp = com.norrolin.vdframework_android.utils.Utils.getSharedPreferences(controller).getInt("rate_open_app_ads", 0);
                    if (rateOpenApp > 0) {
                        if (numberRateOpenApp >= rateOpenApp) {
                            if (AdMobHelper.getInstance().getController() == null) {
                                AdMobHelper.getInstance().setController(controllerActivity);
                            }

                            if (!AdMobHelper.getInstance().isLoadingOpenAppAds() && AppDataManager.getInstance().interstitialAdFreeExpiredDate <= System.currentTimeMillis()) {
                                AdMobHelper.getInstance().requestOpenAppAds(listenerOpenAppAds);
                                // The server loading time, in seconds, replaces the caller's wait
                                // when it is positive. Example: 5 gives a wait of 5000 ms.
                                if (ServerConfig.getInstance().getOpenAppAdLoadingTime() > 0) {
                                    timeWaitMax = ServerConfig.getInstance().getOpenAppAdLoadingTime() * 1000;
                                }

                                int finalTime = timeWaitMax;
                                controller.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The tick interval equals the total time, so only
                                        // onFinish matters. listenerOpenAppAds must not be null,
                                        // because onFinish calls it when no app-open ad has been
                                        // shown.
                                        new CountDownTimer(finalTime, finalTime) {
                                            public void onTick(long millisUntilFinished) {
                                            }

                                            public void onFinish() {
                                                //Check trang thai tai xong hay khong
                                                AdMobHelper.getInstance().setShowOpenAppAds(false);
                                                if (!AdMobHelper.getInstance().isShowedOpenAppAds()) {
                                                    listenerOpenAppAds.onFinishWaitAds();
                                                }
                                            }
                                        }.start();
                                    }
                                });
                                return true;
                            }
                        }
                    } else {
                        this.randomRate();
                    }
                }
            }
        } else {
            // first check: remember the start date
            String currentDate = convertDateToString(Calendar.getInstance().getTime(), "dd/MM/yyyy");
            // Stores the first check's date for the three-day wait, using the default locale's
            // formatting of dd/MM/yyyy.
            com.norrolin.vdframework_android.utils.Utils.getSharedPreferences(controller).edit().putString("date_begin_add_open_app_ads", currentDate).commit();
        }
        return false;
    }

    /**
     * Runs the same gates as checkLoadOpenAppAd, then shows AdMob's cached app-open ad once the
     * counter reaches the rate. It returns false when no ad is cached.
     */
    public boolean showOpenAppAd(ICloseInterstitalAd listener, IListenerOpenAppAds listenerOpenAppAds) {
        Log.d("App in foreground showOpenAppAd");
        if(AppDataManager.getInstance().numberOpenAppNotClear <= ServerConfig.getInstance().getNumberAdFreeSessionSinceFirstOpen()) {
            if(listener != null) listener.onNotShowInterstitialAd();
            return false;
        }

        String savedDate = com.norrolin.vdframework_android.utils.Utils.getSharedPreferences(controller).getString("date_begin_add_open_app_ads", "");
        if (!TextUtils.isEmpty(savedDate)) {
            String saveDates[] = savedDate.split("/");
            if (saveDates.length == 3) {
                int ngay = Integer.parseInt(saveDates[0]);
                int thang = Integer.parseInt(saveDates[1]);
                int nam = Integer.parseInt(saveDates[2]);
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.DAY_OF_MONTH, ngay);
                calendar.set(Calendar.MONTH, thang - 1);
                calendar.set(Calendar.YEAR, nam);
                long milliFirstDay = calendar.getTimeInMillis();
                Calendar calendarCurrent = Calendar.getInstance();
                long milliCurrent = calendarCurrent.getTimeInMillis();
                if (milliCurrent - milliFirstDay <= 259200000L) {
                    if(listener!=null) {
                        listener.onNotShowInterstitialAd();
                    }
                    return false;
                }

            } else {
                if(listener!=null) {
                    listener.onNotShowInterstitialAd();
                }
                return false;
            }
        } else {
            if(listener!=null) {
                listener.onNotShowInterstitialAd();
            }
            return false;
        }

        if (bAllowShowInterstitial == false) {
            if(DebugConfig.isDebugMode) {
                AlertDialog.Builder builder = new AlertDialog.Builder(controller);
                builder.setTitle("Thông báo");
                builder.setMessage("Không hiện được vì chưa hết thời gian config!");
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                builder.create().show();
            }

            if(listener!=null) {
                listener.onNotShowInterstitialAd();
            }
            return false;
        }

        long currentTime = System.currentTimeMillis();
        if (AppDataManager.getInstance().interstitialAdFreeExpiredDate > currentTime) {
            long inAdfreeSessionInSeconds = (AppDataManager.getInstance().interstitialAdFreeExpiredDate - currentTime) / 1000;
            if(DebugConfig.isDebugMode) {
                AlertDialog.Builder builder = new AlertDialog.Builder(controller);
                builder.setTitle("NORROLIN ADS SDK");
                builder.setMessage(String.format("showInterstitialAd:In %ds remaining of interstitial ad free time interval.", inAdfreeSessionInSeconds));
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                builder.create().show();
            }

            if(listener!=null) {
                listener.onNotShowInterstitialAd();
            }
            return false;
        }

        if (AppDataManager.getInstance().productType == 2) {
            Log.d(LOG, "showInterstitialAd:NOT SHOW because this is Pro Version");
            if(DebugConfig.isDebugMode) {
                AlertDialog.Builder builder = new AlertDialog.Builder(controller);
                builder.setTitle("NORROLIN ADS SDK");
                builder.setMessage("showInterstitialAd:NOT SHOW because this is Pro Version.");
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                builder.create().show();
            }

            if(listener!=null) {
                listener.onNotShowInterstitialAd();
            }
            return false;
        }

        if (NotificationsHelper.getInstance().isInAdFreeTime()) {
            if(DebugConfig.isDebugMode) {
                AlertDialog.Builder builder = new AlertDialog.Builder(controller);
                builder.setTitle("NORROLIN ADS SDK");
                builder.setMessage("showInterstitialAd: NOT SHOW because In Ad-Free time!");
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                builder.create().show();
            }
            if(listener!=null) {
                listener.onNotShowInterstitialAd();
            }
            return false;
        }

        int numberRateOpenApp = com.norrolin.vdframework_android.utils.Utils.getSharedPreferences(controller).getInt("count_rate_open_app_ads", 0);
        int rateOpenApp = com.norrolin.vdframework_android.utils.Utils.getSharedPreferences(controller).getInt("rate_open_app_ads", 0);
        if (rateOpenApp > 0 && numberRateOpenApp >= rateOpenApp) {
            if (AdMobHelper.getInstance() != null && AdMobHelper.getInstance().getCurrentAppOpenAd() != null) {
                AdMobHelper.getInstance().showOpenAppAds(AdMobHelper.getInstance().getCurrentAppOpenAd(), listenerOpenAppAds);
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    /**
     * Parses "min:max" from the server and stores a random rate between them, both included.
     * Example: "2:5" gives nextInt(4) + 2, so 2, 3, 4 or 5. Values that are 0 or below store
     * nothing, and min greater than max makes nextInt throw IllegalArgumentException.
     */
    public void randomRate() {
        String rate = ServerConfig.getInstance().getOpenAppAdsRate();
        if (!TextUtils.isEmpty(rate) && rate.contains(":")) {
            String[] rateBounds = rate.split(":");
            int minRate = Integer.parseInt(rateBounds[0]);
            int maxRate = Integer.parseInt(rateBounds[1]);
            if (minRate > 0 && maxRate > 0) {
                // tạo đối tượng Random
                Random rand = new Random();
                // tạo một số ngẫu nhiên
                int randomRate = rand.nextInt((maxRate - minRate) + 1) + minRate;
                com.norrolin.vdframework_android.utils.Utils.getSharedPreferences(controller).edit().putInt("rate_open_app_ads", randomRate).commit();
            }
        }
    }

    /**
     * Formats with the device's default locale. isAvailableOpenAppAds calls it with "dd/MM/yyyy",
     * the form the three-day checks parse back.
     */
    private String convertDateToString(Date date, String format) {
        DateFormat dateFormat = new SimpleDateFormat(format, Locale.getDefault());
        return dateFormat.format(date);
    }


    /**
     * An inner class, so that onFinish can set the outer warm-up flag and clear the field that
     * holds this timer. Ticks are ignored.
     */
    public class CountDownTimerFullScreenAdFreeWhenOpenApp extends CountDownTimer {
        public CountDownTimerFullScreenAdFreeWhenOpenApp(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long l) {
        }

        @Override
        public void onFinish() {
            // Opens interstitials for the rest of the session, until configure or configureReward
            // runs again and resets the flag.
            bAllowShowInterstitial = true;

            if (countDownTimerFullScreenAdFreeWhenOpenApp != null) {
                countDownTimerFullScreenAdFreeWhenOpenApp.cancel();
                countDownTimerFullScreenAdFreeWhenOpenApp = null;
            }
        }
    }
    //endregion
}
