package com.norrolin.vdframework_android.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;

import java.util.Random;

public class Utils {
    private static Context appContext;

    public static boolean checkInternetConnection(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        }
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * The app's default preferences; they hold "server_config" and the framework's own state. A
     * null context (a caller that has no activity yet) gets those of the last context seen.
     */
    public static SharedPreferences getSharedPreferences(Context context) {
        if (context != null) {
            appContext = context.getApplicationContext();
        }
        return PreferenceManager.getDefaultSharedPreferences(appContext);
    }

    public static int convertDpToPixel(int dp, Context context) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /**
     * A number from min (included) to max (excluded).
     */
    public static int getRandomNumber(int min, int max, Random random) {
        return min + random.nextInt(max - min);
    }
}
