/*
 * Carries whether favourites changed and, through the two-argument constructor, a class name; the
 * one-argument constructor leaves className null.
 */
package com.norrolin.vietradio.app.common.eventbus.model;

public class ChangeFavouriteEvent {
  public boolean isChange = false;
  public String className;

  public ChangeFavouriteEvent(boolean isChange) {
    this.isChange = isChange;
  }

  public String getClassName() {
    return className;
  }

  public ChangeFavouriteEvent(boolean isChange, String className) {
    this.isChange = isChange;
    this.className = className;
  }

  public boolean isChange() {
    return isChange;
  }
}
