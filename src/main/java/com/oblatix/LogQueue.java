/*
 * Holds shared logging state: a set that LogDispatchTask copies under its lock, and a
 * single-thread executor.
 */
package com.oblatix;

import java.util.HashSet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class LogQueue {
    public static final HashSet pendingLogs = new HashSet();
    public static final ExecutorService logExecutor = Executors.newSingleThreadExecutor();
}
