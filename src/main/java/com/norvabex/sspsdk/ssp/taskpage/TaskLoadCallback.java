/*
 * Bridges the task request callback to the page. Each outcome first sets the activity's ready
 * flag, false on success and true on failure. It then posts a runnable through TaskExecutor2 to do
 * the UI work: UpdateTaskRunnable with the result, or TaskErrorRunnable with the failure's data
 * and error code.
 */
package com.norvabex.sspsdk.ssp.taskpage;

import com.norvabex.sspsdk.internal.AdSlotInfo;
import com.norvabex.sspsdk.internal.TaskExecutor2;
import com.norvabex.sspsdk.internal.TaskRequestCallback;

public final class TaskLoadCallback implements TaskRequestCallback {

    public final QyTaskPageActivity activity;

    public TaskLoadCallback(QyTaskPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(AdSlotInfo item) {
        QyTaskPageActivity.setReady(activity, false);

        TaskExecutor2.INSTANCE.post(new UpdateTaskRunnable(this, item));
    }

    @Override
    public final void onFailure(AdSlotInfo data, int errorCode, String msg) {
        QyTaskPageActivity.setReady(activity, true);

        TaskExecutor2.INSTANCE.post(new TaskErrorRunnable(this, data, errorCode));
    }
}
