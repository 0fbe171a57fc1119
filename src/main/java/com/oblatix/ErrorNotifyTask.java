/*
 * Runnable that hands one AdError to the delegate of a RewardVideoAdDispatcher. The dispatcher
 * posts it through AdTaskExecutor, so the listener runs wherever that executor runs its tasks,
 * with NBS hooks around the call.
 */
package com.oblatix;

import com.oblatix.adsdk.lib.model.AdError;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

@NBSInstrumented
public final class ErrorNotifyTask implements Runnable {
  public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
  public final RewardVideoAdDispatcher wrapper;
  public final AdError error;

  public ErrorNotifyTask(RewardVideoAdDispatcher wrapper, AdError error) {
    this.wrapper = wrapper;
    this.error = error;
  }

  @Override
  public final void run() {
    NBSRunnableInstrumentation.preRunMethod(this);
    // No null check here because the dispatcher only creates this task when its delegate is
    // non-null, and delegate is final.
    wrapper.delegate.onError(error);
    NBSRunnableInstrumentation.sufRunMethod(this);
  }
}
