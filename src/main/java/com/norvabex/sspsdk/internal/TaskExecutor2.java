package com.norvabex.sspsdk.internal;

/** The main-thread executor the task page posts its view updates to. */
public final class TaskExecutor2 extends MainHandlerHolder {
    public static final TaskExecutor2 INSTANCE = new TaskExecutor2();

    private TaskExecutor2() {
    }
}
