/*
 * Measures named startup phases in one process-wide tracker and reports them as a single event.
 * setSyncInit opens the "sdkInit" entry, startTiming and endTiming bracket each phase in a shared
 * map, and scheduleInitTrace closes "sdkInit" and, ten seconds later on the main looper, calls
 * postReport. postReport gives e.a a Runnable that runs buildAndSendReport, which flattens the map
 * into "opt_ct_" parameters, sends them through e.b and clears the map. All of these return early
 * while isEnabled is false.
 */
package sdk.timing;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;
import com.qumeng.advlib.common.e;
import com.qumeng.advlib.core.c;

import java.util.HashMap;
import java.util.Map;

import qm.qm.qma.h;

public class TimingTracker {

    /**
     * Only keySdkInit is read in this class, as the base for every other entry's sinceInit offset.
     */
    public interface TimingKeys {
        String keySdkInit = "sdkInit";
        String keyLoadD = "loadD";
        String keyLoadR = "loadR";
        String keyUnzip = "unzip";
        String keyRemoteInit = "remoteInit";
    }

    public static class TimingEntry {
        // Accumulated duration of all finished runs.
        private long totalDuration;
        private long startTime;
        private int count;
        // Start offset relative to the "sdkInit" entry.
        private long sinceInit;

        /**
         * count starts at 1 because creating an entry counts as the first start.
         */
        public TimingEntry() {
            this.totalDuration = 0L;
            this.sinceInit = 0L;
            this.count = 1;
            this.startTime = System.currentTimeMillis();
        }
    }

    private Map<String, TimingEntry> timings;
    /**
     * Sent as opt_isSyncInit, "1" or "0".
     */
    private boolean syncInit = true;
    private boolean forceEnabled = false;

    public static final class Instance {
        /**
         * Created once, when the holder class is first used through getInstance.
         */
        private static final TimingTracker instance = new TimingTracker();

        private Instance() {}

        public static TimingTracker getInstance() {
            return instance;
        }
    }

    public static TimingTracker getInstance() {
        return Instance.getInstance();
    }

    public void setSyncInit(boolean sync, boolean forceEnabled) {
        // Both flags are stored before the isEnabled check, so forceEnabled can turn tracking on
        // for this very call.
        this.forceEnabled = forceEnabled;
        this.syncInit = sync;
        if (!isEnabled()) return;
        startTiming(TimingKeys.keySdkInit);
        e.c();
    }

    public void startTiming(String key) {
        try {
            if (!isEnabled()) return;
            TimingEntry entry = getTimings().get(key);
            // An entry is reused only after a finished run with a nonzero total. Example: start at
            // t=0, end at t=50 gives a total of 50; a start at t=100 makes count 2, and an end at
            // t=130 raises the total to 80. Otherwise a fresh entry replaces the old one.
            if (entry != null && entry.totalDuration > 0) {
                entry.startTime = System.currentTimeMillis();
                entry.count++;
            } else {
                getTimings().put(key, new TimingEntry());
            }
        } catch (Throwable ignored) {
        }
    }

    public void endTiming(String key) {
        try {
            // Returns without creating the map when no timing has ever started.
            if (!isEnabled() || timings == null || timings.isEmpty()) return;
            TimingEntry entry = getTimings().get(key);
            if (entry == null) return;
            entry.totalDuration = (System.currentTimeMillis() - entry.startTime) + entry.totalDuration;
            if (!TextUtils.equals(key, TimingKeys.keySdkInit)) {
                TimingEntry sdkInit = getTimings().get(TimingKeys.keySdkInit);
                if (sdkInit != null) {
                    // Uses the entry's latest start. Example: sdkInit started at 1000 and unzip at
                    // 1250 gives a sinceInit of 250.
                    entry.sinceInit = entry.startTime - sdkInit.startTime;
                }
            }
        } catch (Throwable ignored) {
        }
    }

    public void scheduleInitTrace(final Context context) {
        if (!isEnabled() || context == null) return;
        // Closes sdkInit so its total spans from setSyncInit to this call.
        endTiming(TimingKeys.keySdkInit);
        // Report is sent 10 seconds later so that subsequent timings are included.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public void run() {
                NBSRunnableInstrumentation.preRunMethod(this);
                postReport(context);
                NBSRunnableInstrumentation.sufRunMethod(this);
            }
        }, 10000L);
    }

    private boolean isEnabled() {
        // Checked on every call, so the result can change between calls.
        return e.b() || forceEnabled;
    }

    private void postReport(final Context context) {
        if (!isEnabled()) return;
        e.a(new Runnable() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public void run() {
                NBSRunnableInstrumentation.preRunMethod(this);
                try {
                    buildAndSendReport(context);
                } catch (Throwable t) {
                    t.printStackTrace();
                }
                NBSRunnableInstrumentation.sufRunMethod(this);
            }
        });
    }

    private Map<String, TimingEntry> getTimings() {
        if (timings == null) {
            // Created lazily on first use, with no synchronization.
            timings = new HashMap<>();
        }
        return timings;
    }

    private void buildAndSendReport(Context context) {
        Map<String, String> params = new HashMap<>();
        for (Map.Entry<String, TimingEntry> entry : getTimings().entrySet()) {
            // Example: unzip with a total of 120, count 2 and sinceInit 30 adds opt_ct_unzip=120,
            // opt_ct_unzip_count=2 and opt_ct_unzip_fst=30. sdkInit never gets a _fst key, because
            // its sinceInit stays 0.
            params.put("opt_ct_" + entry.getKey(), String.valueOf(entry.getValue().totalDuration));
            if (entry.getValue().count > 1) {
                params.put("opt_ct_" + entry.getKey() + "_count", String.valueOf(entry.getValue().count));
            }
            if (entry.getValue().sinceInit > 0) {
                params.put("opt_ct_" + entry.getKey() + "_fst", String.valueOf(entry.getValue().sinceInit));
            }
        }
        params.put("opt_isSyncInit", syncInit ? "1" : "0");
        params.put("opt_real_lib_v", c.e());
        // Added after the timing keys, so any extra with the same name overwrites them.
        addExtraParams(params);
        e.b(context, "SDK_INIT_TRACE", params);
        // Cleared after sending, so a later report contains only new timings; the map itself stays
        // allocated.
        if (timings != null && !timings.isEmpty()) {
            timings.clear();
        }
    }

    private void addExtraParams(Map<String, String> params) {
        try {
            // Any Throwable from h.d is swallowed, so the report is still sent without the extras.
            Map<String, String> extra = h.d();
            if (extra != null) {
                params.putAll(extra);
            }
        } catch (Throwable ignored) {
        }
    }
}
