package com.norrolin.vdframework_android.notification;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.norrolin.vdframework_android.data.ServerConfig;
import com.norrolin.vdframework_android.delegate.INotificationsHelper;
import com.norrolin.vdframework_android.utils.AppDataManager;
import com.norrolin.vdframework_android.utils.Utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Fetches the app's server config, keeps it (pref "server_config", ServerConfig) and tells the
 * activity; counts sessions and answers from the config and AppDataManager for the ad-free time
 * and the house ads.
 */
public class NotificationsHelper {
    public static final String TAG = "NotificationsHelper";
    public static final String PREF_SERVER_CONFIG = "server_config";
    /**
     * The config of an app is served at CONFIG_HOST + packageName + "/config.json".
     */
    public static final String CONFIG_HOST = "http://config.example/";
    public static final int TIMEOUT_MS = 10000;

    public static NotificationsHelper instance;

    public Activity controller;
    public INotificationsHelper delegate;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static NotificationsHelper getInstance() {
        if (instance == null) {
            instance = new NotificationsHelper();
        }
        return instance;
    }

    /**
     * Fetches the config on a worker thread. On success it is stored and applied; on failure the
     * stored config is applied again. Either way the activity hears onGetConfigSuccess(isFirst) on
     * the main thread, unless there is no config at all.
     */
    public void configure(Activity activity, final boolean isFirst, final String packageName) {
        controller = activity;
        delegate = activity instanceof INotificationsHelper ? (INotificationsHelper) activity : null;
        final SharedPreferences pref = Utils.getSharedPreferences(activity);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                String json = null;
                ServerConfig config = null;
                try {
                    json = fetch(CONFIG_HOST + packageName + "/config.json");
                    config = new Gson().fromJson(json, ServerConfig.class);
                } catch (IOException | JsonParseException e) {
                    Log.w(TAG, "server config not fetched: " + e);
                }

                if (config != null) {
                    pref.edit().putString(PREF_SERVER_CONFIG, json).apply();
                } else {
                    String stored = pref.getString(PREF_SERVER_CONFIG, "");
                    if (TextUtils.isEmpty(stored)) {
                        return;
                    }
                    config = new Gson().fromJson(stored, ServerConfig.class);
                }
                ServerConfig.setServerConfig(config);

                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (delegate != null) {
                            delegate.onGetConfigSuccess(isFirst);
                        }
                    }
                });
            }
        });
    }

    private static String fetch(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(TIMEOUT_MS);
        connection.setReadTimeout(TIMEOUT_MS);
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode() + " for " + url);
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
                return new String(out.toByteArray(), StandardCharsets.UTF_8);
            }
        } finally {
            connection.disconnect();
        }
    }

    /**
     * A new session of the app: counted for the ad-free first sessions of the config.
     */
    public void onStart() {
        AppDataManager appDataManager = AppDataManager.getInstance();
        appDataManager.saveNumberOpenAppNotClear(appDataManager.numberOpenAppNotClear + 1);
    }

    /**
     * Nothing to refresh: the config is fetched by configure.
     */
    public void onResume() {
    }

    /**
     * Drops the activity, so a fetch still running tells nobody.
     */
    public void onDestroy() {
        controller = null;
        delegate = null;
    }

    public boolean isInAdFreeTime() {
        return AppDataManager.getInstance().adFreeExpiredDate > System.currentTimeMillis();
    }

    /**
     * Adds hours to the ad-free time: from its end while it runs, from now otherwise.
     */
    public void addAdFreeHours(int hours) {
        long start = Math.max(AppDataManager.getInstance().adFreeExpiredDate, System.currentTimeMillis());
        AppDataManager.getInstance().saveAdFreeExpiredDate(start + hours * 3600000L);
    }

    /**
     * The house ad at the current notification index (the ads library moves the index on after
     * showing one), or null when the config has none.
     */
    public Notification getNORROLINNativeAd() {
        List<Notification> nativeAds = ServerConfig.getInstance().getNORROLINNativeAds();
        if (nativeAds == null || nativeAds.isEmpty()) {
            return null;
        }
        int index = AppDataManager.getInstance().getCurrentIndexNotification();
        return nativeAds.get(Math.abs(index % nativeAds.size()));
    }
}
