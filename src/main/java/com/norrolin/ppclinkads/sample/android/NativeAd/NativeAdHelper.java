/*
 * Loads native ads from three networks: the Facebook Audience Network SDK, MoPub and AdMob. It
 * keeps the latest result of each, plus loading, error and loaded flags that other code can poll.
 * Each configure method takes an ad unit id from ServerConfig; when that id is empty or "0" it
 * uses a default key entry, and failing that a PrivateKey constant. It then builds that network's
 * loader with a callback listener and starts the request at once. Callbacks update the flags,
 * store the loaded ad in an instance field and notify the delegate. The flags are static but the
 * ads are instance fields, so the flags are shared by every instance.
 */
package com.norrolin.ppclinkads.sample.android.NativeAd;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AdSettings;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.mopub.nativeads.MoPubNative;
import com.mopub.nativeads.MoPubStaticNativeAdRenderer;
import com.mopub.nativeads.NativeAd;
import com.mopub.nativeads.NativeErrorCode;
import com.mopub.nativeads.RequestParameters;
import com.mopub.nativeads.ViewBinder;
import com.norrolin.ppclinkads.sample.android.R;
import com.norrolin.ppclinkads.sample.android.delegate.INativeAd;
import com.norrolin.ppclinkads.sample.android.delegate.INativeAdMopub;
import com.norrolin.ppclinkads.sample.android.delegate.INativeAdvanceAdmobAd;
import com.norrolin.ppclinkads.sample.android.delegate.INativeAdxcorp;
import com.norrolin.ppclinkads.sample.android.utils.Log;
import com.norrolin.ppclinkads.sample.android.utils.MediationAdHelper;
import com.norrolin.vdframework_android.data.ServerConfig;
import com.norrolin.vdframework_android.privatekey.PrivateKey;

import shared.ads.config.keys.DefaultAdIdKeys;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

public class NativeAdHelper {
    /**
     * The Facebook ad being loaded right now. Each configureNativeFacebook call destroys and
     * replaces it, and the listener compares callbacks against it to drop results from a replaced
     * load.
     */
    public com.facebook.ads.NativeAd nativeAd;
    /**
     * Set only in onAdLoaded, and only for the ad still held in nativeAd, so it stays null until a
     * first load succeeds.
     */
    public com.facebook.ads.NativeAd currentNativeAd = null;
    /**
     * Inflated again from ad_unit_popup on every Facebook configuration with no parent, so each
     * call hands getNativeAdView a fresh view.
     */
    public LinearLayout adView;
    public Activity controller;
    public static NativeAdHelper instance;
    /**
     * Facebook load state. Loading is true from configureNativeFacebook until onError or
     * onAdLoaded for the current ad; error and loaded are cleared when a request starts, and that
     * callback sets at most one of them.
     */
    public static boolean loadingNativead = false;
    public static boolean errorNativead = false;
    /**
     * SDK error code of the last Facebook failure. It is 0 after a reset or before any failure.
     */
    public static int errorCodeNativead = 0;
    public static boolean loadedNativeAd = false;

    //Mopub Native
    public MoPubNative moPubNative;
    /**
     * MoPub load state, following the same pattern. configNativeAdMopub sets it and its network
     * listener updates it.
     */
    public static boolean loadingNativeMopub;
    public static boolean errorNativeMopub;
    public static boolean loadedNativeMopub;
    public com.mopub.nativeads.NativeAd currentNativeAdMopub = null;
    /**
     * Null until the first configNativeAdMopub call. While it is null, makeRequestMopubNative does
     * nothing.
     */
    public RequestParameters requestParametersMopubNative;
    /**
     * Built only on the first MoPub configuration and reused afterwards, so later calls keep the
     * same layout and view ids.
     */
    public ViewBinder viewBinder;

    //Admob Native Advance
    public static boolean loadingNativeAdmob;
    public static boolean errorNativeAdmob;
    public static boolean loadedNativeAdmob;
    /**
     * Holds either an app-install ad or a content ad, whichever format last arrived. The previous
     * one is destroyed before it is replaced.
     */
    public com.google.android.gms.ads.formats.NativeAd currentNativeAdmob = null;

    //Adxcorp Native
    public static INativeAdxcorp iNativeAdxcorp;
    /**
     * In this class these flags change only through the setters and the first getInstance call; no
     * load here sets them.
     */
    public static boolean loadingNativeAdxcorp;
    public static boolean errorNativeAdxcorp;
    public static boolean loadedNativeAdxcorp;
    /**
     * The only ad that onDestroy releases.
     */
    public NativeAd mNativeAdxcorp;
    public View mCurrentAdViewAdxcorp;
    public static AdOptionsView adOptionsView;
    /**
     * Read by the Facebook listener when a callback fires, so replacing it redirects callbacks
     * from a load already in flight.
     */
    public INativeAd delegate;
    /**
     * Built by the latest configureNativeFacebook call; loadNativeAd attaches it to each load
     * config.
     */
    public com.facebook.ads.NativeAdListener nativeAdListener;
    public String LOG = "LichViet";

    public com.facebook.ads.NativeAd getCurrentNativeAd() {
        return currentNativeAd;
    }

    public static AdOptionsView getAdOptionsView() {
        return adOptionsView;
    }

    public static void setAdOptionsView(AdOptionsView adOptionsView) {
        NativeAdHelper.adOptionsView = adOptionsView;
    }

    /**
     * Creates the shared instance on first use and clears every static flag only on that creation.
     * Later calls return the same object and leave the flags as they are.
     */
    public static NativeAdHelper getInstance() {
        if (instance == null) {
            instance = new NativeAdHelper();
            loadingNativead = false;
            errorNativead = false;
            errorCodeNativead = 0;
            loadedNativeAd = false;

            loadingNativeMopub = false;
            errorNativeMopub = false;
            loadedNativeMopub = false;

            loadingNativeAdmob = false;
            errorNativeAdmob = false;
            loadedNativeAdmob = false;

            loadingNativeAdxcorp = false;
            errorNativeAdxcorp = false;
            loadedNativeAdxcorp = false;
        }
        return instance;
    }

    /**
     * Replaces the shared instance without resetting any flag, so the new instance sees the
     * existing static state.
     */
    public static void setInstance(NativeAdHelper instance) {
        NativeAdHelper.instance = instance;
    }

    public static boolean isErrorNativeAdxcorp() {
        return errorNativeAdxcorp;
    }

    public static void setErrorNativeAdxcorp(boolean errorNativeAdxcorp) {
        NativeAdHelper.errorNativeAdxcorp = errorNativeAdxcorp;
    }

    public static boolean isLoadedNativeAdxcorp() {
        return loadedNativeAdxcorp;
    }

    public static void setLoadedNativeAdxcorp(boolean loadedNativeAdxcorp) {
        NativeAdHelper.loadedNativeAdxcorp = loadedNativeAdxcorp;
    }

    public static boolean isLoadingNativeAdxcorp() {
        return loadingNativeAdxcorp;
    }

    public com.facebook.ads.NativeAd getNativeAd() {
        return nativeAd;
    }

    public View getNativeAdView() {
        return adView;
    }

    public boolean getLoadingNativeAd() {
        return loadingNativead;
    }

    public boolean getErrorNativead() {
        return errorNativead;
    }

    public void setErrorNativead(boolean errorNativead) {
        NativeAdHelper.errorNativead = errorNativead;
    }

    public int getErrorCodeNativead() {
        return errorCodeNativead;
    }

    public boolean getLoadedNativeAd() {
        return loadedNativeAd;
    }

    public void setLoadedNativeAd(boolean loadedNativeAd) {
        NativeAdHelper.loadedNativeAd = loadedNativeAd;
    }

    //Mopub Native
    public MoPubNative getMoPubNative() {
        return moPubNative;
    }

    public ViewBinder getViewBinder() {
        return viewBinder;
    }

    public boolean getLoadingNativeMopub() {
        return loadingNativeMopub;
    }

    public boolean getErrorNativeAdMopub() {
        return errorNativeMopub;
    }

    public boolean getLoadedNativeMopub() {
        return loadedNativeMopub;
    }

    public NativeAd getCurrentNativeAdMopub() {
        return currentNativeAdMopub;
    }

    public void setCurrentNativeAdMopub(NativeAd currentNativeAdMopub) {
        this.currentNativeAdMopub = currentNativeAdMopub;
    }

    public static boolean isLoadedNativeMopub() {
        return loadedNativeMopub;
    }

    public static void setLoadedNativeMopub(boolean loadedNativeMopub) {
        NativeAdHelper.loadedNativeMopub = loadedNativeMopub;
    }

    public static void setErrorNativeMopub(boolean errorNativeMopub) {
        NativeAdHelper.errorNativeMopub = errorNativeMopub;
    }

    //Admob Native Advance
    public boolean getLoadingNativeAdmob() {
        return loadingNativeAdmob;
    }

    public boolean getErrorNativeAdmob() {
        return errorNativeAdmob;
    }

    public boolean getLoadedNativeAdmob() {
        return loadedNativeAdmob;
    }

    public com.google.android.gms.ads.formats.NativeAd getCurrentNativeAdmob() {
        return currentNativeAdmob;
    }

    public void setCurrentNativeAdmob(com.google.android.gms.ads.formats.NativeAd currentNativeAdmob) {
        this.currentNativeAdmob = currentNativeAdmob;
    }

    public void setLoadedNativeAdmob(boolean flag) {
        loadedNativeAdmob = flag;
    }

    public void setLoadingNativeAdmob(boolean flag) {
        loadingNativeAdmob = flag;
    }

    public void setErrorNativeAdmob(boolean flag) {
        errorNativeAdmob = flag;
    }

    public NativeAd getmNativeAdxcorp() {
        return mNativeAdxcorp;
    }

    /**
     * Starts a load on the current Facebook ad with the stored listener. nativeAd must be set
     * first, by configureNativeFacebook, or this throws NullPointerException; calling it again
     * reloads the same ad object, and the listener accepts that result because it is still the
     * current ad.
     */
    public void loadNativeAd() {
        nativeAd.loadAd(
                nativeAd.buildLoadAdConfig()
                        .withAdListener(nativeAdListener)
                        .build());
    }

    public void setmNativeAdxcorp(NativeAd mNativeAdxcorp) {
        this.mNativeAdxcorp = mNativeAdxcorp;
    }

    public View getmCurrentAdViewAdxcorp() {
        return mCurrentAdViewAdxcorp;
    }

    public void setErrorCodeNativead(int errorCode) {
        NativeAdHelper.errorCodeNativead = errorCode;
    }

    /**
     * Sends a request through the current MoPubNative with the stored asset list.
     * configNativeAdMopub sets moPubNative before the parameters, so a non-null parameter object
     * means a loader exists; repeated calls re-request with the same loader.
     */
    public void makeRequestMopubNative() {
        if (requestParametersMopubNative != null) {
            moPubNative.makeRequest(requestParametersMopubNative);
        }
    }

    public void setCurrentNativeAd(com.facebook.ads.NativeAd currentNativeAds) {
        this.currentNativeAd = currentNativeAds;
    }

    /**
     * Marks MoPub as loading, builds a new MoPubNative for the chosen ad id and requests at once.
     * The listener captures this call's delegate, so callbacks from this loader reach that
     * delegate even after a later call.
     */
    public void configNativeAdMopub(Activity activity, final INativeAdMopub delegate) {
        this.controller = activity;
        loadingNativeMopub = true;
        errorNativeMopub = false;
        loadedNativeMopub = false;
        if (viewBinder == null)
            viewBinder = new ViewBinder.Builder(R.layout.view_native_mopub)
                    .mainImageId(R.id.img_cover)
                    .titleId(R.id.tv_title)
                    .textId(R.id.tv_description)
                    .callToActionId(R.id.tv_share)
                    .privacyInformationIconImageId(R.id.img_adchoices)
                    .build();

        //Request Native Mopub
        MoPubNative.MoPubNativeNetworkListener mMoPubNativeNetworkListener = new MoPubNative.MoPubNativeNetworkListener() {
            @Override
            public void onNativeLoad(com.mopub.nativeads.NativeAd response) {
                Log.i("onNativeMopubLoad");
                loadingNativeMopub = false;
                errorNativeMopub = false;
                loadedNativeMopub = true;
                // Overwrites the previous MoPub response; the event listener below is attached to
                // this new response only.
                currentNativeAdMopub = response;
                // Create the NativeEventListener
                currentNativeAdMopub.setMoPubNativeEventListener(new NativeAd.MoPubNativeEventListener() {
                    @Override
                    public void onImpression(View view) {

                    }

                    @Override
                    public void onClick(View view) {
                        if (delegate != null) {
                            delegate.onClickMopubNativeAd();
                        }
                    }
                });
                if (delegate != null) {
                    delegate.onLoadedMopubNativeAd(response);
                }
            }

            @Override
            public void onNativeFail(NativeErrorCode errorCode) {
                Log.i(DefaultAdIdKeys.newStringBuilder("onNativeFail: ").append(errorCode.toString()).toString());
                loadingNativeMopub = false;
                errorNativeMopub = true;
                loadedNativeMopub = false;
                if (delegate != null) {
                    delegate.onLoadFailMopubNativeAd();
                }
            }
        };

        // Id choice, for example with a server id of "0": a default key list of size 13 passes the
        // size > 12 check, so a non-empty entry 12 is used. With size 12 the PrivateKey constant
        // is used instead. Note the size comes from MediationAdHelper's list while the value is
        // read from DefaultAdIdKeys.
        String adIdMopubNative = ServerConfig.getInstance().getAdid_mopub_native();
        if (TextUtils.isEmpty(adIdMopubNative) || (!TextUtils.isEmpty(adIdMopubNative) && adIdMopubNative.equals("0"))) {
            if (MediationAdHelper.getInstance().getListKeyDefault() != null && MediationAdHelper.getInstance().getListKeyDefault().size() > 12 && !TextUtils.isEmpty(DefaultAdIdKeys.getDefaultAdId(12))) {
                adIdMopubNative = DefaultAdIdKeys.getDefaultAdId(12);  // default mopub_native
            } else {
                adIdMopubNative = PrivateKey.privatekey_kMopubNative;  // default mopub_native
            }
        }
        // Releases the previous loader before its reference is lost to the replacement.
        if (moPubNative != null) moPubNative.destroy();
        moPubNative = new MoPubNative(controller, adIdMopubNative, mMoPubNativeNetworkListener);
        MoPubStaticNativeAdRenderer moPubStaticNativeAdRenderer = new MoPubStaticNativeAdRenderer(
                viewBinder);
        moPubNative.registerAdRenderer(moPubStaticNativeAdRenderer);
        // These are the assets asked of the network. The renderer fills only the views the binder
        // maps: cover image, title, text, call to action and privacy icon.
        EnumSet<RequestParameters.NativeAdAsset> desiredAssets = EnumSet.of(RequestParameters.NativeAdAsset.TITLE,
                RequestParameters.NativeAdAsset.TEXT,
                RequestParameters.NativeAdAsset.ICON_IMAGE,
                RequestParameters.NativeAdAsset.MAIN_IMAGE,
                RequestParameters.NativeAdAsset.CALL_TO_ACTION_TEXT
        );
        requestParametersMopubNative = new RequestParameters.Builder()
                .desiredAssets(desiredAssets)
                .build();
        makeRequestMopubNative();
    }

    /**
     * Marks AdMob as loading and requests one native ad that may arrive as either an app-install
     * or a content ad. This call's delegate is captured by the listeners.
     */
    public void configNativeAdvanceAdmobView(Activity activity,
                                             final INativeAdvanceAdmobAd delegate) {
        this.controller = activity;
        loadingNativeAdmob = true;
        errorNativeAdmob = false;
        loadedNativeAdmob = false;
        //--- Request Admob ---
        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(false) // default la` false
                .build();
        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .setAdChoicesPlacement(NativeAdOptions.ADCHOICES_BOTTOM_LEFT)
                .build();
        AdLoader adLoader;
        //Lấy nativeAd của publisher
        String adIdAdmobNativeAd = ServerConfig.getInstance().getAdid_admob_native();
        // Same fallback as MoPub but at default index 6: the list size must exceed 6 and entry 6
        // must be non-empty, else the PrivateKey constant is used.
        if (TextUtils.isEmpty(adIdAdmobNativeAd)
                || (!TextUtils.isEmpty(adIdAdmobNativeAd) && adIdAdmobNativeAd.equals("0"))) {
            if (MediationAdHelper.getInstance().getListKeyDefault() != null
                    && MediationAdHelper.getInstance().getListKeyDefault().size() > 6
                    && !TextUtils.isEmpty(DefaultAdIdKeys.getDefaultAdId(6))) {
                adIdAdmobNativeAd = DefaultAdIdKeys.getDefaultAdId(6);
            } else {
                adIdAdmobNativeAd = PrivateKey.privatekey_kAdmobNativeMediationID;
            }
        }
        adLoader = new AdLoader.Builder(controller, adIdAdmobNativeAd)
                .forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
                    @Override
                    public void onAppInstallAdLoaded(NativeAppInstallAd appInstallAd) {
                        Log.i("onAppInstallAdLoaded");
                        errorNativeAdmob = false;
                        loadingNativeAdmob = false;
                        loadedNativeAdmob = true;
                        // Destroys the ad from an earlier load before the new one takes its place,
                        // so only one AdMob ad is kept.
                        if (currentNativeAdmob != null)
                            currentNativeAdmob.destroy();
                        currentNativeAdmob = appInstallAd;
                        if (delegate != null)
                            delegate.onNativeAdvanceAdmobLoaded();
                    }
                })
                .forContentAd(new NativeContentAd.OnContentAdLoadedListener() {
                    @Override
                    public void onContentAdLoaded(NativeContentAd contentAd) {
                        errorNativeAdmob = false;
                        loadingNativeAdmob = false;
                        loadedNativeAdmob = true;
                        if (currentNativeAdmob != null) currentNativeAdmob.destroy();
                        currentNativeAdmob = contentAd;
                        if (delegate != null) delegate.onNativeAdvanceAdmobLoaded();
                    }
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdLeftApplication() {
                        super.onAdLeftApplication();//Được gọi trước khi trả quyền điều khiển ứng dụng cho người gọi sau khi người dùng nhấp vào một ứng dụng bên ngoài (ví dụ: Google Play) sẽ mở.
                    }

                    @Override
                    public void onAdFailedToLoad(int i) {
                        Log.i("onAdFailedToLoad native admob");
                        errorNativeAdmob = true;
                        loadingNativeAdmob = false;
                        loadedNativeAdmob = false;
                        if (delegate != null) {
                            delegate.onNativeAdvanceAdmobFail();
                        }
                    }

                    @Override
                    public void onAdClicked() {
                        if (delegate != null) {
                            delegate.onClickNativeAdvanceAdmob();
                        }
                    }
                }).withNativeAdOptions(adOptions)
                .build();
        // Sends a default AdRequest immediately; results arrive later through the listeners above.
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Unlike the first getInstance call, direct construction leaves the static flags unchanged.
     */
    public NativeAdHelper() {
    }

    /**
     * Releases only the stored ad in mNativeAdxcorp and clears the field, so a second call does
     * nothing.
     */
    public void onDestroy() {
        if (getmNativeAdxcorp() != null) {
            getmNativeAdxcorp().destroy();
            setmNativeAdxcorp(null);
        }
    }

    /**
     * A null activity returns at once and leaves every flag and field unchanged. Otherwise the
     * flags and error code are reset before a new ad object and listener replace the previous
     * ones; the previous ad object is destroyed.
     */
    public void configureNativeFacebook(Activity activity, final INativeAd delegate) {
        if (activity == null)
            return;
        this.controller = activity;
        // The listener reads this field when a callback fires, not when it is created. A later
        // call therefore redirects clicks to the newer delegate; the result of an earlier,
        // still-pending load is ignored.
        this.delegate = delegate;
        // Reset before the request, so pollers see a loading state with no error from an earlier
        // attempt.
        loadedNativeAd = false;
        loadingNativead = true;
        errorNativead = false;
        errorCodeNativead = 0;
        //- PpcInflate Custom View
        LayoutInflater layoutInflater = (LayoutInflater) controller.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        adView = (LinearLayout) layoutInflater.inflate(R.layout.ad_unit_popup, null);
        //- Request Facebook
        String adFacebookId = ServerConfig.getInstance().getAdid_facebook_native();
        // Fallback at default index 13: the list size must exceed 13 and that entry must be
        // non-empty, else the PrivateKey constant is used.
        if (TextUtils.isEmpty(adFacebookId)
                || (!TextUtils.isEmpty(adFacebookId) && adFacebookId.equals("0"))) {
            if (MediationAdHelper.getInstance().getListKeyDefault() != null
                    && MediationAdHelper.getInstance().getListKeyDefault().size() > 13
                    && !TextUtils.isEmpty(DefaultAdIdKeys.getDefaultAdId(13))) {
                adFacebookId = DefaultAdIdKeys.getDefaultAdId(13);  //default nativeAd facebook
            } else {
                adFacebookId = PrivateKey.privatekey_nativeAdFacebook;
            }
        }

        // Destroys the previous ad before replacing it; its callbacks are then filtered out by the
        // identity check in the listener.
        if (nativeAd != null) nativeAd.destroy();
        nativeAd = new com.facebook.ads.NativeAd(controller, adFacebookId);
        nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(com.facebook.ads.Ad ad) {

            }

            @Override
            public void onError(com.facebook.ads.Ad ad, AdError adError) {
                // An error from a replaced load is ignored.
                if (nativeAd == null || nativeAd != ad) {
                    return;
                }
                loadingNativead = false;
                errorNativead = true;
                loadedNativeAd = false;
                // Kept for getErrorCodeNativead after the flags are set.
                errorCodeNativead = adError.getErrorCode();
                if (NativeAdHelper.this.delegate != null) {
                    NativeAdHelper.this.delegate.onLoadedFailNativeFacebook();
                }
                Log.i(DefaultAdIdKeys.newStringBuilder("onAderror facebook: ").append(errorCodeNativead).toString());
            }

            @Override
            public void onAdLoaded(com.facebook.ads.Ad ad) {
                // A stale ad is ignored: it sets no flag and is never stored or passed on.
                if (nativeAd == null || nativeAd != ad) {
                    return;
                }
                loadingNativead = false;
                loadedNativeAd = true;
                Log.i(DefaultAdIdKeys.newStringBuilder("onAdLoaded facebook: ").append(nativeAd.getAdvertiserName()).toString());
                // Clears any view registration on the ad before it is stored and handed to the
                // delegate to bind.
                nativeAd.unregisterView();
                currentNativeAd = nativeAd;
                if (NativeAdHelper.this.delegate != null) {
                    // After the identity check, both arguments refer to the same ad object.
                    NativeAdHelper.this.delegate.onLoadedNativeAdFacebook(nativeAd, ad);
                }
            }

            @Override
            public void onAdClicked(com.facebook.ads.Ad ad) {
                if (NativeAdHelper.this.delegate != null) {
                    NativeAdHelper.this.delegate.onClickFacebookNativeAd();
                }
            }

            @Override
            public void onLoggingImpression(com.facebook.ads.Ad ad) {

            }
        };
        //Add id of device test Facebook
        List<String> strings = new ArrayList<>();
        strings.add("BE0C858C44052DF6FA5C36FB2EE8C1F1");
        strings.add("B182171EB4750D7F2E47B0FAC15FC18D");
        strings.add("D9737BCD9D93DBB770730BD7CD738BB7");
        AdSettings.addTestDevices(strings);
        // ------------- Load Natve Ad View -----------
        loadNativeAd();
    }
}
