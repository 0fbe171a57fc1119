/*
 * Task that writes one long under a key into the preferences store it names, getting the store
 * through RemoteConfig.getPreferences and saving through RemoteConfig.commit. When the write
 * throws, the key is removed from the in-memory map that RemoteConfig.cache holds for that store,
 * so the cache no longer holds an entry for a key whose write failed.
 */
package com.oblatix;

import android.content.Context;
import android.content.SharedPreferences;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.util.Map;

/**
 * 系统SharedPreferences长整型写入
 * */
@NBSInstrumented
public final class PrefLongWriter implements Runnable {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    public final Context context;
    public final String prefsName;
    public final String key;
    public final long value;

    @Override
    public final void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        final SharedPreferences prefs = RemoteConfig.getPreferences(context, prefsName);
        // With no preferences object nothing is written, but the post-run hook is still called
        // before returning so the pre and post hooks stay paired.
        if (prefs == null) {
            NBSRunnableInstrumentation.sufRunMethod(this);
            return;
        }
        try {
            final SharedPreferences.Editor editor = prefs.edit();
            editor.putLong(key, value);
            RemoteConfig.commit(editor);
        } catch (Exception e) {
            e.getMessage();
            final Map prefsMap = (Map) RemoteConfig.cache.get(prefsName);
            if (prefsMap != null) {
                prefsMap.remove(key);
            }
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
    }

    public PrefLongWriter(Context context, String key, long value) {
        this.context = context;
        // Every instance writes to the same fixed store name, since the constructor takes no store
        // name.
        this.prefsName = "ys_sdk_config";
        this.key = key;
        this.value = value;
    }
}
