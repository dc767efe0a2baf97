/*
 * Application subclass that keeps itself in a static field and holds a shared Gson that writes
 * null fields, plus the application context. attachBaseContext runs first and sets the instance
 * and the Gson. The context stays null until onCreate.
 */
package com.norrolin.vietradio;

import android.content.Context;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class MainApplication extends MultiDexApplication {

    public static MainApplication instance;

    public Context context;

    public Gson mGSon;

    /**
     * Returns the object stored by attachBaseContext. Only if that has not run yet does it build a
     * new, unattached instance under the class lock.
     */
    public static MainApplication getInstance() {
        if (instance == null) {
            synchronized (MainApplication.class) {
                if (instance == null) {
                    instance = new MainApplication();
                }
            }

        }
        return instance;
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);

        instance = this;
        mGSon = new GsonBuilder().serializeNulls().create();
    }

    public Context getContext() {
        return context;
    }

    public Gson getGSon() {
        return mGSon;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

}
