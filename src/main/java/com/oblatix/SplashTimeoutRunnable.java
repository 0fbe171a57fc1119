/*
 * Timeout task for a splash template: when it runs before the view is marked finished, it reports
 * a render failure through the view's event listener. SplashJsBridge removes
 * holder.timeoutRunnable from the handler on script error or render success.
 */
package com.oblatix;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

@NBSInstrumented
public final class SplashTimeoutRunnable implements Runnable {

   public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
   public final SplashAdView2 holder;


   @Override
   public final void run() {
      NBSRunnableInstrumentation.preRunMethod(this);
      if(!this.holder.finished && this.holder.eventListener != null) {
         SplashEventListener listener = this.holder.eventListener;
         // The failure goes out as error code 10017 with a fixed message, the same code
         // SplashJsBridge uses for script errors.
         Exception error = new Exception("\u5f00\u5c4f\u6a21\u7248\u7d20\u6750\u52a0\u8f7d\u5931\u8d25");
         ((SplashRenderListener)listener).reportRenderError(10017, error);
      }

      NBSRunnableInstrumentation.sufRunMethod(this);
   }

   public SplashTimeoutRunnable(SplashAdView2 holder) {
      this.holder = holder;
   }
}
