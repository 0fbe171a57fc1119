package com.norvabex.sspsdk.internal;

/** One log line of the SDK, written when the log queue runs it. */
public final class LogTask implements Runnable {
    public final String tag;
    public final String message;
    public final Throwable throwable;

    public LogTask(String tag, String message, Throwable throwable) {
        this.tag = tag;
        this.message = message;
        this.throwable = throwable;
    }

    @Override
    public void run() {
        SdkLogger.log(tag, message, throwable);
    }
}
