/*
 * Reports a channel load: done flags completion and data keeps the list reference passed to the
 * constructor, which may be null.
 */
package com.norrolin.vietradio.app.common.eventbus.model;

import com.norrolin.vietradio.data.model.ChannelEntity;

import java.util.List;

public class LoadChannelEvent {
  public boolean done = false;
  public List<ChannelEntity> data;

  public LoadChannelEvent(boolean done, List<ChannelEntity> data) {
    this.done = done;
    this.data = data;
  }

  public List<ChannelEntity> getData() {
    return data;
  }

  public boolean isDone() {
    return done;
  }
}
