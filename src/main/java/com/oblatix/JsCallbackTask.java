/*
 * Main-thread task that calls a named JavaScript function in an ad template web view with the
 * given argument text, skipping views already marked destroyed.
 */
package com.oblatix;

import com.oblatix.ad.widget.web.AdTemplateWebView;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

@NBSInstrumented
public final class JsCallbackTask implements Runnable {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    public final String jsCallbackName;
    public final AdTemplateWebView targetWebView;
    public final String template;

    public JsCallbackTask(AdTemplateWebView adTemplateWebView, String callbackName, String args) {
        this.targetWebView = adTemplateWebView;
        this.jsCallbackName = callbackName;
        this.template = args;
    }

    @Override // java.lang.Runnable
    public void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        if (!this.targetWebView.destroyed) {
            // Example: name onShow and args {"a":1} give javascript:onShow({"a":1}), while a null
            // or empty argument gives javascript:onShow(). The argument is inserted as is, so it
            // must already be valid JavaScript.
            String format = String.format("javascript:%s(%s)", this.jsCallbackName, this.template != null && !this.template.isEmpty() ? this.template : "");
            AdTemplateWebView webView = this.targetWebView;
            // The script's return value is not needed, so a callback that does nothing receives
            // it.
            webView.evaluateJavascript(format, new NoOpValueCallback());
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
