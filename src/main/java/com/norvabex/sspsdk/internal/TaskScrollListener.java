package com.norvabex.sspsdk.internal;

import androidx.recyclerview.widget.RecyclerView;

import com.norvabex.sspsdk.ssp.taskpage.TaskAdapter;

/** Refreshes the rows' exposure after each scroll. */
public final class TaskScrollListener extends RecyclerView.OnScrollListener {
    public final TaskAdapter adapter;

    public TaskScrollListener(TaskAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        TaskAdapter.refreshVisibility(adapter);
    }
}
