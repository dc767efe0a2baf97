/*
 * Loads and shows AdMob ads for the app, and reports their outcomes to MediationAdHelper and to
 * the caller's listeners. An activity must be set first, by configure, configureReward or
 * setController, since the banner and open-app calls return early without one. configure and
 * configureReward also skip loading when there is no connection. Each ad kind keeps its own
 * readiness or loading flag, and the interstitial and rewarded ads share one close listener, the
 * one passed to the latest show call. Closing an interstitial reloads it, and closing a rewarded
 * ad loads a new one.
 */
package com.norrolin.ppclinkads.sample.android.AdMob;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.norrolin.ppclinkads.sample.android.delegate.ICloseInterstitalAd;
import com.norrolin.ppclinkads.sample.android.delegate.IListenerBannerAds;
import com.norrolin.ppclinkads.sample.android.delegate.IListenerOpenAppAds;
import com.norrolin.ppclinkads.sample.android.delegate.OnWatchedAdsListener;
import com.norrolin.ppclinkads.sample.android.utils.MediationAdHelper;
import com.norrolin.vdframework_android.data.ServerConfig;
import com.norrolin.vdframework_android.privatekey.PrivateKey;
import com.norrolin.vdframework_android.utils.Utils;

import ads.defaults.keys.data.DefaultAdIdKeys;

/**
 * Singleton that owns the AdMob banner, the image and video interstitials, the rewarded video and
 * the open-app ad, plus the callbacks they report to. Ad unit ids come from the server config, else
 * from the app's default keys (slots 2 banner, 3 image, 4 video, 5 open-app, 21 rewarded), else
 * from PrivateKey.
 */
public class AdMobHelper {

    /**
     * Created by the first getInstance call, with no locking; being public, it can also be set
     * directly.
     */
    public static AdMobHelper instance;

    /**
     * The activity that every load and show uses; each configure, configureReward or setController
     * call replaces it.
     */
    public Activity controller;

    public AdView adView;
    public InterstitialAd interstitialImage;
    public InterstitialAd interstitialVideo;
    public RewardedAd rewardedAd;
    public AppOpenAd currentAppOpenAd;

    /**
     * True means no banner load is in flight: getBannerView sets it false when it starts one, and
     * the banner listener sets it back on load or failure. It starts true so the first call loads.
     */
    public boolean isLoadingBanner = true;
    /**
     * True from requestOpenAppAds until the load succeeds or fails.
     */
    public boolean isLoadingOpenAppAds = false;
    /**
     * True while MediationAdHelper waits for an open-app ad: one arriving then is shown at once.
     */
    public boolean isShowOpenAppAds = false;
    /**
     * Reset by each requestOpenAppAds and set once showOpenAppAds starts a show, even if that show
     * then fails.
     */
    public boolean isShowedOpenAppAds = false;

    /**
     * Shared by the image, video and rewarded ads; each show call replaces it, so a close reports
     * to the latest caller.
     */
    public ICloseInterstitalAd iCloseInterstitalAd;
    /**
     * Set by setOnWatchedAdsListener and cleared after it fires once, from a video interstitial
     * close or an earned reward.
     */
    public OnWatchedAdsListener onWatchedAdsListener;
    public IListenerBannerAds iListenerBannerAds;

    /**
     * The first call builds the helper; later calls return the same one.
     */
    public static AdMobHelper getInstance() {
        if (instance == null) {
            instance = new AdMobHelper();
        }
        return instance;
    }

    /**
     * Builds and loads the image and the video interstitial, on the UI thread.
     */
    public void configure(final Activity controller) {
        this.controller = controller;
        // Offline, the activity is still stored but no ads are built, so on a first call both
        // readiness checks stay false.
        if (!Utils.checkInternetConnection(controller)) {
            return;
        }

        // Example: a server id of "0" falls to default slot 3 when that key is set, else to the
        // built-in image id.
        final String kImage = adUnitId(ServerConfig.getInstance().getAdid_admob_full(), 3, PrivateKey.privatekey_kAdmobImageInterstitialMediationID);
        final String kVideo = adUnitId(ServerConfig.getInstance().getAdid_admob_video(), 4, PrivateKey.privatekey_kAdmobVideoInterstitialMediationID);

        // Ids are resolved on the calling thread; the ad objects are built and loaded on the UI
        // thread.
        controller.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                interstitialImage = new InterstitialAd(AdMobHelper.this.controller);
                interstitialImage.setAdUnitId(kImage);
                // The flag picks which field the listener reloads on close: false means the image
                // ad, true means the video ad.
                interstitialImage.setAdListener(interstitialListener(false));
                interstitialImage.loadAd(adRequest());

                interstitialVideo = new InterstitialAd(AdMobHelper.this.controller);
                interstitialVideo.setAdUnitId(kVideo);
                interstitialVideo.setAdListener(interstitialListener(true));
                interstitialVideo.loadAd(adRequest());
            }
        });
    }

    /**
     * On close: tell the caller, load the next ad, settle the bonus by the click, and for a video
     * fire the watched callback once.
     */
    private AdListener interstitialListener(final boolean isVideo) {
        return new AdListener() {
            // Each listener keeps its own flag, so a click on the image ad never counts for the
            // video ad.
            public boolean clicked = false;

            @Override
            public void onAdClicked() {
                clicked = true;
            }

            @Override
            public void onAdClosed() {
                // The caller hears of the close before the reload and the bonus steps.
                if (iCloseInterstitalAd != null) {
                    iCloseInterstitalAd.onCloseInterstitialAd();
                }
                // Read at close time; after onDestroy the field is null and nothing reloads.
                InterstitialAd ad = isVideo ? interstitialVideo : interstitialImage;
                if (ad != null) {
                    ad.loadAd(adRequest());
                }
                // The bonus is saved first and then checked, so the check sees this close. A click
                // counts as qualifying here, and the flag is then reset for the next show.
                MediationAdHelper.getInstance().saveQualifiedBonus(clicked);
                MediationAdHelper.getInstance().checkQualifiedBunus();
                clicked = false;

                // A video close fires the watched callback whether or not the ad was clicked; an
                // image close leaves the listener in place for a later video or reward.
                if (isVideo && onWatchedAdsListener != null) {
                    onWatchedAdsListener.onWatched();
                    onWatchedAdsListener = null;
                }
            }
        };
    }

    /**
     * Same flow as configure, for the rewarded ad with default slot 21; it also runs after each
     * rewarded close to load the next one.
     */
    public void configureReward(final Activity controller) {
        this.controller = controller;
        if (!Utils.checkInternetConnection(controller)) {
            return;
        }
        final String kReward = adUnitId(ServerConfig.getInstance().getAdid_admob_reward(), 21, PrivateKey.privatekey_kAdmobRewardedVideoMediationID);
        controller.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                rewardedAd = new RewardedAd(AdMobHelper.this.controller, kReward);
                // Readiness is read later from rewardedAd.isLoaded, not from this callback.
                rewardedAd.loadAd(adRequest(), new RewardedAdLoadCallback());
            }
        });
    }

    /**
     * Returns null until an activity is known. The banner view is built once and reused until
     * onDestroy; a new load starts only after the last one reported.
     */
    public View getBannerView(IListenerBannerAds iListenerBannerAds) {
        if (controller == null) return null;

        this.iListenerBannerAds = iListenerBannerAds;
        if (adView == null) {
            adView = new AdView(controller);
            adView.setLayoutParams(new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            adView.setAdSize(AdSize.BANNER);
            // Default slot 2 is used when the server gives no banner id.
            adView.setAdUnitId(adUnitId(ServerConfig.getInstance().getAdid_admob_banner(), 2, PrivateKey.privatekey_kAdmobBannerMediationID));
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    // Both outcomes reopen loading, so the next getBannerView call requests a
                    // fresh banner.
                    isLoadingBanner = true;
                    MediationAdHelper.getInstance().onBannerAdLoaded(adView);
                    // Read through the field at callback time, so the listener from the latest
                    // getBannerView call is the one told.
                    if (AdMobHelper.this.iListenerBannerAds != null) {
                        AdMobHelper.this.iListenerBannerAds.onAdLoaded();
                    }
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    isLoadingBanner = true;
                    MediationAdHelper.getInstance().onGetBannerError();
                    if (AdMobHelper.this.iListenerBannerAds != null) {
                        AdMobHelper.this.iListenerBannerAds.onAdFailedToLoad();
                    }
                }

                @Override
                public void onAdClicked() {
                    MediationAdHelper.getInstance().onClickBanner();
                    if (AdMobHelper.this.iListenerBannerAds != null) {
                        AdMobHelper.this.iListenerBannerAds.onAdClicked();
                    }
                }
            });
        }

        // Example: the first call loads; a second call before any result returns the same view
        // with no new request; a call after the result loads again.
        if (isLoadingBanner) {
            isLoadingBanner = false;
            adView.loadAd(adRequest());
        }
        return adView;
    }

    public boolean isInterstitialImageReady() {
        return interstitialImage != null && interstitialImage.isLoaded();
    }

    public boolean isInterstitialVideoReady() {
        return interstitialVideo != null && interstitialVideo.isLoaded();
    }

    public boolean isInterstitialRewardedVideoReady() {
        return rewardedAd != null && rewardedAd.isLoaded();
    }

    public void showImageInterstitial(ICloseInterstitalAd iCloseInterstitalAd) {
        this.iCloseInterstitalAd = iCloseInterstitalAd;
        // When the ad is not ready nothing is shown and the listener gets no call, but it stays
        // stored for the next close.
        if (isInterstitialImageReady()) {
            interstitialImage.show();
        }
    }

    public void showVideoInterstitial(ICloseInterstitalAd iCloseInterstitalAd) {
        this.iCloseInterstitalAd = iCloseInterstitalAd;
        if (isInterstitialVideoReady()) {
            interstitialVideo.show();
        }
    }

    /**
     * The bonus and the watched callback go with the reward, not with a click.
     */
    public void showRewardedVideoInterstitial(ICloseInterstitalAd iCloseInterstitalAd) {
        this.iCloseInterstitalAd = iCloseInterstitalAd;
        if (!isInterstitialRewardedVideoReady()) {
            return;
        }
        rewardedAd.show(controller, new RewardedAdCallback() {
            // Per show: only a reward earned during this show counts.
            public boolean earned = false;

            @Override
            public void onUserEarnedReward(RewardItem rewardItem) {
                earned = true;
            }

            @Override
            public void onRewardedAdClosed() {
                if (AdMobHelper.this.iCloseInterstitalAd != null) {
                    AdMobHelper.this.iCloseInterstitalAd.onCloseInterstitialAd();
                }
                // Saved before checking, as for the interstitials; without a reward the watched
                // listener stays set.
                MediationAdHelper.getInstance().saveQualifiedBonus(earned);
                MediationAdHelper.getInstance().checkQualifiedBunus();
                if (earned && onWatchedAdsListener != null) {
                    onWatchedAdsListener.onWatched();
                    onWatchedAdsListener = null;
                }
                // A rewarded ad shows once; the next one is loaded in its place.
                configureReward(controller);
            }
        });
    }

    public void setOnWatchedAdsListener(OnWatchedAdsListener onWatchedAdsListener) {
        this.onWatchedAdsListener = onWatchedAdsListener;
    }

    //region Open-app ad
    public boolean isLoadingOpenAppAds() {
        return isLoadingOpenAppAds;
    }

    /**
     * Loads an open-app ad. One that arrives while the wait is open (setShowOpenAppAds not yet
     * false) is shown at once; a later one is kept for showOpenAppAds.
     */
    public void requestOpenAppAds(final IListenerOpenAppAds listener) {
        // Without an activity, the flags stay as they were and nothing loads.
        if (controller == null) return;
        isLoadingOpenAppAds = true;
        isShowOpenAppAds = true;
        // Each request starts a new round: the shown flag stays cleared until an ad is shown.
        isShowedOpenAppAds = false;
        final String kOpenApp = adUnitId(ServerConfig.getInstance().getAdid_admob_openapp(), 5, PrivateKey.privatekey_kAdmobOpenAppMediationID);
        controller.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The ad is requested in portrait orientation.
                AppOpenAd.load(controller, kOpenApp, adRequest(), AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
                        new AppOpenAd.AppOpenAdLoadCallback() {
                            @Override
                            public void onAppOpenAdLoaded(AppOpenAd appOpenAd) {
                                isLoadingOpenAppAds = false;
                                // Stored even when shown at once; showOpenAppAds then clears it,
                                // so getCurrentAppOpenAd returns only an unshown ad.
                                currentAppOpenAd = appOpenAd;
                                if (isShowOpenAppAds) {
                                    showOpenAppAds(appOpenAd, listener);
                                }
                            }

                            @Override
                            public void onAppOpenAdFailedToLoad(int errorCode) {
                                // On failure the listener gets no call, and currentAppOpenAd keeps
                                // whatever it held before.
                                isLoadingOpenAppAds = false;
                            }
                        });
            }
        });
    }

    public void setShowOpenAppAds(boolean isShowOpenAppAds) {
        this.isShowOpenAppAds = isShowOpenAppAds;
    }

    public boolean isShowedOpenAppAds() {
        return isShowedOpenAppAds;
    }

    public AppOpenAd getCurrentAppOpenAd() {
        return currentAppOpenAd;
    }

    /**
     * Shows the ad once; it is dropped as soon as it shows.
     */
    public void showOpenAppAds(AppOpenAd appOpenAd, final IListenerOpenAppAds listener) {
        if (appOpenAd == null || controller == null) return;
        // Set before show: getCurrentAppOpenAd no longer returns this ad, and isShowedOpenAppAds
        // is true even if the show fails.
        isShowedOpenAppAds = true;
        currentAppOpenAd = null;
        appOpenAd.show(controller, new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                // A null listener is allowed; the ad then shows with no one told when it ends.
                if (listener != null) {
                    listener.onAdDismissedFullScreenContent();
                }
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                if (listener != null) {
                    listener.onAdFailedToShowFullScreenContent();
                }
            }
        });
    }
    //endregion

    public void onResume() {
        if (adView != null) {
            adView.resume();
        }
    }

    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
    }

    /**
     * Only the banner is destroyed. The interstitials and the rewarded ad are dropped, so their
     * readiness checks are false until configure or configureReward runs again. The activity and
     * any kept open-app ad remain.
     */
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
            adView = null;
        }
        interstitialImage = null;
        interstitialVideo = null;
        rewardedAd = null;
    }

    public Activity getController() {
        return controller;
    }

    public void setController(Activity controller) {
        this.controller = controller;
    }

    /**
     * Test devices come from MediationAdHelper.addTestDevice.
     */
    private AdRequest adRequest() {
        AdRequest.Builder builder = new AdRequest.Builder();
        // Each id registered through MediationAdHelper is marked as a test device on every
        // request.
        for (String testDevice : MediationAdHelper.getInstance().getTestDevicesAdmob()) {
            builder.addTestDevice(testDevice);
        }
        return builder.build();
    }

    /**
     * The server's id; when it is empty or "0", the app's default key in that slot when there is
     * one, else the built-in id.
     */
    private String adUnitId(String serverId, int slot, String privateKey) {
        // Example: null, "" and "0" all count as no server id, while "abc" is returned as it is.
        if (!TextUtils.isEmpty(serverId) && !serverId.equals("0")) {
            return serverId;
        }
        // The size check guards the get: slot 21 needs at least 22 entries. An empty default key
        // also falls through to the built-in id.
        if (MediationAdHelper.getInstance().getListKeyDefault() != null
                && MediationAdHelper.getInstance().getListKeyDefault().size() > slot
                && !TextUtils.isEmpty(DefaultAdIdKeys.getDefaultKey(slot))) {
            return DefaultAdIdKeys.getDefaultKey(slot);
        }
        return privateKey;
    }
}
