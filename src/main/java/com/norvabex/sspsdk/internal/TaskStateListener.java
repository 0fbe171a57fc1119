package com.norvabex.sspsdk.internal;

/** Told the result of a task-page step (a loaded list, a finished browse task). */
public interface TaskStateListener {
    void onResult(Object result);
}
