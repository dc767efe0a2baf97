/*
 * Single-method callback interface; implementers receive onFinish with no arguments.
 */
package com.norrolin.vietradio.app.common.listener;

public interface CountDownPlay {
  void onFinish();
}
