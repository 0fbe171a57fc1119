/*
 * Applies a successful task load after TaskLoadCallback posts it. It hides the base loading icon,
 * applies the slot response to the activity and then loads the response's ad list, with the
 * instrumentation hooks around the work. The response must be applied before loadAds, in the same
 * order TaskErrorRunnable uses.
 */
package com.norvabex.sspsdk.ssp.taskpage;

import android.view.View;

import com.norvabex.sspsdk.internal.AdSlotInfo;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

@NBSInstrumented
public final class UpdateTaskRunnable implements Runnable {

    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    public final TaskLoadCallback page;
    public final AdSlotInfo item;

    public UpdateTaskRunnable(TaskLoadCallback page, AdSlotInfo item) {
        this.page = page;
        this.item = item;
    }

    @Override
    public final void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        QyTaskPageActivity.getBaseAdLoadingIcon(page.activity).setVisibility(View.GONE);
        QyTaskPageActivity.applyAdResponse(page.activity, item);
        // item is dereferenced directly here, so the success callback must deliver a non-null
        // AdSlotInfo.
        QyTaskPageActivity.loadAds(page.activity, item.ads);
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
