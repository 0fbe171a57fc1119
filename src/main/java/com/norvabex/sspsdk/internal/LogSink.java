package com.norvabex.sspsdk.internal;

import android.util.Log;

/** Where the SDK's error log lines go. */
public final class LogSink {
    public static final LogSink instance = new LogSink();

    private LogSink() {
    }

    public void write(String line) {
        Log.e("iad", line);
    }
}
