/*
 * Runs the sample app's single screen, which shows a menu list inside a ViewFlipper and connects
 * it to several ad networks through the MediationAdHelper, NativeAdHelper and NotificationsHelper
 * singletons. onCreate reads screen sizes and starts initAds, which applies the cached server
 * config and configures NotificationsHelper in the background. The UI is built later, in
 * continueThread. That is reached from onGetConfigSuccess when no open-app ad is available, or
 * from the open-app ad's dismiss, show-failure and wait-finished callbacks. continueThread builds
 * the view and, for non-premium users, configures mediation, attaches the banner and requests the
 * first native ad. The load callbacks then call the setup methods here, which place the finished
 * ad view in MainLayout's native slot.
 */
package com.norrolin.ppclinkads.sample.android.activity;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Adapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.facebook.ads.Ad;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.google.gson.Gson;
import com.mopub.nativeads.MoPubAdAdapter;
import com.mopub.nativeads.MoPubNativeAdLoadedListener;
import com.mopub.nativeads.MoPubNativeAdPositioning;
import com.mopub.nativeads.MoPubStaticNativeAdRenderer;
import com.mopub.nativeads.RequestParameters;
import com.mopub.nativeads.ViewBinder;
import com.norrolin.ppclinkads.sample.android.NativeAd.AdmobNativeAdView;
import com.norrolin.ppclinkads.sample.android.NativeAd.FacebookNativeAdView;
import com.norrolin.ppclinkads.sample.android.NativeAd.NativeAdHelper;
import com.norrolin.ppclinkads.sample.android.R;
import com.norrolin.ppclinkads.sample.android.delegate.IListenerBannerAds;
import com.norrolin.ppclinkads.sample.android.delegate.IListenerOpenAppAds;
import com.norrolin.ppclinkads.sample.android.delegate.IMain;
import com.norrolin.ppclinkads.sample.android.delegate.IMediationAdHelper;
import com.norrolin.ppclinkads.sample.android.delegate.INativeAd;
import com.norrolin.ppclinkads.sample.android.delegate.INativeAdMopub;
import com.norrolin.ppclinkads.sample.android.delegate.INativeAdvanceAdmobAd;
import com.norrolin.ppclinkads.sample.android.delegate.INativeAdxcorp;
import com.norrolin.ppclinkads.sample.android.layout.MainLayout;
import com.norrolin.ppclinkads.sample.android.utils.MediationAdHelper;
import com.norrolin.ppclinkads.sample.android.utils.ResourceManager;
import com.norrolin.vdframework_android.data.DebugConfig;
import com.norrolin.vdframework_android.data.ServerConfig;
import com.norrolin.vdframework_android.delegate.INotificationsHelper;
import com.norrolin.vdframework_android.notification.Notification;
import com.norrolin.vdframework_android.notification.NotificationsHelper;
import com.norrolin.vdframework_android.utils.AppDataManager;
import com.norrolin.vdframework_android.utils.Utils;

import app.support.ads.keys.DefaultAdIdKeys;

import java.util.ArrayList;
import java.util.EnumSet;

import org.json.JSONObject;

/**
 * The activity is passed as the context and listener to the helpers (configure, the getNative
 * calls, isAvailableOpenAppAds), so their callbacks arrive at the overrides below.
 */
public class MainActivity extends Activity implements IMain, IMediationAdHelper, INotificationsHelper,
        INativeAd, INativeAdMopub, IListenerBannerAds, INativeAdxcorp, INativeAdvanceAdmobAd, IListenerOpenAppAds {

    // region Private properties

    public static final String TAG = MainActivity.class.getSimpleName();
    /**
     * Root content view, created in initUI; MainLayout is its only child here.
     */
    public ViewFlipper vfContent;
    /**
     * Null until continueThread runs loadView, so the banner and native setup methods check it
     * before touching its containers.
     */
    public MainLayout mainLayout;
    /**
     * Last Facebook native ad reported through onLoadedNativeAdFacebook.
     */
    public com.facebook.ads.NativeAd nativeAD;
    /**
     * Guards firstLoadNativeAds so the first native request is made once; onNetworkChange clears
     * it so a reconnect can request again.
     */
    public boolean isLoadedAds = false;
    /**
     * Set once initAllAds has finished configuring mediation for a non-premium user.
     */
    public boolean finishGetConfig = false;

    // region call native ads mopub

    public MoPubAdAdapter mAdAdapter;
    /**
     * Rebuilt in addNativeMopub with a desired-asset set and in onResume without one; whichever
     * ran last is kept.
     */
    public RequestParameters myRequestParameters;
    /**
     * Maps the view_native_mopub layout ids to the native ad parts; built in addNativeMopub.
     */
    public ViewBinder viewBinder;
    /**
     * The MoPub ad view placed by setupNativeMopubAds; it is kept so it can be detached from its
     * old parent before a new ad replaces it.
     */
    public View viewNativeAds;

    // endregion

    public int width, height, statusBarHeight;

    // endregion

    // region start override method

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Resources and app data are set up before initParams, because initParams reads the screen
        // sizes from ResourceManager.
        super.onCreate(savedInstanceState);

        // Both window calls come before any setContentView, which happens later in initUI; Android
        // requires the title feature to be requested before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // initAds later repeats both of these calls on a background thread.
        ResourceManager.getInstance().initResource(this);
        AppDataManager.getInstance().init(this, false);

        // Only reads sizes and starts config loading; the layout is not created here.
        initParams();
    }

    // endregion

    // region INativeAdvanceAdmobAd

    @Override
    public void onNativeAdvanceAdmobLoaded() {

    }

    /**
     * The Admob advanced-native callbacks below are left empty, so load, fail and click results
     * have no effect on this screen.
     */
    @Override
    public void onNativeAdvanceAdmobFail() {

    }

    @Override
    public void onClickNativeAdvanceAdmob() {

    }

    @Override
    public void loadNativeAdAdmob() {
        // The result arrives later through this activity's callbacks, not as a return value.
        MediationAdHelper.getInstance().getNativeAdmobAdView(this);
    }

    /**
     * Clears the native slot before each setup, so a new Admob ad replaces the old one instead of
     * stacking.
     */
    @Override
    public void setupNativeAdmobAds(boolean isForce) {
        // The library fills a LinearLayout, so one is put into the cleared native slot for it.
        if (mainLayout != null && mainLayout.getLayoutRlNativeAdView() != null) {
            mainLayout.getLayoutRlNativeAdView().removeAllViews();
            LinearLayout layoutNativeAds = new LinearLayout(this);
            mainLayout.getLayoutRlNativeAdView().addView(layoutNativeAds);

            // isForce is not passed on; false is always given to the helper.
            MediationAdHelper.getInstance().setupAdmobNativeAds(new AdmobNativeAdView(layoutNativeAds, null), false);
        }
    }

    // endregion

    // region INativeAdxcorp


    @Override
    public void onNativeAdxcorpLoaded() {

    }

    /**
     * The Adxcorp load, fail and click callbacks are empty, and loadNativeAdxcorp requests
     * nothing.
     */
    @Override
    public void onNativeAdxcorpFail() {

    }

    @Override
    public void onClickNativeAdxcorp() {

    }

    @Override
    public void loadNativeAdxcorp() {

    }

    @Override
    public void setupNativeAdxcorpAds(boolean isForce) {
        // Takes the view NativeAdHelper already holds; if it is null, the slot is left as it is.
        View viewAds = NativeAdHelper.getInstance().getmCurrentAdViewAdxcorp();

        if (mainLayout != null && mainLayout.getLayoutRlNativeAdView() != null && viewAds != null) {
            // A View can have only one parent. Clearing the slot first also detaches viewAds if it
            // was added there before, so addView does not throw.
            mainLayout.getLayoutRlNativeAdView().removeAllViews();

            mainLayout.getLayoutRlNativeAdView().addView(viewAds);
        }
    }

    // endregion

    // region INativeAd

    @Override
    public void setupNativeFBAds(boolean isForce) {
        // Same pattern as the Admob setup: clear the slot, add an empty LinearLayout for the
        // library to fill.
        if (mainLayout != null && mainLayout.getLayoutRlNativeAdView() != null) {
            mainLayout.getLayoutRlNativeAdView().removeAllViews();
            LinearLayout layoutNativeAds = new LinearLayout(this);
            mainLayout.getLayoutRlNativeAdView().addView(layoutNativeAds);

            // The ad's own views: title, cover, text and call to action, one under the other.
            LinearLayout layout = new LinearLayout(this);
            // The views are created in code without a layout file, so they use default sizes and
            // styles.
            layout.setOrientation(LinearLayout.VERTICAL);
            TextView tvTitle = new TextView(this);
            MediaView imgCover = new MediaView(this);
            TextView tvContent = new TextView(this);
            TextView tvCallToAction = new TextView(this);
            layout.addView(tvTitle);
            layout.addView(imgCover);
            layout.addView(tvContent);
            layout.addView(tvCallToAction);

            // The created views are passed in the constructor's parameter order, and every
            // remaining slot gets null; isForce is ignored and false is passed.
            MediationAdHelper.getInstance().setUpFBNativeAd(new FacebookNativeAdView(layoutNativeAds, null, layout, tvContent,
                    tvCallToAction, null, imgCover, null, tvTitle, null, null, null), false);
        }
    }

    @Override
    public void loadNativeAdFacebook() {
        // Shared with firstLoadNativeAds, which calls the same helper method when the active
        // network is facebook.
        MediationAdHelper.getInstance().getNativeAdFacebook(this);
    }

    @Override
    public void onLoadedFailNativeFacebook() {

    }

    // endregion

    // region private methods

    private void initParams() {
        // These values size the ViewFlipper in initUI.
        this.width = ResourceManager.getInstance().screenWidth;
        this.height = ResourceManager.getInstance().screenHeight;
        this.statusBarHeight = ResourceManager.getInstance().statusbarHeight;

        // true marks the call made at app open, which is the only case where initAds calls
        // NotificationsHelper.onStart.
        initAds(true);
    }

    private void initUI() {
        // Each call makes a new flipper and MainLayout and replaces the content view, so every
        // continueThread rebuilds the whole screen.
        this.vfContent = new ViewFlipper(this);
        // The flipper height leaves out the status bar, e.g. a 1920 screen height with a 63 status
        // bar gives 1857.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height - statusBarHeight);
        this.vfContent.setLayoutParams(params);
        setContentView(this.vfContent);

        // The second this is the listener MainLayout reports to.
        this.mainLayout = new MainLayout(this, this);

        this.vfContent.addView(mainLayout);


    }

    private void loadView() {
        // initUI must run first, since both branches below use mainLayout.
        initUI();

        // With a running native network and mopub active, the menu adapter is wrapped by
        // MoPubAdAdapter. Otherwise it is set directly; the following onClickNativeMopubAd call
        // only checks connectivity.
        if (MediationAdHelper.getInstance().currentRunningNativeAd() != null && DefaultAdIdKeys.isCurrentNativeNetwork("mopub")) {
            addNativeMopub(mainLayout.getMenuAdapter());
        } else {
            this.mainLayout.getListView().setAdapter(mainLayout.getMenuAdapter());
            onClickNativeMopubAd();
        }
    }

    private void reloadAds() {
        // Premium users get no banner, mediation configuration or native request.
        if (!AppDataManager.getInstance().getIsPremiumUser()) {
            initAllAds();
        }
    }

    private void initAllAds() {
        // Read on the calling thread, before the task starts, and only tested for emptiness in
        // onPostExecute.
        final String serverconfig = Utils.getSharedPreferences(this).getString("server_config", "");
        new AsyncTask<Void, Void, Void>() {

            @Override
            public Void doInBackground(Void... voids) {
                if (!AppDataManager.getInstance().getIsPremiumUser()) {
                    // Runs off the UI thread with an empty list.
                    MediationAdHelper.getInstance().configure(MainActivity.this, new ArrayList<>());
                }

                return null;
            }

            @Override
            public void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);

                // onPostExecute runs on the UI thread, so the banner can be added to the layout
                // here. It runs even for premium users, since the premium test inside the task
                // only skips configure.
                initBannerView();

                if (!AppDataManager.getInstance().getIsPremiumUser()) {
                    // The first native request needs a stored server config and must not have been
                    // made since the last reconnect.
                    if (!isLoadedAds && !TextUtils.isEmpty(serverconfig)) {
                        firstLoadNativeAds();
                    }

                    finishGetConfig = true;
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private void initBannerView() {
        // initBannerView is asked to create the banner first, then its view is fetched and placed
        // in MainLayout's banner container.
        MediationAdHelper.getInstance().initBannerView(this);
        View viewAds = MediationAdHelper.getInstance().getAdView();
        if (viewAds != null) {
            if (viewAds.getParent() != null) {
                ((ViewGroup) viewAds.getParent()).removeView(viewAds);
            }
            // mainLayout is not null-checked here: continueThread starts this after loadView.
            this.mainLayout.getLayoutBannerView().addView(viewAds);
        }
    }

    private void firstLoadNativeAds() {
        // Offline or premium: nothing is requested and isLoadedAds stays false, so a later call
        // can try again.
        if (!AppDataManager.getInstance().getIsPremiumUser() && Utils.checkInternetConnection(this)) {

            // Set before the request, so a second call made while this load is still running does
            // not start another one.
            isLoadedAds = true;
            // If no native network is running, nothing is requested but isLoadedAds stays true.
            if (MediationAdHelper.getInstance().currentRunningNativeAd() != null) {
                if (DefaultAdIdKeys.isCurrentNativeNetwork("mopub")) {
                    // Connectivity was already checked above, so these inner checks repeat it
                    // before each network call.
                    if (Utils.checkInternetConnection(this)) {
                        MediationAdHelper.getInstance().getNativeAdMopub(this);
                    }
                } else if (DefaultAdIdKeys.isCurrentNativeNetwork("facebook")) {
                    if (Utils.checkInternetConnection(this)) {
                        MediationAdHelper.getInstance().getNativeAdFacebook(this);
                    }
                } else if (DefaultAdIdKeys.isCurrentNativeNetwork("admob")) {
                    if (Utils.checkInternetConnection(this)) {
                        MediationAdHelper.getInstance().getNativeAdmobAdView(this);
                    }
                } else {
                    // no known network: move on to the next one, stop once the index wrapped to 0
                    MediationAdHelper.getInstance().updateCurrentRunningNativeAd(false);

                    // The recursion ends at the first known network, when no network is running,
                    // or when the index reads 0.
                    if (MediationAdHelper.getInstance().getCurrentNativeAdNetworkIndex() == 0) {
                        return;
                    }

                    firstLoadNativeAds();
                }
            }
        }
    }

    // endregion

    // region main layout

    @Override
    public void onPause() {
        // The helper's pause and resume calls follow the activity's own lifecycle.
        super.onPause();

        MediationAdHelper.getInstance().onPause();
    }

    @Override
    public void onResume() {
        // region call mopub native ads

        myRequestParameters = new RequestParameters.Builder()
                .build();

        // The adapter exists only after addNativeMopub ran, i.e. when the mopub branch of loadView
        // was taken. Its ads are then reloaded on every resume with the plain parameters built
        // above.
        if (mAdAdapter != null) {

            mAdAdapter.loadAds(ServerConfig.getInstance().getAdid_mopub_native(), myRequestParameters);
        }

        // endregion

        super.onResume();

        MediationAdHelper.getInstance().onResume();

        NotificationsHelper.getInstance().onResume();

        // Each resume resets NativeAdHelper's stored native error code to 0.
        if (NativeAdHelper.getInstance() != null) {
            NativeAdHelper.getInstance().setErrorCodeNativead(0);
        }
    }

    @Override
    public void onDestroy() {
        // The MoPub adapter is released before the activity is destroyed.
        if (mAdAdapter != null) {
            mAdAdapter.destroy();
        }

        super.onDestroy();

        NotificationsHelper.getInstance().onDestroy();

        MediationAdHelper.getInstance().onDestroy();

        // Ends the whole process after cleanup, so singleton state does not carry over to the next
        // launch.
        System.exit(0);
    }

    // endregion

    // region IMediationAdHelper

    @Override
    public void onBannerAdLoaded(View adView) {
    }

    /**
     * Also called from continueThread and onNetworkChange to re-attach the banner. On the first
     * continueThread, mainLayout is still null, so the post does nothing.
     */
    @Override
    public void onGetBannerError() {
        // This may be called off the main thread, so the view changes are posted to the UI thread.
        // The container is cleared so only the current banner shows, and the banner is detached
        // from an earlier layout's container.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mainLayout != null && mainLayout.getLayoutBannerView() != null) {
                    mainLayout.getLayoutBannerView().removeAllViews();
                    View viewAds = MediationAdHelper.getInstance().getAdView();
                    if (viewAds != null) {
                        if (viewAds.getParent() != null) {
                            ((ViewGroup) viewAds.getParent()).removeView(viewAds);
                        }
                        mainLayout.getLayoutBannerView().addView(viewAds);
                    }
                }
            }
        });
    }

    @Override
    public void showInterstitialAds(Notification notification, int successCount) {
    }

    @Override
    public void onCompleteClickFullAds(boolean showNative) {

    }

    @Override
    public void onFinishWaitAds() {
        com.norrolin.ppclinkads.sample.android.utils.Log.d("AdMobHelper", "onFinishWaitAds");

        continueThread(true);
    }

    @Override
    public void onAdLoaded() {
        com.norrolin.ppclinkads.sample.android.utils.Log.i("onClickBannerAd", "onAdLoaded");
    }

    @Override
    public void onAdFailedToLoad() {
        com.norrolin.ppclinkads.sample.android.utils.Log.i("onClickBannerAd", "onAdFailedToLoad");
    }

    @Override
    public void onAdClicked() {
        com.norrolin.ppclinkads.sample.android.utils.Log.i("onClickBannerAd", "onAdClicked");
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        com.norrolin.ppclinkads.sample.android.utils.Log.d("AdMobHelper", "onAdDismissedFullScreenContent");

        continueThread(true);
    }

    @Override
    public void onAdFailedToShowFullScreenContent() {
        com.norrolin.ppclinkads.sample.android.utils.Log.d("AdMobHelper", "onAdFailedToShowFullScreenContent");

        continueThread(true);
    }

    @Override
    public void onClickRemoveAds() {
        // Calls showNativeAds(false, false).
        MediationAdHelper.getInstance().showNativeAds(false, false);
    }

    @Override
    public void onClickForceShowInterstitialImageOnly() {
        // The interstitial buttons pass 1 for image-only, 2 for video-only and 0 for all. The
        // second argument is true for the forced buttons and false for the server-constrained one.
        MediationAdHelper.getInstance().showInterstitialAd(1, true, false, null);
    }

    @Override
    public void onClickForceShowInterstitialVideoOnly() {
        MediationAdHelper.getInstance().showInterstitialAd(2, true, false, null);
    }

    @Override
    public void onClickForceShowInterstitialAll() {
        MediationAdHelper.getInstance().showInterstitialAd(0, true, false, null);
    }

    @Override
    public void onClickShowInterstitialConstaintServer() {
        MediationAdHelper.getInstance().showInterstitialAd(0, false, false, null);
    }

    @Override
    public void onClickBannerAd() {
        com.norrolin.ppclinkads.sample.android.utils.Log.i("onClickBannerAd", "onClickBannerAd");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The helper is told after the activity has handled the back press.
        MediationAdHelper.getInstance().onBackPressed();
    }

    @Override
    public void onGetConfigSuccess(boolean isFirst) {
        // When isFirst is set, continueThread runs here only if no open-app ad is available
        // (checked with 3000). Otherwise it waits for that ad's dismiss, show-failure or
        // wait-finished callback.
        if (isFirst && !MediationAdHelper.getInstance().isAvailableOpenAppAds(this, this, 3000)) {
            continueThread(isFirst);
        }
    }

    private void continueThread(boolean isFirst) {
        // The network groups are refreshed before the view and ads are loaded, so the network
        // checks in loadView and firstLoadNativeAds use the updated choice.
        MediationAdHelper.getInstance().updateBannerAdNetworkGroup();
        MediationAdHelper.getInstance().updateInterstitialAdNetworkGroup();
        MediationAdHelper.getInstance().updateInterstitialVideoAdNetworkGroup();
        MediationAdHelper.getInstance().updateNativeAdNetworkGroup();
        onGetBannerError();

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadView();
                // The task reaches initBannerView in onPostExecute, which uses the mainLayout that
                // loadView has just made.
                reloadAds();
            }
        });

    }

    @Override
    public void onNetworkChange(boolean isConnected) {
        if (isConnected) {

            // The toast shows only in debug mode.
            if (DebugConfig.isDebugMode) {
                Toast.makeText(this, "onNetworkChange: " + isConnected, Toast.LENGTH_SHORT).show();
            }

            if (NativeAdHelper.getInstance() != null) {
                // Dropping the singleton makes the next getInstance call build a fresh helper, so
                // native state from the lost connection is not reused.
                NativeAdHelper.setInstance(null);
            }

            NotificationsHelper.getInstance().onDestroy();

            // Allows firstLoadNativeAds to run again; initAds(false) reloads the config without
            // calling NotificationsHelper.onStart.
            if (isLoadedAds) {
                isLoadedAds = false;
            }

            initAds(false);

            onGetBannerError();
        }
    }

    public void initAds(boolean isCallWhenOpenApp) {
        // An empty value leaves ServerConfig unchanged; a stored JSON string replaces it through
        // Gson.
        final String serverconfig = Utils.getSharedPreferences(this).getString("server_config", "");

        new AsyncTask<Void, Void, Void>() {

            public boolean isNeedToLoadFirstAds = false;

            // Set when the task is created; onPostExecute logs the elapsed time for the whole
            // background init.
            public long currentTime = System.currentTimeMillis();

            @Override
            public Void doInBackground(Void... params) {
                if (null != serverconfig && serverconfig.length() > 0) {
                    ServerConfig.setServerConfig(new Gson().fromJson(serverconfig, ServerConfig.class));
                }

                ResourceManager.getInstance().initResource(MainActivity.this);

                AppDataManager.getInstance().init(MainActivity.this, false);

                // The activity is passed as the listener, so config results come back through
                // onGetConfigSuccess.
                NotificationsHelper.getInstance().configure(MainActivity.this, true, getApplication().getPackageName());

                if (AppDataManager.getInstance() != null) {
                    if (!AppDataManager.getInstance().getIsPremiumUser()) {
                        if (isCallWhenOpenApp) {
                            NotificationsHelper.getInstance().onStart();
                        }
                    }
                }

                return null;
            }

            @Override
            public void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);

                Log.e(TAG, DefaultAdIdKeys.stringBuilderOf("=======> end of init ads: ")
                        .append(System.currentTimeMillis() - currentTime).toString());
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    // endregion

    // region call mopub native ads

    @Override
    public void loadNativeAdMopub() {
        MediationAdHelper.getInstance().getNativeAdMopub(this);
    }

    @Override
    public void setupNativeMopubAds(boolean isForce) {
        // Does nothing until NativeAdHelper holds a MoPub ad.
        if (NativeAdHelper.getInstance().getCurrentNativeAdMopub() != null) {
            com.mopub.nativeads.NativeAd mopubNativeAd = NativeAdHelper.getInstance().getCurrentNativeAdMopub();
            try {
                if (viewNativeAds != null) {
                    ViewGroup parent = (ViewGroup) viewNativeAds.getParent();
                    if (parent != null) {
                        parent.removeView(viewNativeAds);
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            // mainLayout is used without a null check, so this relies on loadView having run
            // first.
            if (mainLayout.getLayoutRlNativeAdView() != null) {
                mainLayout.getLayoutRlNativeAdView().removeAllViews();

                // A new view is created for each ad and then filled with its content
                // (renderAdView) before prepare is called on it.
                viewNativeAds = mopubNativeAd.createAdView(this, mainLayout.getLayoutRlNativeAdView());
                if (viewNativeAds != null && NativeAdHelper.getInstance().getMoPubNative() != null) {

                    mopubNativeAd.renderAdView(viewNativeAds);

                    mopubNativeAd.prepare(viewNativeAds);

                    // These ids are expected in the created view; if either were missing,
                    // findViewById would return null and the call on it would throw.
                    RelativeLayout layout = viewNativeAds.findViewById(R.id.id_bgr_ads);
                    layout.setBackgroundResource(R.color.white);

                    View viewClose = viewNativeAds.findViewById(R.id.btn_close);
                    viewClose.setVisibility(View.GONE);

                    mainLayout.getLayoutRlNativeAdView().addView(viewNativeAds);
                }
            }
        }
    }

    /**
     * Wraps the given list adapter so that MoPub can insert ads at the positions the server gives,
     * then requests the first ads.
     */
    public void addNativeMopub(Adapter adapter) {
        // set viewBinder
        viewBinder = new ViewBinder.Builder(R.layout.view_native_mopub)
                .mainImageId(R.id.img_cover)
                .titleId(R.id.tv_title)
                .textId(R.id.tv_description)
                .callToActionId(R.id.tv_share)
                .privacyInformationIconImageId(R.id.img_adchoices)
                .build();
        // Setup up Native for ListView


        MoPubNativeAdPositioning.MoPubServerPositioning adPositioning = MoPubNativeAdPositioning.serverPositioning();

        // The ViewBinder we created earlier.
        MoPubStaticNativeAdRenderer adRenderer = new MoPubStaticNativeAdRenderer(viewBinder);

        // The MoPubAdAdapter can be used with your adapter to place Native in your Adapter; the
        // one of an earlier build is destroyed first.
        if (mAdAdapter != null) {
            mAdAdapter.destroy();
        }
        // The wrapped adapter keeps the menu items, and ads are inserted at server positions.
        mAdAdapter = new MoPubAdAdapter(this,adapter, adPositioning);

        // Register the ad renderer.
        mAdAdapter.registerAdRenderer(adRenderer);

        // The list must get the wrapping adapter, not the original one, or no ad rows would
        // appear.
        mainLayout.getListView().setAdapter(mAdAdapter);

        // These assets apply only to this first request; onResume later builds parameters without
        // them.
        EnumSet<RequestParameters.NativeAdAsset> desiredAssets = EnumSet.of(
                RequestParameters.NativeAdAsset.TITLE,
                RequestParameters.NativeAdAsset.TEXT,
                RequestParameters.NativeAdAsset.ICON_IMAGE,
                RequestParameters.NativeAdAsset.MAIN_IMAGE,
                RequestParameters.NativeAdAsset.CALL_TO_ACTION_TEXT);

        myRequestParameters = new RequestParameters.Builder()
                .desiredAssets(desiredAssets)
                .build();

        // The ad unit id comes from ServerConfig, which initAds may have replaced from the stored
        // config.
        mAdAdapter.loadAds(ServerConfig.getInstance().getAdid_mopub_native(), myRequestParameters);


        // The listener is set after loadAds is called and both of its methods are empty, so
        // inserted or removed ads cause no further action.
        mAdAdapter.setAdLoadedListener(new MoPubNativeAdLoadedListener() {
            @Override
            public void onAdLoaded(int position) {
            }

            @Override
            public void onAdRemoved(int i) {

            }
        });

    }

    /**
     * The MoPub native load, fail and click callbacks are empty.
     */
    @Override
    public void onLoadedMopubNativeAd(com.mopub.nativeads.NativeAd moPubNativeAd) {

    }

    @Override
    public void onLoadFailMopubNativeAd() {

    }

    @Override
    public void onClickMopubNativeAd() {
    }

    // click mopub ads when tap into listview
    @Override
    public void onClickNativeMopubAd() {
        // The connectivity check guards an empty block, so this call has no visible effect.
        if (Utils.checkInternetConnection(this)) {
        }
    }
    // endregion

    // region custom method

    @Override
    public void onLoadedNativeAdFacebook(NativeAd nativeAd, Ad ad) {
        // Only stored; the slot is filled through setupNativeFBAds.
        this.nativeAD = nativeAd;
    }

    @Override
    public void onClickFacebookNativeAd() {
        com.norrolin.ppclinkads.sample.android.utils.Log.d("nativead", "nativeAd onAdClicked");

        // The toast shows on every Facebook native click, not only in debug mode.
        Toast.makeText(this, "nativeAd Popup onAdClicked", Toast.LENGTH_SHORT).show();
    }
    // endregion

    // region Handle click on Menu
    @Override
    public void userJustClickTryNowWithBonusData(JSONObject bonusData) {
    }
    // endregion
}
