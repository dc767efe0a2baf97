/*
 * Main activity that styles the status bar, puts MainFragment into fl_container, starts
 * ClosingService, and runs ad and notification setup off the main thread. onCreate calls initAds,
 * whose AsyncTask loads the cached server_config JSON into ServerConfig and initialises the
 * resource, app-data and notification helpers. When it finishes it sets Const.Common.initAdsDone
 * and asks MainFragment to build its bottom banner. Later, onGetConfigSuccess refreshes the ad
 * network groups and, on the first fetch, initAllAds configures MediationAdHelper for non-premium
 * users and then raises finishGetConfig. Most of the ad and notification listener callbacks here
 * have empty bodies.
 */
package com.norrolin.vietradio.app.views;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.facebook.ads.Ad;
import com.google.gson.Gson;
import com.jaeger.library.StatusBarUtil;
import com.mopub.nativeads.NativeAd;
import com.norrolin.ppclinkads.sample.android.delegate.IListenerBannerAds;
import com.norrolin.ppclinkads.sample.android.delegate.IMain;
import com.norrolin.ppclinkads.sample.android.delegate.IMediationAdHelper;
import com.norrolin.ppclinkads.sample.android.delegate.INativeAd;
import com.norrolin.ppclinkads.sample.android.delegate.INativeAdMopub;
import com.norrolin.ppclinkads.sample.android.delegate.INativeAdvanceAdmobAd;
import com.norrolin.ppclinkads.sample.android.delegate.INativeAdxcorp;
import com.norrolin.ppclinkads.sample.android.utils.MediationAdHelper;
import com.norrolin.ppclinkads.sample.android.utils.ResourceManager;
import com.norrolin.vdframework_android.data.ServerConfig;
import com.norrolin.vdframework_android.delegate.INotificationsHelper;
import com.norrolin.vdframework_android.notification.Notification;
import com.norrolin.vdframework_android.notification.NotificationsHelper;
import com.norrolin.vdframework_android.utils.AppDataManager;
import com.norrolin.vdframework_android.utils.Utils;
import com.norrolin.vietradio.R;
import com.norrolin.vietradio.app.base.BaseViewModel;
import com.norrolin.vietradio.app.base.activity.BaseActivity;
import com.norrolin.vietradio.app.common.constant.Const;
import com.norrolin.vietradio.app.common.utils.SharedPrefsUtils;
import com.norrolin.vietradio.app.services.ClosingService;
import com.norrolin.vietradio.app.views.fragment.main.MainFragment;

import ads.mediation.network.keys.DefaultAdIdKeys;

import java.util.ArrayList;

import me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

import org.json.JSONObject;

public class MainActivity extends BaseActivity implements
        IMain,
        IMediationAdHelper,
        INotificationsHelper,
        INativeAd,
        INativeAdMopub,
        IListenerBannerAds,
        INativeAdxcorp,
        INativeAdvanceAdmobAd {
    /**
     * Set to this activity in onCreate, alongside sInstance.
     */
    public Activity mActivity;
    /**
     * Holds the most recently created activity and is assigned in onCreate, so getInstance returns
     * null until the first onCreate has run.
     */
    public static MainActivity sInstance;

    /**
     * Becomes true on the main thread once the initAllAds task completes, whether or not the user
     * is premium.
     */
    public boolean finishGetConfig = false;

    /**
     * Set as soon as the premium and connectivity checks pass, before any network is asked for an
     * ad, so it can be true even when nothing loads.
     */
    public boolean isLoadedAds = false;

    /**
     * HideStatusBar and ShowStatusBar add and clear FLAG_FULLSCREEN on the window, so calling one
     * undoes the other.
     */
    public void HideStatusBar() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public void ShowStatusBar() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Premium users and offline devices return early and leave isLoadedAds unchanged.
     */
    private void firstLoadNativeAds() {
        if (AppDataManager.getInstance().getIsPremiumUser()) {
            return;
        }
        if (!Utils.checkInternetConnection(this)) {
            return;
        }

        isLoadedAds = true;
        // Without a current native network there is nothing to request, but isLoadedAds has
        // already been set.
        if (MediationAdHelper.getInstance().currentRunningNativeAd() == null) {
            return;
        }

        // Picks one network by name; each request is guarded by a second connectivity check.
        if (DefaultAdIdKeys.isCurrentNativeNetwork("mopub")) {
            if (Utils.checkInternetConnection(this)) {
                MediationAdHelper.getInstance().getNativeAdMopub(this);
            }
        } else if (DefaultAdIdKeys.isCurrentNativeNetwork("facebook")) {
            if (Utils.checkInternetConnection(this)) {
                MediationAdHelper.getInstance().getNativeAdFacebook(MainActivity.this);
            }
        } else if (DefaultAdIdKeys.isCurrentNativeNetwork("admob")) {
            if (Utils.checkInternetConnection(this)) {
                MediationAdHelper.getInstance().getNativeAdmobAdView(MainActivity.this);
            }
        } else if (DefaultAdIdKeys.isCurrentNativeNetwork("adxcorp")) {
            Utils.checkInternetConnection(this);
        } else {
            // For an unrecognised network it calls updateCurrentRunningNativeAd(false) and retries
            // by recursion. The check that getCurrentNativeAdNetworkIndex is 0 is the only exit
            // from that recursion.
            MediationAdHelper.getInstance().updateCurrentRunningNativeAd(false);
            if (MediationAdHelper.getInstance().getCurrentNativeAdNetworkIndex() == 0) {
                return;
            }
            firstLoadNativeAds();
        }
    }

    public static MainActivity getInstance() {
        return sInstance;
    }

    // Default ad unit ids handed to MediationAdHelper.configure, one slot per network
    private ArrayList<String> getKeyDefault() {
        // Built by position: 22 entries, with text at indexes 2, 3 and 21. Adding or removing an
        // entry moves every later slot.
        ArrayList<String> mListIdAds = new ArrayList<>();
        mListIdAds.add("");
        mListIdAds.add("");
        mListIdAds.add("AD_UNIT_ID_PLACEHOLDER_1");
        mListIdAds.add("AD_UNIT_ID_PLACEHOLDER_2");
        mListIdAds.add("");
        mListIdAds.add("");
        mListIdAds.add("");
        mListIdAds.add("");
        mListIdAds.add("");
        mListIdAds.add("");
        mListIdAds.add("");
        mListIdAds.add("");
        mListIdAds.add("");
        mListIdAds.add("");
        mListIdAds.add("");
        mListIdAds.add("");
        mListIdAds.add("");
        mListIdAds.add("");
        mListIdAds.add("");
        mListIdAds.add("");
        mListIdAds.add("");
        mListIdAds.add("AD_UNIT_ID_PLACEHOLDER_3");
        return mListIdAds;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Below Android O the requested orientation is reset to unspecified; newer versions keep
        // whatever the manifest or theme sets.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
        // Colours the status bar, makes it translucent for image views in fragments, then switches
        // it to light mode, in that order.
        StatusBarUtil.setColor(this, getResources().getColor(R.color.colorPrimary));
        StatusBarUtil.setTranslucentForImageViewInFragment(this, null);
        StatusBarUtil.setLightMode(this);

        setContentView(R.layout.activity_main);

        // Assigned after setContentView, so other classes that reach the activity through
        // getInstance see it with its layout in place.
        sInstance = this;
        mActivity = this;

        // When the activity is recreated, a restored MainFragment is reused, so this check avoids
        // stacking a second root fragment.
        if (findFragment(MainFragment.class) == null) {
            loadRootFragment(R.id.fl_container, MainFragment.newInstance());
        }

        // Ads and notification setup run only when the Const.Common.adsIsOn switch is on; the true
        // argument lets initAds start NotificationsHelper.
        if (Const.Common.adsIsOn) {
            initAds(true);
        }

        // Each creation resets the stored dialog time to 0 hours and 1 minute before
        // ClosingService starts.
        SharedPrefsUtils.getInstance().put("dialog_hours", 0);
        SharedPrefsUtils.getInstance().put("dialog_minute", 1);
        Intent intent = new Intent(this, ClosingService.class);
        startService(intent);
    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        return new DefaultHorizontalAnimator();
    }

    /**
     * Called only from reloadAds. The background step configures MediationAdHelper with the
     * default key list and reward ads, and is skipped for premium users.
     */
    private void initAllAds() {
        SharedPreferences pref = Utils.getSharedPreferences(this);
        String serverconfig = pref.getString("server_config", "");

        AsyncTask<Void, Void, Void> task = new AsyncTask<Void, Void, Void>() {
            @Override
            public Void doInBackground(Void... params) {
                if (!AppDataManager.getInstance().getIsPremiumUser()) {
                    MediationAdHelper.getInstance().configure(MainActivity.this, getKeyDefault());
                    MediationAdHelper.getInstance().configureReward(MainActivity.this);
                }
                return null;
            }

            @Override
            public void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                // Runs on the main thread after doInBackground, so readers of finishGetConfig on
                // that thread see it only after configure has returned.
                finishGetConfig = true;
            }
        };
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Repeats the premium check so that premium users never start the task at all.
     */
    private void reloadAds() {
        if (!AppDataManager.getInstance().getIsPremiumUser()) {
            initAllAds();
        }
    }

    /**
     * isCallWhenOpenApp only decides whether NotificationsHelper.onStart runs. onCreate passes
     * true.
     */
    public void initAds(boolean isCallWhenOpenApp) {
        SharedPreferences pref = Utils.getSharedPreferences(this);
        String serverconfig = pref.getString("server_config", "");
        AsyncTask<Void, Void, Void> task = new AsyncTask<Void, Void, Void>() {
            public boolean isNeedToLoadFirstAds = false;
            public long currentTime = System.currentTimeMillis();

            @Override
            public Void doInBackground(Void... params) {
                // An empty or missing server_config leaves ServerConfig untouched; otherwise the
                // stored JSON is parsed with Gson and installed.
                if (serverconfig != null && serverconfig.length() > 0) {
                    ServerConfig.setServerConfig(new Gson().fromJson(serverconfig, ServerConfig.class));
                }

                // The order matters: resources and AppDataManager are initialised before
                // NotificationsHelper is configured, and the premium check below reads the
                // AppDataManager state just set.
                ResourceManager.getInstance().initResource(MainActivity.this);
                AppDataManager.getInstance().init(MainActivity.this, false);
                NotificationsHelper.getInstance().configure(MainActivity.this, true, getApplication().getPackageName());

                if (AppDataManager.getInstance() != null) {
                    if (!AppDataManager.getInstance().getIsPremiumUser() && isCallWhenOpenApp) {
                        NotificationsHelper.getInstance().onStart();
                    }
                }
                return null;
            }

            @Override
            public void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                // Runs on the main thread after the helpers are ready. MainFragment.instance must
                // already exist here, and initBottomBanner receives 5000.
                Const.Common.initAdsDone = true;
                MainFragment.instance.initBottomBanner(5000);
            }
        };

        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public BaseViewModel getViewModel() {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Banner errors are ignored here.
     */
    @Override
    public void onGetBannerError() {

    }

    @Override
    public void onGetConfigSuccess(boolean isGetConfigFirstTime) {
        MediationAdHelper.getInstance().updateBannerAdNetworkGroup();
        MediationAdHelper.getInstance().updateInterstitialAdNetworkGroup();
        MediationAdHelper.getInstance().updateInterstitialVideoAdNetworkGroup();
        MediationAdHelper.getInstance().updateNativeAdNetworkGroup();

        if (isGetConfigFirstTime) {
            reloadAds();
        }
    }

    @Override
    public void userJustClickTryNowWithBonusData(JSONObject bonusData) {

    }

    /**
     * The native ad setup hooks for Facebook, AdMob, Adxcorp and MoPub do nothing in this
     * activity.
     */
    @Override
    public void setupNativeFBAds(boolean onlyCheckStatus) {

    }

    @Override
    public void setupNativeAdmobAds(boolean onlyCheckStatus) {

    }

    @Override
    public void setupNativeAdxcorpAds(boolean onlyCheckStatus) {

    }

    @Override
    public void setupNativeMopubAds(boolean onlyCheckStatus) {

    }

    /**
     * Load, click and failure notifications for native ads are accepted and dropped here.
     */
    @Override
    public void onLoadedFailNativeFacebook() {

    }

    @Override
    public void onCompleteClickFullAds(boolean isTrue) {

    }

    @Override
    public void onClickFacebookNativeAd() {

    }

    @Override
    public void onClickMopubNativeAd() {

    }

    @Override
    public void onLoadFailMopubNativeAd() {

    }

    @Override
    public void onLoadedMopubNativeAd(NativeAd nativeAd) {

    }

    @Override
    public void onClickBannerAd() {

    }

    @Override
    public void onLoadedNativeAdFacebook(com.facebook.ads.NativeAd nativeAd, Ad ad) {

    }

    @Override
    public void onNativeAdvanceAdmobFail() {

    }

    @Override
    public void onNativeAdvanceAdmobLoaded() {

    }

    /**
     * The load requests for each native network are empty, so native ads load only through
     * firstLoadNativeAds.
     */
    @Override
    public void loadNativeAdFacebook() {

    }

    @Override
    public void loadNativeAdAdmob() {

    }

    @Override
    public void loadNativeAdMopub() {

    }

    @Override
    public void loadNativeAdxcorp() {
    }

    @Override
    public void onClickNativeMopubAd() {

    }

    /**
     * Interstitial, remove-ads and full-ad click callbacks have no effect in this class.
     */
    @Override
    public void onClickForceShowInterstitialVideoOnly() {

    }

    @Override
    public void onClickShowInterstitialConstaintServer() {

    }

    @Override
    public void onClickNativeAdvanceAdmob() {

    }

    @Override
    public void onClickNativeAdxcorp() {

    }

    @Override
    public void onClickForceShowInterstitialImageOnly() {

    }

    @Override
    public void onClickRemoveAds() {

    }

    @Override
    public void onClickForceShowInterstitialAll() {

    }

    @Override
    public void onNativeAdxcorpLoaded() {

    }

    /**
     * Interstitials requested by a notification are not shown from this activity.
     */
    @Override
    public void showInterstitialAds(Notification notification, int operatorCode) {

    }

    /**
     * Banner load, failure and click events, including onBannerAdLoaded, are ignored here.
     */
    @Override
    public void onAdLoaded() {

    }

    @Override
    public void onAdFailedToLoad() {

    }

    @Override
    public void onAdClicked() {

    }

    @Override
    public void onBannerAdLoaded(View view) {

    }

    @Override
    public void onNativeAdxcorpFail() {

    }

    /**
     * A connectivity change triggers no ad reload here. Ads are set up only from onCreate and
     * onGetConfigSuccess.
     */
    @Override
    public void onNetworkChange(boolean isNetworkAvailable) {

    }

}
