/*
 * Posts one ad feedback request to the log server's feedback endpoint, encrypting the request's
 * JSON with AdUtil.encrypt before sending. On success it logs, shows a short toast and marks the
 * given ad item as submitted; failures and exceptions are only logged. The dialog argument is not
 * stored.
 */
package com.oblatix.ads.ui;

import android.widget.Toast;

import com.oblatix.ads.banner.AdUtil;
import com.oblatix.ads.model.AdFeedbackRequest;
import com.oblatix.ads.model.AdResponse;
import com.oblatix.ads.core.CoreConstant;
import com.oblatix.ads.core.StarsCoreSdk;
import com.oblatix.ads.core.http.impl.HttpClientFactory;
import com.oblatix.ads.core.http.impl.IHttpClient;
import com.oblatix.ads.core.http.impl.TextResponseHandler;
import com.oblatix.ads.core.logging.Timber;
import com.oblatix.ads.open.widget.FeedbackDialog;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.net.URL;

@NBSInstrumented
public class FeedbackSubmitTask implements Runnable {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    public final AdFeedbackRequest ad;
    /**
     * Despite its name, this is the ad item whose feedbackSubmitted flag is set on success; it may
     * be null.
     */
    public final AdResponse.AdItem callback;

    public FeedbackSubmitTask(FeedbackDialog dialog, AdFeedbackRequest ad, AdResponse.AdItem callback) {
        this.ad = ad;
        this.callback = callback;
    }

    @Override
    public void run() {
        // This call is paired with sufRunMethod at the end of run.
        NBSRunnableInstrumentation.preRunMethod(this);
        IHttpClient client = HttpClientFactory.getSyncClient();
        try {
            // A malformed base URL throws here and is caught below, so nothing is posted.
            URL url = new URL(CoreConstant.LOG_BASE_URL + "/feedback");
            String json = ad.toJson();
            client.post(url.toString(), AdUtil.encrypt(json, "FEEDBACK_KEY_PLACEHOLDER", "FEEDBACK_IV_PLACEHOLDER"), new TextResponseHandler() {
                @Override
                public void onSuccess(String response) {
                    // Errors while logging, showing the toast or setting the flag are caught and
                    // logged, so they do not leave this handler.
                    try {
                        AdUtil.log("feedback success");
                        Toast.makeText(StarsCoreSdk.getInstance().getContext(), "反馈成功", Toast.LENGTH_SHORT).show();
                        if(callback != null) {
                            callback.feedbackSubmitted = true;
                        }
                    } catch (Exception e) {
                        Timber.e(e);
                    }
                }

                @Override
                public void onFailure(Throwable error) {
                    // On failure the item's flag stays unchanged, so the feedback is not marked as
                    // submitted.
                    Timber.e(error, "feedback failed");
                }
            });
        } catch (Exception e) {
            Timber.e(e, "feedback failed");
        }
        // Runs after the try/catch, so it is reached even when building or sending the request
        // throws.
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
