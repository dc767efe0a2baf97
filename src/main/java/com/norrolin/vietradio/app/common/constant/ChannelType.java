/*
 * Maps integer channel-type codes to enum constants; the static block fills a shared map keyed by
 * each constant's id, which valueOf(int) then reads.
 */
package com.norrolin.vietradio.app.common.constant;

import java.util.HashMap;
import java.util.Map;

public enum ChannelType {
  // 1: TV, 2: Radio, 3: TV on-demand, 4:Radio on-demand
  CHANNEL_TYPE_TV(1),
  CHANNEL_TYPE_RADIO(2),
  CHANNEL_TYPE_TV_VOD(3),
  CHANNEL_TYPE_RADIO_VOD(4),
  CHANNEL_TYPE_MUSIC(5);

  public static Map map = new HashMap();

  static {
    for (ChannelType v : values()) {
      map.put(v.id, v);
    }
  }

  public int id;

  ChannelType(int id) {
    this.id = id;
  }

  public int getId() {
    return id;
  }

  /**
   * Looks the id up in the map, so an id with no constant, such as 0 or 6, returns null.
   */
  public static ChannelType valueOf(int id) {
    return (ChannelType) map.get(id);
  }
}
