/*
 * Ties a VideoStateListener2 implementation to the RewardCoverController given at construction.
 */
package com.oblatix;

public final class RewardWebCallbackB implements VideoStateListener2 {
  public final RewardCoverController owner;

  public RewardWebCallbackB(RewardCoverController owner) {
    this.owner = owner;
  }
}
