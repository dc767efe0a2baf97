package com.norrolin.vietradio.app.common.listener;

/**
 * Each callback receives the stream URL of the chosen source.
 */
public interface OnClickSourceAudio {
  void onClickSourceOne(String url);
  void onClickSourceTwo(String url);
}
