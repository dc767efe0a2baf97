package com.norrolin.vdframework_android.delegate;

import com.norrolin.vdframework_android.notification.Notification;

import org.json.JSONObject;

/**
 * Implemented by the activity handed to NotificationsHelper.configure.
 */
public interface INotificationsHelper {
    /**
     * The server config is in place (fetched, or the stored one when the fetch failed). Called on
     * the main thread with the isFirst given to configure.
     */
    void onGetConfigSuccess(boolean isFirst);

    void showInterstitialAds(Notification notification, int operatorCode);

    void userJustClickTryNowWithBonusData(JSONObject bonusData);
}
