/*
 * Holds one SupportFragment reference, given to the constructor, in a public field.
 */
package com.norrolin.vietradio.app.common.eventbus.model;

import me.yokeyword.fragmentation.SupportFragment;

public class StartFragmentEvent {
  public SupportFragment targetFragment;

  public StartFragmentEvent(SupportFragment targetFragment) {
    this.targetFragment = targetFragment;
  }
}
