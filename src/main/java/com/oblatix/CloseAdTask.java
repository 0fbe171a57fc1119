/*
 * Reports an ad-close event. It takes a URL template from SecureConfig, fills the action
 * placeholder with closeAd and the data placeholder with the encoded JSON of request id and time,
 * appends the ActionContext parameters and hands the URL to the event reporter.
 */
package com.oblatix;

import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import org.json.JSONObject;

@NBSInstrumented
public final class CloseAdTask implements Runnable {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    public final String requestId;
    public final ActionContext source;
    public final long timestamp;

    public CloseAdTask(ActionContext context, String reqId, long time) {
        this.source = context;
        this.requestId = reqId;
        this.timestamp = time;
    }

    @Override // java.lang.Runnable
    public void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        String urlTemplate = SecureConfig.instance.secretKey;
        // With no template configured, nothing is reported.
        if (!TextUtils.isEmpty(urlTemplate)) {
            String actionUrl = urlTemplate.replace("__ACTION__", "closeAd");
            JSONObject data = new JSONObject();
            // putOpt skips null values, so a null request id is simply left out. A JSON error here
            // still sends whatever was added before it.
            try {
                data.putOpt("reqId", this.requestId);
                data.putOpt("time", Long.valueOf(this.timestamp));
            } catch (Exception e) {
            }
            AdEventReporter.getInstance().report(UrlParams.appendParams(actionUrl.replace("__DATA__", AdCrypto.encode(data.toString())), ActionContext.buildParams(this.source)));
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
