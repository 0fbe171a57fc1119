/*
 * Runnable that repeats the landing page's ad click when the activity has not paused since the
 * first attempt, taking that as a blocked click. The retry's result sets the deeplink-pending
 * flag, as InterceptCheckListener does.
 */
package com.oblatix.ads.landing;

import com.oblatix.ads.banner.AdUtil;
import com.oblatix.ads.core.logging.Timber;
import com.oblatix.ads.helper.AdLoader;
import com.oblatix.ads.open.activity.LandingDownLoadActivity;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

@NBSInstrumented
public class InterceptionRetryTask implements Runnable {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    public final LandingDownLoadActivity activity;

    public InterceptionRetryTask(LandingDownLoadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        try {
            // If no lifecycle event arrived, the click was intercepted and is retried
            if (!activity.paused) {
                AdUtil.log(activity.slotId, "click interception detected,trying again");
                AdLoader.Holder.INSTANCE.handleClick(activity, activity.adBean, activity.mediaId, activity.slotId, activity.uuid, new AdLoader.ClickResultCallback() {
                    @Override
                    public void onResult(boolean intercepted) {
                        LandingDownLoadActivity.setDeeplinkPending(activity, intercepted);
                    }
                });
            } else {
                AdUtil.log(activity.slotId, "triggered lifecycle,no interception");
            }
        } catch (Throwable e) {
            // Throwable is caught, so errors in the retry do not escape into the thread running
            // the task.
            Timber.e(e);
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
