package com.oblatix.ads.banner;

import android.content.Context;
import android.content.SharedPreferences;

import com.oblatix.ads.core.db.impl.DataHelperFactory;
import com.oblatix.ads.core.logging.Timber;
import com.oblatix.ads.helper.FileCache;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.io.File;

/**
 * Clears the SDK cache folder at most once a day, then always asks for an ad bid update. Any
 * Exception is logged and swallowed.
 */
@NBSInstrumented
public class CacheCleanTask implements Runnable {

    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    public final Context context;

    public CacheCleanTask(SdkInitializerImpl parent, Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        try {
            long now = System.currentTimeMillis();

            SharedPreferences sp = context.getSharedPreferences("oblatix_s_shared_prefs", Context.MODE_PRIVATE);
            // A missing timestamp reads as 0, so the first run always cleans. 86400000 ms is 24
            // hours.
            long time = sp.getLong("last_time", 0L);
            // clean the cache at most once a day
            if (now - time > 86400000) {
                FileCache fileCache = FileCache.InstanceHolder.instance;
                File cacheDir = new File(context.getCacheDir() + File.separator + "com.oblatix_s.opensdk");
                if (cacheDir.exists()) {
                    File[] files = cacheDir.listFiles();
                    if (files != null) {
                        for (File child : files) {
                            fileCache.deleteRecursive(child);
                        }
                    }
                }
                FileCache.InstanceHolder.instance.makeDirs();
                SharedPreferences.Editor editor = context.getSharedPreferences("oblatix_s_shared_prefs", Context.MODE_PRIVATE).edit();
                // The timestamp is written only after the sweep, so a failed sweep is retried on
                // the next run.
                editor.putLong("last_time", now);
                editor.apply();
            }

            // Runs on every call, whether or not the cache was cleaned.
            DataHelperFactory.getInstance().updateVelmeRa();

        } catch (Exception e) {
            Timber.e(e, "cleanCache");
        }
        // This is outside the try, so the closing hook still runs after a caught Exception.
        NBSRunnableInstrumentation.sufRunMethod(this);
    }

}
