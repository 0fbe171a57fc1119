/*
 * Ties a PlayerMarker implementation to the RewardCoverController given at construction.
 */
package com.oblatix;

public final class RewardWebCallbackA implements PlayerMarker {
  public final RewardCoverController owner;

  public RewardWebCallbackA(RewardCoverController owner) {
    this.owner = owner;
  }
}
