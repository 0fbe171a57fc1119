/*
 * Runnable that calls onRewardVideoAdLoad on the dispatcher's delegate with the ad captured at
 * construction, between NBS pre- and post-run hooks. The dispatcher posts it through
 * AdTaskExecutor, so the call happens on that executor's thread rather than the caller's.
 */
package com.oblatix;

import com.oblatix.adsdk.lib.interf.PtgRewardVideoAd;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

@NBSInstrumented
public final class RewardVideoLoadTask2 implements Runnable {
  public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
  public final RewardVideoAdDispatcher wrapper;
  public final PtgRewardVideoAd rewardVideoAd;

  public RewardVideoLoadTask2(RewardVideoAdDispatcher wrapper, PtgRewardVideoAd rewardVideoAd) {
    this.wrapper = wrapper;
    this.rewardVideoAd = rewardVideoAd;
  }

  @Override
  public final void run() {
    NBSRunnableInstrumentation.preRunMethod(this);
    // Relies on the dispatcher having checked delegate for null before posting; the ad is passed
    // through exactly as captured.
    wrapper.delegate.onRewardVideoAdLoad(rewardVideoAd);
    NBSRunnableInstrumentation.sufRunMethod(this);
  }
}
