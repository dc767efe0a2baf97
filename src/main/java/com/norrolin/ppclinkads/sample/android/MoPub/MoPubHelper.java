/*
 * Manages one MoPub banner and two MoPub interstitials, video and image, through a shared
 * singleton. Each configure call resolves the video and image ad unit IDs from the server config
 * with fallbacks, then on the UI thread destroys any earlier interstitials, creates and loads new
 * ones and attaches their listeners. When an interstitial is dismissed, the close callback runs, a
 * bonus is recorded according to whether the ad was clicked, and the same interstitial is loaded
 * again. getBannerView builds the banner once and starts a new load only when no load is pending.
 * onDestroy releases all three ad objects, so a later configure or getBannerView builds fresh
 * ones. An activity must be set by configure or setController before getBannerView returns a view.
 */
package com.norrolin.ppclinkads.sample.android.MoPub;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.mopub.common.SdkInitializationListener;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.mobileads.MoPubView;
import com.norrolin.ppclinkads.sample.android.delegate.ICloseInterstitalAd;
import com.norrolin.ppclinkads.sample.android.delegate.IListenerBannerAds;
import com.norrolin.ppclinkads.sample.android.delegate.OnWatchedAdsListener;
import com.norrolin.ppclinkads.sample.android.utils.MediationAdHelper;
import com.norrolin.vdframework_android.data.ServerConfig;
import com.norrolin.vdframework_android.privatekey.PrivateKey;
import com.norrolin.vdframework_android.utils.Utils;

import ads.defaults.keys.data.DefaultAdIdKeys;

public class MoPubHelper {

    public static MoPubHelper instance;

    public Activity controller;

    /**
     * Only the SDK initialization listener's callback sets this to true.
     */
    public boolean isInit = false;
    public String LOG = MoPubHelper.class.getSimpleName();

    /**
     * Set on the UI thread once both interstitials have been created; nothing in this class reads
     * it.
     */
    public boolean bConfiguredSuccess = false;

    public MoPubView moPubView;
    public MoPubInterstitial moPubInterstitialVideo;
    public MoPubInterstitial moPubInterstitialImage;

    /**
     * True means no banner load is pending; it starts true so the first getBannerView call loads
     * an ad.
     */
    public boolean isLoadingBanner = true;

    public ICloseInterstitalAd iCloseInterstitalAd;
    public OnWatchedAdsListener onWatchedAdsListener;
    public IListenerBannerAds iListenerBannerAds;

    public static MoPubHelper getInstance() {
        if (instance == null) {
            instance = new MoPubHelper();
        }
        return instance;
    }

    private SdkInitializationListener initSdkListener() {
        return new SdkInitializationListener() {
            @Override
            public void onInitializationFinished() {
                isInit = true;
            }
        };
    }

    /**
     * Unlike the AdColony helper, every call runs in full and rebuilds both interstitials.
     */
    public void configure(final Activity controller) {
        this.controller = controller;
        // The activity is stored even when offline, so getBannerView can still build a banner
        // afterwards.
        if (!Utils.checkInternetConnection(controller)) {
            return;
        }

        if (!isInit) {
            // The listener is created but not handed to any SDK initialization
            initSdkListener();
        }

        //ServerConfig
        String k_image = ServerConfig.getInstance().getAdid_mopub_phone_full();
        String k_video = ServerConfig.getInstance().getAdid_mopub_video();

        //Mopub ImageId
        if (TextUtils.isEmpty(k_image) || (!TextUtils.isEmpty(k_image) && k_image.equals("0"))) {
            if(MediationAdHelper.getInstance().getListKeyDefault() != null
                    && MediationAdHelper.getInstance().getListKeyDefault().size()>8) {
                if(!TextUtils.isEmpty(DefaultAdIdKeys.getDefaultKey(8))){
                    k_image = DefaultAdIdKeys.getDefaultKey(8);
                } else {
                    k_image = PrivateKey.privatekey_kMopubFullPhone;
                }
            } else {
                k_image = PrivateKey.privatekey_kMopubFullPhone;
            }

        }

        //Mopub VideoId
        if (TextUtils.isEmpty(k_video) || (!TextUtils.isEmpty(k_video) && k_video.equals("0"))) {
            if(MediationAdHelper.getInstance().getListKeyDefault() != null
                    && MediationAdHelper.getInstance().getListKeyDefault().size()>11) {
                if(!TextUtils.isEmpty(DefaultAdIdKeys.getDefaultKey(11))){
                    k_video = DefaultAdIdKeys.getDefaultKey(11);
                } else {
                    k_video = PrivateKey.privatekey_kMopubVideo;
                }
            } else {
                k_video = PrivateKey.privatekey_kMopubVideo;
            }
        }

        if (controller == null) return;

        final String kVideo = k_video;
        final String kImage = k_image;

        controller.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Ad objects are created on the UI thread, using the stored activity. Those of an
                // earlier configure are destroyed first.
                if (moPubInterstitialVideo != null) moPubInterstitialVideo.destroy();
                if (moPubInterstitialImage != null) moPubInterstitialImage.destroy();
                moPubInterstitialVideo = new MoPubInterstitial(MoPubHelper.this.controller, kVideo);
                moPubInterstitialVideo.load();
                moPubInterstitialVideo.setInterstitialAdListener(videoAdListener);

                moPubInterstitialImage = new MoPubInterstitial(MoPubHelper.this.controller, kImage);
                moPubInterstitialImage.load();
                moPubInterstitialImage.setInterstitialAdListener(new MoPubInterstitial.InterstitialAdListener() {
                    // Each image listener keeps its own click flag for the current display, and
                    // the flag is reset once it has been recorded on dismissal.
                    public boolean clicked = false;
                    @Override
                    public void onInterstitialLoaded(MoPubInterstitial interstitial) {
                    }

                    @Override
                    public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {
                        String message = "onInterstitialImageFailed - code = " + errorCode;
                    }

                    @Override
                    public void onInterstitialShown(MoPubInterstitial interstitial) {
                    }

                    @Override
                    public void onInterstitialClicked(MoPubInterstitial interstitial) {
                        clicked = true;
                    }

                    @Override
                    public void onInterstitialDismissed(MoPubInterstitial interstitial) {
                        if(iCloseInterstitalAd != null) {
                            iCloseInterstitalAd.onCloseInterstitialAd();
                        }
                        // The image ad is reloaded so a later showImageInterstitial finds it
                        // ready.
                        moPubInterstitialImage.load();

                        // Whether the bonus counts depends on a click during this display; this
                        // differs from AdColony, which always passes true.
                        MediationAdHelper.getInstance().saveQualifiedBonus(clicked);
                        MediationAdHelper.getInstance().checkQualifiedBunus();
                        clicked = false;
                    }
                });

                bConfiguredSuccess = true;
            }
        });
    }

    /**
     * Created with the helper and reused by every video interstitial that configure builds, so its
     * click flag carries over from one instance to the next.
     */
    public MoPubInterstitial.InterstitialAdListener videoAdListener = new MoPubInterstitial.InterstitialAdListener() {
        public boolean clicked = false;
        @Override
        public void onInterstitialLoaded(MoPubInterstitial interstitial) {
        }

        @Override
        public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {
            String message = "onInterstitialVideoFailed - code = " + errorCode;

            // A failed load drops the pending watched listener, so a later dismissal cannot report
            // a watch that the failed ad never delivered.
            onWatchedAdsListener = null;
        }

        @Override
        public void onInterstitialShown(MoPubInterstitial interstitial) {
        }

        @Override
        public void onInterstitialClicked(MoPubInterstitial interstitial) {
            clicked = true;
        }

        @Override
        public void onInterstitialDismissed(MoPubInterstitial interstitial) {
            if(iCloseInterstitalAd != null) {
                iCloseInterstitalAd.onCloseInterstitialAd();
            }
            MediationAdHelper.getInstance().saveQualifiedBonus(clicked);
            MediationAdHelper.getInstance().checkQualifiedBunus();
            // The video ad is reloaded before the watched listener fires, so it can become ready
            // again for the next show.
            moPubInterstitialVideo.load();
            clicked = false;

            if (null != onWatchedAdsListener) {
                onWatchedAdsListener.onWatched();
                // The listener is cleared after firing, so each registration is notified only
                // once.
                onWatchedAdsListener = null;
            }
        }
    };

    public View getBannerView(IListenerBannerAds iListenerBannerAds){
        // Returns null until an activity is known, because MoPubView needs it as context.
        if(controller == null) return null;

        this.iListenerBannerAds = iListenerBannerAds;
        // The banner is built only once, using fallback index 7 for its unit ID. Later calls reuse
        // the same view and only replace the banner listener.
        if(moPubView == null) {
            String k_banner = ServerConfig.getInstance().getAdid_mopub_phone_banner();
            if (TextUtils.isEmpty(k_banner) || (!TextUtils.isEmpty(k_banner) && k_banner.equals("0"))) {
                if(MediationAdHelper.getInstance().getListKeyDefault() != null
                        && MediationAdHelper.getInstance().getListKeyDefault().size()>7) {
                    if(!TextUtils.isEmpty(DefaultAdIdKeys.getDefaultKey(7))){
                        k_banner = DefaultAdIdKeys.getDefaultKey(7);
                    } else {
                        k_banner = PrivateKey.privatekey_kMopubBannerPhone;
                    }
                } else {
                    k_banner = PrivateKey.privatekey_kMopubBannerPhone;
                }
            }

            moPubView = new MoPubView(controller);
            RelativeLayout.LayoutParams bannerLayout = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);

            moPubView.setLayoutParams(bannerLayout);
            moPubView.setAdUnitId(k_banner);
            moPubView.setAutorefreshEnabled(true);
            moPubView.bringToFront();
            moPubView.setTesting(true);

            moPubView.setBannerAdListener(new MoPubView.BannerAdListener() {
                @Override
                public void onBannerLoaded(MoPubView banner) {
                    // Resetting the flag on both load and failure lets the next getBannerView call
                    // start another load.
                    isLoadingBanner = true;

                    // The loaded view is passed to the mediation helper before the caller's
                    // listener is told.
                    MediationAdHelper.getInstance().onBannerAdLoaded(moPubView);
                    if(MoPubHelper.this.iListenerBannerAds != null) {
                        MoPubHelper.this.iListenerBannerAds.onAdLoaded();
                    }
                }

                @Override
                public void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode) {
                    isLoadingBanner = true;
                    String message = "onBannerFailed - code = " + errorCode;

                    MediationAdHelper.getInstance().onGetBannerError();
                    if(MoPubHelper.this.iListenerBannerAds != null) {
                        MoPubHelper.this.iListenerBannerAds.onAdFailedToLoad();
                    }
                }

                @Override
                public void onBannerClicked(MoPubView banner) {
                    MediationAdHelper.getInstance().onClickBanner();
                    if(MoPubHelper.this.iListenerBannerAds != null) {
                        MoPubHelper.this.iListenerBannerAds.onAdClicked();
                    }
                }

                @Override
                public void onBannerExpanded(MoPubView banner) {
                }

                @Override
                public void onBannerCollapsed(MoPubView banner) {
                }
            });
        }

        // A pending load is never duplicated. For example, two calls before any callback give one
        // loadAd, and a third call after onBannerFailed gives a second one.
        if(isLoadingBanner) {
            isLoadingBanner = false;
            moPubView.loadAd();
        }
        return moPubView;
    }

    public void showVideoInterstitial(ICloseInterstitalAd iCloseInterstitalAd) {
        // The close callback is stored even when the ad is not ready, and it is used by whichever
        // interstitial is dismissed next.
        this.iCloseInterstitalAd = iCloseInterstitalAd;

        if(moPubInterstitialVideo != null && moPubInterstitialVideo.isReady()) {
            moPubInterstitialVideo.show();
        }
    }

    public void showImageInterstitial(ICloseInterstitalAd iCloseInterstitalAd) {
        this.iCloseInterstitalAd = iCloseInterstitalAd;

        // The image ad is shown only after its load has completed; otherwise the call does
        // nothing.
        if(moPubInterstitialImage != null && moPubInterstitialImage.isReady()) {
            moPubInterstitialImage.show();
        }
    }

    public void onDestroy() {
        if(moPubView != null) {
            moPubView.destroy();
            // Fields are set to null after destroy so a later getBannerView builds a new banner
            // and the readiness checks return false.
            moPubView = null;
        }
        if(moPubInterstitialVideo != null) {
            moPubInterstitialVideo.destroy();
            moPubInterstitialVideo = null;
        }
        if(moPubInterstitialImage != null) {
            moPubInterstitialImage.destroy();
            moPubInterstitialImage = null;
        }
    }

    public boolean isInterstitialImageReady() {
        if(moPubInterstitialImage != null && moPubInterstitialImage.isReady()) {
            return true;
        }
        return false;
    }

    public boolean isInterstitialVideoReady() {
        if(moPubInterstitialVideo != null && moPubInterstitialVideo.isReady()) {
            return true;
        }
        return false;
    }

    public void setOnWatchedAdsListener(OnWatchedAdsListener onWatchedAdsListener) {
        this.onWatchedAdsListener = onWatchedAdsListener;
    }

    public Activity getController() {
        return controller;
    }

    /**
     * Lets a banner be requested from a different activity without running configure again.
     */
    public void setController(Activity controller) {
        this.controller = controller;
    }

    public void setiListenerBannerAds(IListenerBannerAds iListenerBannerAds) {
        this.iListenerBannerAds = iListenerBannerAds;
    }
}
