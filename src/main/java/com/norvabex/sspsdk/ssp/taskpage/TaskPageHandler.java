package com.norvabex.sspsdk.ssp.taskpage;

import android.os.Handler;
import android.os.Looper;

/** Main-thread handler of a task page. */
public final class TaskPageHandler extends Handler {
    public final QyTaskPageActivity activity;

    public TaskPageHandler(QyTaskPageActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }
}
