/*
 * Runnable that reports a dismissal to the holder's interaction listener, passing the count held
 * in a Counter, between the NetworkBench pre-run and post-run hooks.
 */
package com.oblatix;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

@NBSInstrumented
public final class AdDismissRunnable implements Runnable {

   public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
   public final AdContentView holder;
   public final Counter dismissInfo;


   @Override
   public final void run() {
      NBSRunnableInstrumentation.preRunMethod(this);
      // Nothing is reported when the listener or counter is null or the count is zero or negative;
      // a count of 3 becomes onDismiss(3).
      if(this.holder.interactionListener != null && this.dismissInfo != null && this.dismissInfo.value > 0) {
         this.holder.interactionListener.onDismiss(this.dismissInfo.value);
      }

      NBSRunnableInstrumentation.sufRunMethod(this);
   }

   public AdDismissRunnable(AdContentView holder, Counter dismissInfo) {
      this.holder = holder;
      this.dismissInfo = dismissInfo;
   }
}
