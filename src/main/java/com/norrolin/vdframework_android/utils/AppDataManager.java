package com.norrolin.vdframework_android.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;

import com.norrolin.vdframework_android.data.DebugConfig;

/**
 * The framework's lasting state, kept in the app's preferences: premium flag, product type, the
 * number of sessions, the end of the gap between two interstitials, the end of the ad-free time
 * and the index of the next house ad. init loads it; each save writes it back at once.
 */
public class AppDataManager {
    public static final String PREF_IS_PREMIUM_USER = "is_premium_user";
    public static final String PREF_PRODUCT_TYPE = "product_type";
    public static final String PREF_NUMBER_OPEN_APP = "number_open_app_not_clear";
    public static final String PREF_INTERSTITIAL_AD_FREE_EXPIRED_DATE = "interstitial_ad_free_expired_date";
    public static final String PREF_AD_FREE_EXPIRED_DATE = "ad_free_expired_date";
    public static final String PREF_CURRENT_INDEX_NOTIFICATION = "current_index_notification";

    public static AppDataManager instance;

    public static Typeface tfMedium;
    public static Typeface tfHeader;

    public Context context;
    public boolean isPremiumUser = false;
    /**
     * 2 is the Pro version, which shows no interstitial.
     */
    public int productType = 0;
    public int numberOpenAppNotClear = 0;
    /**
     * Epoch ms until which no interstitial shows; -1 when no gap runs.
     */
    public long interstitialAdFreeExpiredDate = -1L;
    /**
     * Epoch ms until which the user is ad-free (hours earned from house ads).
     */
    public long adFreeExpiredDate = -1L;
    public int currentIndexNotification = 0;

    public static AppDataManager getInstance() {
        if (instance == null) {
            instance = new AppDataManager();
        }
        return instance;
    }

    public void init(Context context, boolean isDebugMode) {
        this.context = context.getApplicationContext();
        DebugConfig.isDebugMode = isDebugMode;

        SharedPreferences pref = Utils.getSharedPreferences(context);
        isPremiumUser = pref.getBoolean(PREF_IS_PREMIUM_USER, false);
        productType = pref.getInt(PREF_PRODUCT_TYPE, 0);
        numberOpenAppNotClear = pref.getInt(PREF_NUMBER_OPEN_APP, 0);
        interstitialAdFreeExpiredDate = pref.getLong(PREF_INTERSTITIAL_AD_FREE_EXPIRED_DATE, -1L);
        adFreeExpiredDate = pref.getLong(PREF_AD_FREE_EXPIRED_DATE, -1L);
        currentIndexNotification = pref.getInt(PREF_CURRENT_INDEX_NOTIFICATION, 0);

        if (tfMedium == null) {
            tfMedium = Typeface.create("sans-serif-medium", Typeface.NORMAL);
            tfHeader = Typeface.create("sans-serif", Typeface.BOLD);
        }
    }

    public boolean getIsPremiumUser() {
        return isPremiumUser;
    }

    /**
     * Starts a gap of interval ms from now; a negative interval ends the gap.
     */
    public void saveInterstitialAdFreeExpiredDate(long interval) {
        interstitialAdFreeExpiredDate = interval < 0 ? -1L : System.currentTimeMillis() + interval;
        edit().putLong(PREF_INTERSTITIAL_AD_FREE_EXPIRED_DATE, interstitialAdFreeExpiredDate).apply();
    }

    public void saveAdFreeExpiredDate(long adFreeExpiredDate) {
        this.adFreeExpiredDate = adFreeExpiredDate;
        edit().putLong(PREF_AD_FREE_EXPIRED_DATE, adFreeExpiredDate).apply();
    }

    public void saveNumberOpenAppNotClear(int numberOpenAppNotClear) {
        this.numberOpenAppNotClear = numberOpenAppNotClear;
        edit().putInt(PREF_NUMBER_OPEN_APP, numberOpenAppNotClear).apply();
    }

    public int getCurrentIndexNotification() {
        return currentIndexNotification;
    }

    public void saveCurrentIndexNotification(int currentIndexNotification) {
        this.currentIndexNotification = currentIndexNotification;
        edit().putInt(PREF_CURRENT_INDEX_NOTIFICATION, currentIndexNotification).apply();
    }

    private SharedPreferences.Editor edit() {
        return Utils.getSharedPreferences(context).edit();
    }
}
