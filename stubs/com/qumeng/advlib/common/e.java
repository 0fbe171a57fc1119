// Stand-in for the QuMeng ad SDK (com.qumeng.advlib), which no registry serves: the members the app calls, answering no fill.
package com.qumeng.advlib.common;

import android.content.Context;
import android.util.Log;

import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The SDK's shared state: the version strings, its worker thread and its event report. */
public class e {
    public static String d;
    public static String e_3;
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor();

    /** Whether init-timing reports are switched on; the stand-in has no remote switch, so off. */
    public static boolean b() {
        return false;
    }

    /** Marks the start of the SDK init. */
    public static void c() {}

    public static void a(Runnable task) {
        WORKER.execute(task);
    }

    /** Reports an event; with no server, it is logged. */
    public static void b(Context context, String event, Map<String, String> params) {
        Log.d("QMStandIn", event + " " + params);
    }
}
