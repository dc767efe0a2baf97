/*
 * Maps integer radio-type codes (2, 4 and 8) to enum constants through a static map, filled once
 * from values() when the class loads.
 */
package com.norrolin.vietradio.app.common.constant;

import java.util.HashMap;
import java.util.Map;

public enum RadioType {
  // 2: Radio channel, 4:Radio on-demand, 8: Music
  TYPE_RADIO_CHANNEL(2),
  TYPE_RADIO_ON_DEMAND(4),
  TYPE_RADIO_MUSIC(8);

  public static Map map = new HashMap();

  static {
    for (RadioType v : values()) {
      map.put(v.id, v);
    }
  }

  public int id;

  RadioType(int id) {
    this.id = id;
  }

  public int getId() {
    return id;
  }

  /**
   * Returns null for any id not in the map, such as 1 or 3.
   */
  public static RadioType valueOf(int id) {
    return (RadioType) map.get(id);
  }
}
