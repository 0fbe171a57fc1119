package com.velmera.core.loader;

import android.app.Activity;
import android.os.Bundle;

import com.velmera.core.AdConfigStore;
import com.velmera.core.loader.processor.LaunchCounterStore;
import com.velmera.media.Logger;
import com.velmera.media.VelmeraError;
import com.velmera.media.adapter.VelmeraAdapter;
import com.velmera.media.adapter.params.VelmeraInitAdapterParams;
import com.velmera.sdk.VelmeraSdkConfiguration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Starts each network named in the configuration's "ad_init" map, with that entry's parameters,
 * and keeps the adapters that started. A network this build does not hold fails to start.
 */
public class PlatformInitLoader {
    private static final Map<String, String> ADAPTERS = new HashMap<>();

    static {
        ADAPTERS.put("oblatix", "com.velmera.platform.adapters.OblatixPlatformAdapter");
        ADAPTERS.put("sigmob", "com.velmera.platform.adapters.SigmobPlatformAdapter");
        ADAPTERS.put("fl", "com.velmera.platform.adapters.FLPlatformAdapter");
    }

    private static final Map<String, VelmeraAdapter> started = new ConcurrentHashMap<>();

    public interface InitCallback {
        void onInitFinished(List<LaunchCounterStore> platforms);
    }

    public static class InitResult {
        private final String platformName;
        private final VelmeraError error;

        InitResult(String platformName, VelmeraError error) {
            this.platformName = platformName;
            this.error = error;
        }

        public String getPlatformName() {
            return platformName;
        }

        public VelmeraError getError() {
            return error;
        }

        public boolean isSuccess() {
            return error == null;
        }
    }

    /** The adapter of a started network, or null. */
    public static VelmeraAdapter getAdapter(String platformName) {
        return platformName == null ? null : started.get(platformName.toLowerCase());
    }

    /** The callback comes once every network answered. Networks already started are skipped. */
    public static void initPlatforms(Logger logger, Activity activity, InitCallback callback) {
        List<LaunchCounterStore> tasks = new ArrayList<>();
        for (String name : AdConfigStore.platformConfigs.keySet()) {
            if (!started.containsKey(name.toLowerCase())) {
                tasks.add(new LaunchCounterStore(name));
            }
        }
        if (tasks.isEmpty()) {
            if (callback != null) {
                callback.onInitFinished(tasks);
            }
            return;
        }
        final int[] remaining = {tasks.size()};
        for (LaunchCounterStore task : tasks) {
            String name = task.getName();
            VelmeraAdapter adapter = create(name, logger);
            if (adapter == null) {
                finish(task, new InitResult(name, new VelmeraError(2001, "no adapter for " + name)), tasks, remaining, callback);
                continue;
            }
            VelmeraInitAdapterParams params = new VelmeraInitAdapterParams(toBundle(AdConfigStore.platformConfigs.get(name)),
                    VelmeraSdkConfiguration.Instance.getCustomController(), VelmeraSdkConfiguration.Instance.isDebug());
            adapter.initialize(params, activity, (status, message) -> {
                boolean success = status == VelmeraAdapter.InitializationStatus.INITIALIZED_SUCCESS;
                if (success) {
                    started.put(name.toLowerCase(), adapter);
                }
                finish(task, new InitResult(name, success ? null : new VelmeraError(2002, message)), tasks, remaining, callback);
            });
        }
    }

    private static void finish(LaunchCounterStore task, InitResult result, List<LaunchCounterStore> tasks, int[] remaining, InitCallback callback) {
        boolean last;
        synchronized (remaining) {
            if (task.getResult() != null) {
                return;
            }
            task.setResult(result);
            last = --remaining[0] == 0;
        }
        if (last && callback != null) {
            callback.onInitFinished(tasks);
        }
    }

    private static VelmeraAdapter create(String name, Logger logger) {
        String className = ADAPTERS.get(name.toLowerCase());
        if (className == null) {
            return null;
        }
        try {
            return (VelmeraAdapter) Class.forName(className).getConstructor(Logger.class).newInstance(logger);
        } catch (ReflectiveOperationException | LinkageError e) {
            Logger.e("PlatformInitLoader", "create " + name + " failed", e);
            return null;
        }
    }

    private static Bundle toBundle(Map<String, Object> values) {
        Bundle bundle = new Bundle();
        if (values != null) {
            for (Map.Entry<String, Object> entry : values.entrySet()) {
                bundle.putString(entry.getKey(), entry.getValue() == null ? null : String.valueOf(entry.getValue()));
            }
        }
        return bundle;
    }
}
