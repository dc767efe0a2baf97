/*
 * Each show method follows one path: its getter supplies a cached view, fill writes the ad's
 * headline, body and call to action, setNativeAd binds the ad, and addTo moves the view into the
 * given container. The four static views are the only shared state. A getter replaces its view
 * only when there is none or when it belongs to another activity, so repeated shows in one
 * activity reuse the same view.
 */
package com.norrolin.ppclinkads.sample.android.utils;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;
import com.norrolin.ppclinkads.sample.android.R;

/**
 * The AdMob native ad views: one view per kind of ad (app install, content) and place (the new
 * home screen or elsewhere), built once per activity and filled again for each ad.
 */
public class Utils {
    private static NativeAppInstallAdView nativeAppInstallAdViewForNewHome;
    private static NativeContentAdView nativeContentAdViewForNewHome;
    private static NativeAppInstallAdView nativeAppInstallAdView;
    private static NativeContentAdView nativeContentAdView;

    public static FrameLayout getCurrentNativeAppInstallAdViewForNewHome(Activity activity) {
        // Comparing the view's context with the activity means a new activity instance, after
        // recreation for example, gets a view inflated with its own context rather than the old
        // one's.
        if (nativeAppInstallAdViewForNewHome == null || nativeAppInstallAdViewForNewHome.getContext() != activity) {
            nativeAppInstallAdViewForNewHome = (NativeAppInstallAdView) inflate(activity, R.layout.ad_admob_native_app_install);
        }
        return nativeAppInstallAdViewForNewHome;
    }

    public static FrameLayout getCurrentNativeContentAdViewForNewHome(Activity activity) {
        if (nativeContentAdViewForNewHome == null || nativeContentAdViewForNewHome.getContext() != activity) {
            nativeContentAdViewForNewHome = (NativeContentAdView) inflate(activity, R.layout.ad_admob_native_content);
        }
        return nativeContentAdViewForNewHome;
    }

    public static FrameLayout getCurrentNativeAppInstallAdView(Activity activity) {
        // This cache is separate from the new-home one, so the same kind of ad can be shown in two
        // containers at once.
        if (nativeAppInstallAdView == null || nativeAppInstallAdView.getContext() != activity) {
            nativeAppInstallAdView = (NativeAppInstallAdView) inflate(activity, R.layout.ad_admob_native_app_install);
        }
        return nativeAppInstallAdView;
    }

    public static FrameLayout getCurrentNativeContentAdView(Activity activity) {
        if (nativeContentAdView == null || nativeContentAdView.getContext() != activity) {
            nativeContentAdView = (NativeContentAdView) inflate(activity, R.layout.ad_admob_native_content);
        }
        return nativeContentAdView;
    }

    public static void showInstallAdForNewHome(Activity activity, NativeAppInstallAd ad, LinearLayout container) {
        NativeAppInstallAdView adView = (NativeAppInstallAdView) getCurrentNativeAppInstallAdViewForNewHome(activity);
        // The same view is refilled on each call, so the three text fields always show this ad and
        // not the previous one.
        fill(adView, ad.getHeadline(), ad.getBody(), ad.getCallToAction());
        adView.setNativeAd(ad);
        addTo(container, adView);
    }

    public static void showContentAdForNewHome(Activity activity, NativeContentAd ad, LinearLayout container) {
        NativeContentAdView adView = (NativeContentAdView) getCurrentNativeContentAdViewForNewHome(activity);
        fill(adView, ad.getHeadline(), ad.getBody(), ad.getCallToAction());
        adView.setNativeAd(ad);
        addTo(container, adView);
    }

    public static void showInstallAd(Activity activity, NativeAppInstallAd ad, LinearLayout container) {
        NativeAppInstallAdView adView = (NativeAppInstallAdView) getCurrentNativeAppInstallAdView(activity);
        fill(adView, ad.getHeadline(), ad.getBody(), ad.getCallToAction());
        adView.setNativeAd(ad);
        addTo(container, adView);
    }

    public static void showContentAd(Activity activity, NativeContentAd ad, LinearLayout container) {
        NativeContentAdView adView = (NativeContentAdView) getCurrentNativeContentAdView(activity);
        fill(adView, ad.getHeadline(), ad.getBody(), ad.getCallToAction());
        adView.setNativeAd(ad);
        addTo(container, adView);
    }

    /**
     * The view is inflated without a parent, so the root's layout_ attributes are dropped and the
     * container applies its default layout params. The callers' casts need the layout's root to be
     * the matching ad view class.
     */
    private static FrameLayout inflate(Activity activity, int layoutId) {
        return (FrameLayout) LayoutInflater.from(activity).inflate(layoutId, null);
    }

    /**
     * The layout must hold TextViews with ids ad_headline, ad_body and ad_call_to_action. A null
     * text from the ad leaves the field empty.
     */
    private static void fill(FrameLayout adView, CharSequence headline, CharSequence body, CharSequence callToAction) {
        ((TextView) adView.findViewById(R.id.ad_headline)).setText(headline);
        ((TextView) adView.findViewById(R.id.ad_body)).setText(body);
        ((TextView) adView.findViewById(R.id.ad_call_to_action)).setText(callToAction);
    }

    private static void addTo(LinearLayout container, FrameLayout adView) {
        // A view can have only one parent, and addView throws IllegalStateException when it
        // already has one. A cached view shown before is therefore detached first, even from this
        // same container. Other children of the container are left as they are.
        if (adView.getParent() != null) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        container.addView(adView);
    }
}
