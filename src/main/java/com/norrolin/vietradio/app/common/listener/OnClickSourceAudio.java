package com.norrolin.vietradio.app.common.listener;

/**
 * Each callback receives the radio title for the chosen source.
 */
public interface OnClickSourceAudio {
  void onClickSourceOne(String radioTitle);
  void onClickSourceTwo(String radioTitle);
}
