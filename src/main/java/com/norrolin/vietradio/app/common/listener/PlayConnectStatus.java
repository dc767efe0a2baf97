/*
 * Callback interface with two no-argument methods, onConnecting and onDone.
 */
package com.norrolin.vietradio.app.common.listener;

public interface PlayConnectStatus {
  void onConnecting();
  void onDone();
}
