package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;

import stubads.StandInAds;

/** Stand-in for Google Mobile Ads (19.x API): an app-open ad, shown as a dialog whose Close reports it dismissed. */
public class AppOpenAd {
    public static final int APP_OPEN_AD_ORIENTATION_PORTRAIT = 1;

    /**
     * The orientation is ignored here.
     */
    public static void load(Context context, String adUnitId, AdRequest request, int orientation,
                            final AppOpenAdLoadCallback callback) {
        StandInAds.answerLoad(adUnitId, () -> callback.onAppOpenAdLoaded(new AppOpenAd()),
                () -> callback.onAppOpenAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL));
    }

    public void show(Activity activity, final FullScreenContentCallback callback) {
        // Only dismissal is reported here; the real ad can also report a failure to show.
        StandInAds.showFullScreen(activity, "AdMob", callback::onAdDismissedFullScreenContent);
    }

    public abstract static class AppOpenAdLoadCallback {
        public void onAppOpenAdLoaded(AppOpenAd appOpenAd) {
        }

        public void onAppOpenAdFailedToLoad(int errorCode) {
        }
    }
}
