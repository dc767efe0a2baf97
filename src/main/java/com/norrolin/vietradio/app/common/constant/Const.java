/*
 * Groups app-wide constants as nested types: fixed int and string keys, time-zone IDs and date
 * patterns, plus mutable static flags in Common and PlayAudio that are changed at run time, such
 * as the ad flags AdsUtils checks before showing ads.
 */
package com.norrolin.vietradio.app.common.constant;

public interface Const {

  class Common {
    /**
     * When false, AdsUtils skips all ad work; addBanner also requires initAdsDone, while
     * showAdsFull checks only this flag.
     */
    public static boolean adsIsOn = true;
    public static boolean initAdsDone = false;

    public static int PAGE_SIZE = 30;
    public static int RADIO = 1;
    /**
     * Thirty seconds in milliseconds (30 * 1000 = 30000), the same value as Time.THIRTY_SECONDS.
     */
    public static int TIMEOUT = 30 * 1000;
    public static int NOTIFICATION_ID = 99999;
    public static int NUM_ICON_BACKGROUND_GENERAL = 7;
    public static int NUM_ICON_BACKGROUND_MUSIC = 3;

  }

  /**
   * Playback states run from 0 to 3, so an int field left at its default of 0 matches ERROR.
   */
  interface PlayStatus {
    int ERROR = 0;
    int CONNECTING = 1;
    int PLAYING = 2;
    int STOPPING = 3;
  }

  interface ActCommand {
     String PLAY = "play";
     String PAUSE = "pause";
    String STOP = "stop";
    String NEXT = "next";
    String PREVIOUS = "previous";
    String CANCEL_NOTIFICATION = "cancel_notification";
  }

  interface TypeThumb {
    int CHANNEL = 0;
    int BLOG_RADIO = 1;
    int MUSIC = 2;
  }

  class PlayAudio {
    public static boolean IS_PAUSE_RADIO = true;
    public static boolean IS_CLICK_PLAY_PAUSE = false;
  }

  interface TypeTV {
    int RADIO = 0;
    int MUSIC = 21;
  }

  interface Params {
    String TYPE_TV = "type_tv";
    String RADIO = "radio";
  }

  interface KeyValue {
    String TITLE = "title";
    String SUB_TITLE_CHANNEL = "sub_title_channel";
    String OBJ_CHANNEL = "obj_channel";
    String SETTING_AUTO_PLAY = "setting_auto_play";
    String CURRENT_CHANNEL = "current_channel";
    String CURRENT_CHANNEL_URL = "current_channel_url";
    String LIST_CURRENT_CHANNEL = "list_current_channel";
    String BOTTOM_CONTROLLER = "bottom_controller";
    String DIALOG_MINUTE = "dialog_minute";
    String DIALOG_HOURS = "dialog_hours";
    String CHANNELS = "channels";
    String CHANNELS_MUSIC = "channels_music";
    String CHANNELS_RADIO = "channels_radio";
    String CHANNELS_BLOG_MUSIC = "channels_music";
    String STATUS = "status";
    String ERROR = "error";
    String DATA = "data";
    String MESSAGE = "message";
  }

  interface Time {
    int THIRTY_SECONDS = 30 * 1000; // in millisecond
    int TWENTY_SECONDS = 20 * 1000; // in millisecond
  }

  interface FormatDate {
    /**
     * Time-zone IDs for an offset seven hours ahead of UTC.
     */
    String F_GMT_7 = "GMT+7";
    String F_UTC_7 = "UTC+7";
    /**
     * Patterns use the letter syntax of java.text.SimpleDateFormat; FORMART_1 gives fourteen
     * digits from year down to second, and FORMART_4 and FORMART_6 join time and date with a
     * bullet character.
     */
    String FORMART_1 = "yyyyMMddHHmmss";
    String FORMART_2 = "dd/MM/yyyy";
    String FORMART_3 = "HH:mm:ss";
    String FORMART_4 = "HH:mm:ss \u2022 dd/MM/yyyy";
    String FORMART_5 = "yyyyMMdd";
    String FORMART_6 = "dd/MM/yyyy \u2022 HH:mm:ss";
    String FORMART_7 = "yyyyMMdd HHmmss";
    String FORMART_8 = "MM/dd/yyyy";
    String FORMART_9 = "MM/dd/yyyy HH:mm:ss";
  }
}
