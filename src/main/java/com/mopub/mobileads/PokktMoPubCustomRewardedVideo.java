/*
 * Adapts a Pokkt rewarded video to MoPub's rewarded-video custom event. MoPub first calls
 * checkAndInitializeSdk, which reads the app id, secret key, user id, debug flag, reward name and
 * skip time from serverExtras, configures PokktAds and creates the listener.
 * loadWithSdkInitialized then caches an ad for a screen name, and showVideo shows it. The inner
 * listener turns Pokkt callbacks into MoPubRewardedVideoManager events and keeps isVideoAvailable
 * up to date. The fields set here (isDebug, rewardCurrency, screenName, pokktListener) are state
 * that later calls and the listener read.
 */
package com.mopub.mobileads;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mopub.common.LifecycleListener;
import com.mopub.common.MoPubReward;
import com.pokkt.PokktAds;
import com.pokkt.sdk.models.PokktAdViewConfig;

import java.util.Map;

@Keep
public class PokktMoPubCustomRewardedVideo extends CustomEventRewardedVideo implements LifecycleListener {

    public static final String TAG = "PokktMoPubWrapperVideo";
    public String screenName = "Default";
    /**
     * Every MoPub callback in this class passes this field as the ad network id. The user id read
     * from serverExtras goes only to PokktAds and never replaces it.
     */
    public String thirdPartyUserid = "12345";
    public PokktRewardListener pokktListener;
    public boolean isVideoAvailable = false;
    public String rewardCurrency = "";
    public int skipTime = 10;
    public boolean isDebug = true;

    @Override
    public boolean checkAndInitializeSdk(@NonNull final Activity launcherActivity, @NonNull final Map<String, Object> localExtras, @NonNull final Map<String, String> serverExtras) throws Exception {
        // Locks on the class rather than the instance, so two adapter instances cannot configure
        // PokktAds at the same time.
        synchronized (PokktMoPubCustomRewardedVideo.class) {

            try {
                // Without the Pokkt SDK, the load fails at once as a configuration error and no
                // extras are read.
                if (!MoPubWrapper.isPokktSDKAvailable()) {
                    MoPubRewardedVideoManager.onRewardedVideoLoadFailure(PokktMoPubCustomRewardedVideo.class, thirdPartyUserid, MoPubErrorCode.ADAPTER_CONFIGURATION_ERROR);
                    return false;
                }

                // A version mismatch is only logged, and initialization goes on.
                if (!MoPubWrapper.isPokktSDKVersionCompatible()) {
                    Log.e(TAG, "Pokkt MoPub Adapter version mismatch. Adapter may not work properly.");
                }

                String adAppId = "";
                String adSecretKey = "";

                // The keys are read only when MoPubWrapper.extrasAreValid accepts the map.
                // Otherwise both stay empty and the check below aborts.
                if (MoPubWrapper.extrasAreValid(serverExtras)) {
                    adAppId = serverExtras.get("POKKT_APP_ID");
                    adSecretKey = serverExtras.get("POKKT_SEC_KEY");
                }

                // TextUtils.isEmpty also treats a null value from the map as empty, so a missing
                // key aborts here rather than failing in trim.
                if (TextUtils.isEmpty(adAppId) || TextUtils.isEmpty(adSecretKey)) {
                    Log.e(TAG, " Invalid Pokkt app details. Abort request");
                    MoPubRewardedVideoManager.onRewardedVideoLoadFailure(PokktMoPubCustomRewardedVideo.class, thirdPartyUserid, MoPubErrorCode.ADAPTER_CONFIGURATION_ERROR);
                    return false;
                }

                // Trimming runs after the emptiness check, so a value of only spaces passes the
                // check and reaches PokktAds as an empty string.
                adAppId = adAppId.trim();
                adSecretKey = adSecretKey.trim();

                String userId = "";
                if (serverExtras.containsKey("POKKT_THIRD_PARTY_USERID")) {
                    userId = serverExtras.get("POKKT_THIRD_PARTY_USERID");
                }

                // A missing or empty user id falls back to "12345".
                if (TextUtils.isEmpty(userId)) {
                    userId = "12345";
                }

                userId = userId.trim();

                String debug = "";
                if (serverExtras.containsKey("POKKT_DEBUG")) {
                    debug = serverExtras.get("POKKT_DEBUG");
                }

                if (TextUtils.isEmpty(debug)) {
                    debug = "true";
                }

                debug = debug.trim();
                // A missing value counts as true, and so does "TRUE " once trimmed. Any other
                // text, such as "yes" or "1", turns debugging off.
                isDebug = debug.equalsIgnoreCase("true");

                if (serverExtras.containsKey("POKKT_REWARD_NAME")) {
                    rewardCurrency = serverExtras.get("POKKT_REWARD_NAME");
                }

                // The key may be present with a null value. The isEmpty check keeps trim from
                // running on null.
                if (!TextUtils.isEmpty(rewardCurrency)) {
                    rewardCurrency = rewardCurrency.trim();
                }

                if (isDebug) Log.i(TAG, "checkAndInitializeSdk ");
                String skipTimeStr = "";
                if (serverExtras.containsKey("POKKT_SKIP_TIME")) {
                    skipTimeStr = serverExtras.get("POKKT_SKIP_TIME");
                }

                if (TextUtils.isEmpty(skipTimeStr)) {
                    skipTimeStr = "10";
                }

                skipTimeStr = skipTimeStr.trim();
                // If parsing fails, skipTime keeps its earlier value. For example, "5s" throws,
                // and the first call still uses 10.
                try {
                    skipTime = Integer.parseInt(skipTimeStr);
                } catch (Throwable e) {
                    Log.e(TAG, " invalid skip time " + skipTimeStr);
                }

                // Credentials, user id and debug mode go to PokktAds before the player config.
                // This all happens before any cacheAd or showAd call.
                PokktAds.setPokktConfig(adAppId, adSecretKey, launcherActivity);
                PokktAds.setThirdPartyUserId(userId);
                PokktAds.Debugging.shouldDebug(launcherActivity, isDebug);

                PokktAdViewConfig pokktAdViewConfig = new PokktAdViewConfig();
                pokktAdViewConfig.setDefaultSkipTime(skipTime);
                PokktAds.setAdPlayerViewConfig(pokktAdViewConfig);

                // A new listener is made on each initialization. Both cacheAd and showAd receive
                // this same instance, so all callbacks update this adapter's fields.
                pokktListener = new PokktRewardListener();
                MoPubWrapper.initGDPR(serverExtras);
                return true;
            } catch (Throwable e) {
                Log.e(TAG, "Failed to load ad", e);
            }

            MoPubRewardedVideoManager.onRewardedVideoLoadFailure(PokktMoPubCustomRewardedVideo.class, thirdPartyUserid, MoPubErrorCode.ADAPTER_CONFIGURATION_ERROR);
            return false;
        }
    }

    @Override
    public void loadWithSdkInitialized(@NonNull final Activity launcherActivity, @NonNull final Map<String, Object> localExtras, @NonNull final Map<String, String> serverExtras) throws Exception {
        try {
            if (isDebug) Log.i(TAG, "loadWithSdkInitialized ");
            // The screen name is kept in a field so that showVideo shows the same screen that was
            // cached. Without a SCREEN extra, the earlier value or "Default" is used.
            if (serverExtras.containsKey("SCREEN")) {
                screenName = serverExtras.get("SCREEN");
            }

            if (TextUtils.isEmpty(screenName)) {
                screenName = "Default";
            }

            // MoPubWrapper.setGDPR runs before caching here and before showing, so each Pokkt
            // request follows the consent set up during initialization.
            MoPubWrapper.setGDPR();
            PokktAds.cacheAd(screenName, pokktListener);
        } catch (Throwable e) {
            Log.e(TAG, "Failed to load Ad", e);
            // Failures at this stage are reported as UNSPECIFIED, unlike the configuration errors
            // raised during initialization.
            MoPubRewardedVideoManager.onRewardedVideoLoadFailure(PokktMoPubCustomRewardedVideo.class, thirdPartyUserid, MoPubErrorCode.UNSPECIFIED);
        }
    }

    @Override
    public void showVideo() {
        try {
            if (isDebug) Log.i(TAG, "showVideo");
            MoPubWrapper.setGDPR();
            PokktAds.showAd(screenName, pokktListener, null);
        } catch (Throwable e) {
            Log.e(TAG, "Failed to load Ad", e);
            // A show error is reported as a playback error.
            MoPubRewardedVideoManager.onRewardedVideoPlaybackError(PokktMoPubCustomRewardedVideo.class, thirdPartyUserid, MoPubErrorCode.VIDEO_PLAYBACK_ERROR);
        }
    }

    @Override
    public boolean hasVideoAvailable() {
        if (isDebug) Log.i(TAG, "Checking video availability ");
        // This flag becomes true only after a successful caching callback. It is cleared by a
        // failed cache, a close, a display failure or a gratification.
        return isVideoAvailable;
    }

    @NonNull
    @Override
    public String getAdNetworkId() {
        // MoPub matches the callbacks above to this adapter through this id, so it must equal the
        // id those callbacks pass.
        return thirdPartyUserid;
    }

    @Override
    public void onInvalidate() {
    }


    @Nullable
    @Override
    public LifecycleListener getLifecycleListener() {
        // The adapter is its own lifecycle listener, and every lifecycle method below does
        // nothing.
        return this;
    }

    @Override
    public void onCreate(@NonNull Activity activity) {
    }

    @Override
    public void onStart(@NonNull Activity activity) {
    }

    @Override
    public void onPause(@NonNull Activity activity) {
    }

    @Override
    public void onResume(@NonNull Activity activity) {
    }

    @Override
    public void onRestart(@NonNull Activity activity) {
    }

    @Override
    public void onStop(@NonNull Activity activity) {
    }

    @Override
    public void onDestroy(@NonNull Activity activity) {
    }

    @Override
    public void onBackPressed(@NonNull Activity activity) {
    }

    /**
     * This is an inner, non-static class, so its callbacks read and write the enclosing adapter's
     * fields directly.
     */
    public class PokktRewardListener implements PokktAds.PokktAdDelegate {

        @Override
        public void adCachingResult(String screenNameValue, boolean status, double cost, String exceptionMessage) {
            if (isDebug)
                Log.i(TAG, status ? "Ad caching completed" : "Ad caching failed " + exceptionMessage);
            if (status) {
                isVideoAvailable = true;
                MoPubRewardedVideoManager.onRewardedVideoLoadSuccess(PokktMoPubCustomRewardedVideo.class, thirdPartyUserid);
            } else {
                isVideoAvailable = false;
                // A caching failure reaches MoPub as NO_FILL, whatever Pokkt's exception message
                // says.
                MoPubRewardedVideoManager.onRewardedVideoLoadFailure(PokktMoPubCustomRewardedVideo.class, thirdPartyUserid, MoPubErrorCode.NO_FILL);
            }

        }

        @Override
        public void adClicked(String screenNameValue) {
            if (isDebug) Log.i(TAG, "Ad clicked");
            MoPubRewardedVideoManager.onRewardedVideoClicked(PokktMoPubCustomRewardedVideo.class, thirdPartyUserid);

        }

        @Override
        public void adClosed(String screenNameValue, boolean status) {
            if (isDebug) Log.i(TAG, status ? "Ad completed" : "Ad skipped");
            if (isDebug) Log.i(TAG, "Ad closed");

            // A closed ad is used up, so another load must finish before hasVideoAvailable reports
            // true again.
            isVideoAvailable = false;
            MoPubRewardedVideoManager.onRewardedVideoClosed(PokktMoPubCustomRewardedVideo.class, thirdPartyUserid);
        }

        @Override
        public void adDisplayedResult(String screenNameValue, boolean status, String exceptionMessage) {
            if (isDebug)
                Log.i(TAG, status ? "Ad displayed" : "Ad failed to show " + exceptionMessage);
            if (status) {
                MoPubRewardedVideoManager.onRewardedVideoStarted(PokktMoPubCustomRewardedVideo.class, thirdPartyUserid);
            } else {
                // A display failure clears availability and is reported as a playback error.
                isVideoAvailable = false;
                MoPubRewardedVideoManager.onRewardedVideoPlaybackError(PokktMoPubCustomRewardedVideo.class, thirdPartyUserid, MoPubErrorCode.VIDEO_PLAYBACK_ERROR);
            }

        }

        @Override
        public void adGratified(String screenNameValue, double cost) {
            if (isDebug) Log.i(TAG, "Ad gratified");

            isVideoAvailable = false;
            // The reward amount is the cost cut to an int. A cost of 2.9 gives 2, and 0.5 passes
            // this check but gives 0. A cost of zero or less sends no completion at all.
            if (cost > 0) {
                MoPubRewardedVideoManager.onRewardedVideoCompleted(PokktMoPubCustomRewardedVideo.class, thirdPartyUserid, MoPubReward.success(rewardCurrency, (int) cost));
            }
        }
    }
}
