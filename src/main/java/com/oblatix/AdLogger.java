/*
 * Front end for SDK logging. When the static enabled flag is on, each call fills a LogRecord with
 * a tag, the message, and either format args or a throwable. It then queues a LogDispatchTask at
 * the given level on LogQueue's executor. When the flag is off, an empty record is returned and
 * nothing is queued.
 */
package com.oblatix;

import android.text.TextUtils;

public abstract class AdLogger {
    public static boolean enabled = false;
    public static final LogQueue logExecutor = new LogQueue();

    public static LogRecord verbose(String tag, String msg, Object... args) {
        return buildRecord(2, tag, msg, args);
    }

    public static void verbose(String msg) {
        // The (Object[]) cast selects the varargs overload with a null args array; casting null to
        // Throwable in error(String) selects the throwable overload instead.
        buildRecord(2, null, msg, (Object[]) null);
    }

    public static LogRecord error(String tag, String msg, Throwable t) {
        return buildRecord(4, tag, msg, t);
    }

    public static void error(String msg) {
        buildRecord(4, null, msg, (Throwable) null);
    }

    private static LogRecord buildRecord(int level, String tag, String msg, Object... args) {
        if (!enabled) {
            return new LogRecord();
        }
        final LogRecord record = new LogRecord();
        // A null or empty tag falls back to "PTG_AD_LOG".
        if (TextUtils.isEmpty(tag)) {
            tag = "PTG_AD_LOG";
        }
        record.tag = tag;
        record.message = msg;
        record.args = args;

        LogQueue.logExecutor.execute(new LogDispatchTask(level, record));

        return record;
    }

    private static LogRecord buildRecord(int level, String tag, String msg, Throwable t) {
        if (!enabled) {
            return new LogRecord();
        }
        final LogRecord record = new LogRecord();
        if (TextUtils.isEmpty(tag)) {
            tag = "PTG_AD_LOG";
        }
        record.tag = tag;
        record.message = msg;
        record.throwable = t;

        LogQueue.logExecutor.execute(new LogDispatchTask(level, record));

        return record;
    }

}
