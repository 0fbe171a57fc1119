package com.oblatix;

/** Hands a load failure of a BitmapLoadTask2 to its ImageLoadCallback on the thread it is posted to. */
public final class ErrorReportTask implements Runnable {
    public final BitmapLoadTask2 task;
    public final Exception error;

    public ErrorReportTask(BitmapLoadTask2 task, Exception error) {
        this.task = task;
        this.error = error;
    }

    @Override
    public void run() {
        BitmapCallback callback = task.callback;
        if (callback instanceof ImageLoadCallback) {
            ((ImageLoadCallback) callback).onLoadFailed(error);
        }
    }
}
