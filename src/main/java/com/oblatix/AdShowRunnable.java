/*
 * Runnable that records an ad show through AdManager.trackShow and notifies the interaction
 * listener, using the holder's atomic shown flag to limit that notice.
 */
package com.oblatix;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

@NBSInstrumented
public final class AdShowRunnable implements Runnable {

   public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
   public final AdContentView holder;


   @Override
   public final void run() {
      NBSRunnableInstrumentation.preRunMethod(this);
      // Tracking happens on every run, not only the first.
      AdManager.trackShow(this.holder, this.holder.videoData);
      // onAdShow is reported only once
      if(this.holder.shown.compareAndSet(false, true) && this.holder.interactionListener != null) {
         this.holder.interactionListener.onAdShow();
      }

      NBSRunnableInstrumentation.sufRunMethod(this);
   }

   public AdShowRunnable(AdContentView holder) {
      this.holder = holder;
   }
}
