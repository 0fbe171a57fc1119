/*
 * Ties a PlayStateListener implementation to the RewardCoverController given at construction.
 */
package com.oblatix;

public final class RewardWebCallbackC implements PlayStateListener {
  public final RewardCoverController owner;

  public RewardWebCallbackC(RewardCoverController owner) {
    this.owner = owner;
  }
}
