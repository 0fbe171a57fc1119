package com.norvabex.sspsdk.internal;

import com.norvabex.sspsdk.ssp.taskpage.QyTaskPageActivity;

/** The task page the task list belongs to. */
public final class TaskPageCallback {
    public final QyTaskPageActivity activity;

    public TaskPageCallback(QyTaskPageActivity activity) {
        this.activity = activity;
    }
}
