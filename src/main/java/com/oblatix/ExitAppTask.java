/*
 * Reports an exitApp action by filling the placeholders of a configured URL template with the
 * action name and an encoded empty JSON object. It then appends the action's parameters and sends
 * the result through the tracking manager.
 */
package com.oblatix;

import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

@NBSInstrumented
public final class ExitAppTask implements Runnable {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    public final ActionContext action;

    public ExitAppTask(ActionContext actionContext) {
        this.action = actionContext;
    }

    @Override
    public final void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        String str = SecureConfig.instance.secretKey;
        // With no template configured, nothing is sent.
        if (!TextUtils.isEmpty(str)) {
            str = UrlParams.appendParams(str.replace("__ACTION__", "exitApp").replace("__DATA__", AdCrypto.encode("{}")), ActionContext.getParams(this.action));
            AdTrackManager.getInstance().report(str);
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
