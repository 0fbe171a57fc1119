/*
 * Runs the UI work after TaskLoadCallback reports a failed load, hiding the base loading icon
 * first. With no slot data, or with error code 1, it either keeps already loaded content by
 * calling loadAds with null or, if nothing has loaded yet, replaces the spinner with a
 * network-error message and a retry button. With slot data and another code, it applies that data
 * to the activity and then calls loadAds with null. The instrumentation pre/post hooks bracket
 * each return path.
 */
package com.norvabex.sspsdk.ssp.taskpage;

import android.view.View;

import com.norvabex.sspsdk.internal.AdSlotInfo;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

@NBSInstrumented
public final class TaskErrorRunnable implements Runnable {

    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    public final TaskLoadCallback page;
    public final AdSlotInfo data;
    public final int errorCode;

    public TaskErrorRunnable(TaskLoadCallback page, AdSlotInfo data, int errorCode) {
        this.page = page;
        this.data = data;
        this.errorCode = errorCode;
    }

    @Override
    public final void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        QyTaskPageActivity.getBaseAdLoadingIcon(page.activity).setVisibility(View.GONE);

        if (data == null || errorCode == 1) {
            // 已有数据时沿用已加载内容
            if (QyTaskPageActivity.getDataLoaded(page.activity).get()) {
                QyTaskPageActivity.loadAds(page.activity, null);
                NBSRunnableInstrumentation.sufRunMethod(this);
                return;
            }

            // 无数据，展示重试
            QyTaskPageActivity.getLoadingIcon(page.activity).setVisibility(View.GONE);
            QyTaskPageActivity.getLoadingDesc(page.activity).setText("网络异常\n任务加载失败，请检查网络后重试");
            QyTaskPageActivity.getLoadingRetry(page.activity).setVisibility(View.VISIBLE);

            NBSRunnableInstrumentation.sufRunMethod(this);
            return;
        }

        // The response is applied before loadAds, the same order UpdateTaskRunnable uses; here the
        // ad list passed is null.
        QyTaskPageActivity.applyAdResponse(page.activity, data);
        QyTaskPageActivity.loadAds(page.activity, null);
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
