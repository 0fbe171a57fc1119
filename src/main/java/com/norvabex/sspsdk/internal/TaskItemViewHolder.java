package com.norvabex.sspsdk.internal;

import androidx.recyclerview.widget.RecyclerView;

import com.norvabex.sspsdk.ssp.taskpage.TaskAdItemView;

/** Holds one row of the task list. */
public final class TaskItemViewHolder extends RecyclerView.ViewHolder {
    public final TaskAdItemView taskView;

    public TaskItemViewHolder(TaskAdItemView taskView) {
        super(taskView);
        this.taskView = taskView;
    }
}
