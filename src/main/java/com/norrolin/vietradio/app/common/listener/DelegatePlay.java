/*
 * Callback interface with two no-argument methods, onConnecting and onStartAudio.
 */
package com.norrolin.vietradio.app.common.listener;

public interface DelegatePlay {
  void onConnecting();
  void onStartAudio();
}
