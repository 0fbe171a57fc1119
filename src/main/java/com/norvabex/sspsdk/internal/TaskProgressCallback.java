package com.norvabex.sspsdk.internal;

import com.norvabex.sspsdk.ssp.taskpage.TaskAdapter;

/** The pinned task's browse is finished: the pinned row is marked done. */
public final class TaskProgressCallback implements TaskStateListener {
    public final TaskAdapter adapter;

    public TaskProgressCallback(TaskAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onResult(Object result) {
        adapter.boundView.updateState(5);
    }
}
