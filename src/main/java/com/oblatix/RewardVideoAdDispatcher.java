/*
 * Wraps a RewardVideoAdListener and forwards each callback by posting a task (ErrorNotifyTask,
 * RewardVideoLoadTask2 or RewardVideoCachedTask) to AdTaskExecutor rather than calling the
 * listener directly. With a null delegate every event is dropped before any task is built. onError
 * is the one overridable callback.
 */
package com.oblatix;

import com.oblatix.adsdk.lib.interf.PtgRewardVideoAd;
import com.oblatix.adsdk.lib.model.AdError;
import com.oblatix.adsdk.lib.provider.PtgAdNative;

public class RewardVideoAdDispatcher implements PtgAdNative.RewardVideoAdListener {

  /**
   * Read directly by the posted tasks when they run, so it must stay set for the dispatcher's
   * lifetime.
   */
  public final PtgAdNative.RewardVideoAdListener delegate;

  public RewardVideoAdDispatcher(PtgAdNative.RewardVideoAdListener delegate) {
    this.delegate = delegate;
  }

  @Override
  public void onError(AdError error) {
    if (delegate != null) {
      AdTaskExecutor.post(new ErrorNotifyTask(this, error));
    }
  }

  @Override
  public final void onRewardVideoAdLoad(PtgRewardVideoAd ad) {
    if (delegate != null) {
      AdTaskExecutor.post(new RewardVideoLoadTask2(this, ad));
    }
  }

  @Override
  public final void onRewardVideoCached(PtgRewardVideoAd ad) {
    if (delegate != null) {
      AdTaskExecutor.post(new RewardVideoCachedTask(this, ad));
    }
  }
}
