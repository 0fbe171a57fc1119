/*
 * Runnable that marks the shared AdRequestParams.timedOut flag and, if its weakly held owner is
 * still alive, reports an ERR_TIMEOUT error to it. ValidateCallback removes this task from its
 * Handler when a response comes first, and checks the flag to ignore a response that comes after
 * this ran.
 */
package com.oblatix;

import com.oblatix.adsdk.lib.constants.PtgRewardConstant;
import com.oblatix.adsdk.lib.core.model.AdErrorImpl;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.lang.ref.WeakReference;

@NBSInstrumented
public final class TimeoutTask implements Runnable {
  public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
  public final WeakReference ownerRef;

  public TimeoutTask(WeakReference ref) {
    this.ownerRef = ref;
  }

  @Override
  public final void run() {
    NBSRunnableInstrumentation.preRunMethod(this);
    // Set before the owner check, so a later response is ignored even when the owner has already
    // been collected.
    AdRequestParams.timedOut.set(true);

    // The WeakReference keeps a pending timeout from holding the owner in memory; get returns null
    // after collection, and then no error is sent.
    AdLoadCallback callback = (AdLoadCallback) ownerRef.get();
    if (callback != null) {
      AdErrorImpl error = new AdErrorImpl();
      PtgRewardConstant.ServerErr err = PtgRewardConstant.ServerErr.ERR_TIMEOUT;
      error.code = err.getCode();
      error.message = err.getMsg();
      callback.onError(error);
    }
    NBSRunnableInstrumentation.sufRunMethod(this);
  }
}
