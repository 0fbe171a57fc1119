/*
 * Receives playback progress as position and total, and reaches the owning RewardCoverController's
 * ad handle.
 */
package com.oblatix;

public final class RewardWebProgressCallback implements ProgressListener {
  public final RewardCoverController owner;

  public RewardWebProgressCallback(RewardCoverController owner) {
    this.owner = owner;
  }

  @Override
  public final void onProgress(long curPos, long total) {
      AdHandle adHandle = this.owner.adHandle;
    }

}
