/*
 * Implements ShakeListener while holding the RewardVideoController it was built with.
 */
package com.oblatix;

public final class ListenerHolder implements ShakeListener {
  public final RewardVideoController source;

  public ListenerHolder(RewardVideoController controller) {
    this.source = controller;
  }
}
