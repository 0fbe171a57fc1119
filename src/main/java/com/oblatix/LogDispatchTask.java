/*
 * Writes one LogRecord to Android's log at the given level. The record is written once for each
 * entry in a snapshot of LogQueue.pendingLogs. The level passes through SequenceUtils.toIndex to
 * choose Log.i, d, w or e, and the text comes from LogFormatter.
 */
package com.oblatix;

import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.Iterator;

public final class LogDispatchTask implements Runnable {
    public final LogRecord logEntry;
    public final int level;

    public LogDispatchTask(int level, LogRecord logEntry) {
        this.level = level;
        this.logEntry = logEntry;
    }

    @Override
    public final void run() {
        ArrayList snapshot;
        // The set is copied while holding its lock, so the loop neither holds the lock nor sees
        // changes made by other threads while it runs; if the set is empty, nothing is logged.
        synchronized(LogQueue.pendingLogs) {
            snapshot = new ArrayList(LogQueue.pendingLogs);
        }

        Iterator iterator = snapshot.iterator();

        while(iterator.hasNext()) {
            // Each registered formatter prints the record once
            iterator.next();

            try {
                String tag = this.logEntry.tag;
                // A null or empty tag falls back to a fixed default tag.
                if (TextUtils.isEmpty(tag)) {
                    tag = "PTG_AD_LOG";
                }
                // Index values outside 0 to 3 log nothing.
                switch (SequenceUtils.toIndex(this.level)) {
                    case 0:
                        Log.i(tag, LogFormatter.formatMessage(this.logEntry));
                        break;
                    case 1:
                        Log.d(tag, LogFormatter.formatMessage(this.logEntry));
                        break;
                    case 2:
                        Log.w(tag, LogFormatter.formatMessage(this.logEntry));
                        break;
                    case 3:
                        Log.e(tag, LogFormatter.formatMessage(this.logEntry));
                }
            } catch (Exception ignored) {
                ;
            }
        }
    }
}
