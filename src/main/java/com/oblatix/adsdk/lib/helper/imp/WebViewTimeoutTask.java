/*
 * A runnable tied to the web view client. When it runs, it turns off JavaScript on the loader's
 * web view, then posts the loader's timeout task, wrapped in SafeRunnable, to the main handler.
 * The delay is the loader's qaTimeout in milliseconds.
 */
package com.oblatix.adsdk.lib.helper.imp;

import com.oblatix.AdTaskExecutor;
import com.oblatix.TimeoutThreadPoolExecutor;
import com.oblatix.SafeRunnable;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

@NBSInstrumented
public final class WebViewTimeoutTask implements Runnable {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    public final WebManager$1 webViewClient;

    public WebViewTimeoutTask(WebManager$1 paramWeb) {
        this.webViewClient = paramWeb;
    }

    @Override
    public final void run() {
        // The pre and suf instrumentation calls bracket the whole body.
        NBSRunnableInstrumentation.preRunMethod(this);
        // Settings are changed only when both the web view and its settings exist.
        if (this.webViewClient.loader.webView != null && this.webViewClient.loader.webView.getSettings() != null) {
            this.webViewClient.loader.webView.getSettings().setJavaScriptEnabled(false);
        }
        if (this.webViewClient.loader.timeoutTask != null) {
            // The delay is used as stored, so it is within 500 to 5000 only if clampQaTimeout has
            // already run.
            AdTaskExecutor.mainHandler.postDelayed(new SafeRunnable(this.webViewClient.loader.timeoutTask), this.webViewClient.loader.qaTimeout);
        } else {
            TimeoutThreadPoolExecutor ioExecutor = AdTaskExecutor.ioExecutor;
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
