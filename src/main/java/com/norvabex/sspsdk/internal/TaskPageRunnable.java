package com.norvabex.sspsdk.internal;

import com.norvabex.sspsdk.ssp.taskpage.TaskAdapter;

/**
 * The type TaskPage runnable.
 */
public final class TaskPageRunnable implements Runnable {
    public final TaskAdapter taskPage;

    /**
     * Instantiates a new TaskPage runnable.
     *
     * @param taskPage the task page
     */
    public TaskPageRunnable(TaskAdapter taskPage) {
        this.taskPage = taskPage;
    }

    /**
     * Runs the static visibility refresh for the task page captured when this runnable was built.
     */
    @Override
    public void run() {
        TaskAdapter.refreshVisibility(taskPage);
    }
}
