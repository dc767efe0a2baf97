package com.norrolin.vietradio.app.common.eventbus;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import me.yokeyword.eventbusactivityscope.EventBusActivityScope;

public class BusEventApp extends EventBusActivityScope {
  public Activity activity;
  public Handler mHandler = new Handler(Looper.getMainLooper());
  public static BusEventApp instance;

  public BusEventApp(Activity activity) {
    this.activity = activity;
  }

  /**
   * Later calls return the same instance, now posting to the bus of the activity that they pass in.
   */
  public static synchronized BusEventApp getInstance(Activity activity) {
    if (instance == null) {
      instance = new BusEventApp(activity);
    }
    instance.activity = activity;
    return instance;
  }

  public void postQueue(Object event) {
    // Posts through the main looper, so delivery runs later on the main thread, never inside the
    // caller.
    mHandler.post(() -> EventBusActivityScope.getDefault(activity).post(event));
  }
}
