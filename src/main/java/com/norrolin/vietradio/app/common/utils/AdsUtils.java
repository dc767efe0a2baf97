/*
 * Places banner ads and shows interstitial ads through the MediationAdHelper singleton, gated by
 * the flags in Const.Common. addBanner registers a load listener, then calls installViewBanner at
 * once and again on each load, so a banner the helper already holds appears immediately.
 * installViewBanner moves the helper's ad view out of any former parent into the given container
 * and shows the root layout. addBanner and showAdsFull catch and print exceptions thrown during
 * their own calls.
 */
package com.norrolin.vietradio.app.common.utils;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.norrolin.ppclinkads.sample.android.delegate.ICloseInterstitalAd;
import com.norrolin.ppclinkads.sample.android.delegate.IListenerBannerAds;
import com.norrolin.ppclinkads.sample.android.utils.MediationAdHelper;
import com.norrolin.vietradio.app.common.constant.Const;

import torsaren.mylibrary.utils.MyLogger;

public class AdsUtils {
  public static String TAG = "AdsUtils";

  public static void addBanner(final RelativeLayout layoutRoot, final RelativeLayout layoutView) {
    if (!Const.Common.adsIsOn) {
      return;
    }
    // Returns early until ad setup has been marked done in Const.Common.
    if (!Const.Common.initAdsDone) {
      return;
    }
    if (MediationAdHelper.getInstance() == null) {
      return;
    }
    try {
      MediationAdHelper.getInstance().initBannerView(new IListenerBannerAds() {
        @Override
        public void onAdLoaded() {
          installViewBanner(layoutRoot, layoutView);
        }

        @Override
        public void onAdFailedToLoad() {

        }

        @Override
        public void onAdClicked() {

        }
      });
      // Installs whatever view the helper holds now; installViewBanner returns early while it is
      // still null, and onAdLoaded repeats the install once an ad loads.
      installViewBanner(layoutRoot, layoutView);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public static void installViewBanner(final RelativeLayout layoutRoot,
      final RelativeLayout layoutView) {
    final View currentView = MediationAdHelper.getInstance().getAdView();
    if (currentView == null) {
      return;
    }
    // An Android view can have only one parent, so the ad view is detached before being added
    // here; removeAllViews clears every child of that old parent, not just the ad.
    ViewGroup parent = (ViewGroup) currentView.getParent();
    if (parent != null) {
      parent.removeAllViews();
    }

    // With a null layoutView nothing is added, though the ad view has already been detached from
    // its old parent.
    if (layoutView != null) {
      RelativeLayout.LayoutParams lp =
          new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
              ViewGroup.LayoutParams.WRAP_CONTENT);
      lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
      layoutView.addView(currentView, lp);
      if (layoutRoot != null) {
        layoutRoot.setVisibility(View.VISIBLE);
      }
      currentView.getViewTreeObserver()
          .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
              // Remove ON-GLOBAL-LAYOUT-LISTENER.
              currentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
              currentView.getWidth();
              currentView.getHeight();
            }
          });
    }
  }

  /**
   * Unlike addBanner, this does not check initAdsDone; it needs only ads switched on and a
   * non-null helper, and the close callback just logs.
   */
  public static void showAdsFull() {
    if (!Const.Common.adsIsOn) {
      return;
    }
    try {
      if (MediationAdHelper.getInstance() != null) {
        MediationAdHelper.getInstance().showInterstitialAd(new ICloseInterstitalAd() {
          @Override
          public void onCloseInterstitialAd() {
            MyLogger.d(TAG, "onCloseInterstitialAd");
          }

          @Override
          public void onNotShowInterstitialAd() {

          }

          @Override
          public void onNoAdsToShowInterstitialAd() {

          }
        });
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
