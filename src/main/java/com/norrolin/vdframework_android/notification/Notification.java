package com.norrolin.vdframework_android.notification;

/**
 * One house ad from the server config ("NORROLINNativeAds"): texts, link, picture and the reward
 * points a user earns by installing what it advertises. Filled by Gson.
 */
public class Notification {
    private String title;
    private String description;
    private String tryNowText;
    private String URL;
    private String adRectangle;
    private int installedRewardPoints;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getTryNowText() {
        return tryNowText;
    }

    public String getURL() {
        return URL;
    }

    public String getAdRectangle() {
        return adRectangle;
    }

    public int getInstalledRewardPoints() {
        return installedRewardPoints;
    }
}
