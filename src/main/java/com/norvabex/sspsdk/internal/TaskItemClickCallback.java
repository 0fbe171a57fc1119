package com.norvabex.sspsdk.internal;

import com.norvabex.sspsdk.ssp.taskpage.TaskAdapter;

/** A row's browse task is finished: the row is marked done and redrawn. */
public final class TaskItemClickCallback implements TaskStateListener {
    public final TaskAdapter adapter;

    public TaskItemClickCallback(TaskAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onResult(Object result) {
        AdResultItem item = (AdResultItem) result;
        item.state = 5;
        int position = adapter.items.indexOf(item);
        if (position >= 0) {
            adapter.notifyItemChanged(position, item.state);
        }
    }
}
