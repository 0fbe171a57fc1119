/*
 * Initializes the ad SDK from a config that comes from two sources: a JSON copy cached in shared
 * preferences and a fresh copy fetched over the network. When the app id is not null, initAd first
 * applies the cached config if its app id matches, then sends a network request. applyConfig
 * pushes whichever config arrives into the config store and each subsystem, then reports success
 * to the listener. The static cachedConfig can be filled ahead of time by startPreload on its own
 * thread. After platforms initialize, their results are summarized and reported, and when the
 * config enables it, app-jump events are reported as ad clicks from a background executor.
 */
package com.velmera.impl.ad;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;

import com.velmera.NetCallback;
import com.velmera.common.log.scheduler.LogScheduler;
import com.velmera.common.utils.ThreadUtils;
import com.velmera.core.AdConfigStore;
import com.velmera.core.loader.PlatformInitLoader;
import com.velmera.core.loader.processor.LaunchCounterStore;
import com.velmera.core.manager.AdManager;
import com.velmera.core.net.NetClient;
import com.velmera.core.risk.JumpInfo;
import com.velmera.core.risk.JumpMonitor;
import com.velmera.core.shell.ShellManager;
import com.velmera.core.wrapper.StringDecoder;
import com.velmera.media.VelmeraAdInfo;
import com.velmera.media.VelmeraAdInit;
import com.velmera.media.VelmeraAdapterError;
import com.velmera.media.VelmeraError;
import com.velmera.media.Logger;
import com.velmera.media.model.BaseBean;
import com.velmera.media.model.config.ConfigBean;
import com.velmera.sdk.VelmeraInitConfig;
import com.velmera.sdk.VelmeraSdkConfiguration;
import com.velmera.sdk.VelmeraSdkInitListener;
import com.velmera.utils.VelmeraReportUtils;
import com.velmera.utils.VelmeraUtils;
import com.velmera.utils.GsonUtils;
import com.velmera.utils.sp.VelmeRaSpUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdInitImpl implements VelmeraAdInit {
    private static final String logTag = "VelmeraInitImpl";
    private static final String configCacheKey = "velmera_config";
    /**
     * Parsed cache shared by preloadCache and initFromCache. It is only loaded while null, so once
     * set, later network configs in the same process do not replace it.
     */
    private static ConfigBean cachedConfig;
    /**
     * Version of the last applied config, whether cached or fetched, sent as config_version on
     * each request. It is 0 until a config is applied.
     */
    private static long configVersion;
    /**
     * Decremented on every request, including the first, and onFailure retries only while it stays
     * above zero: 3→2, 2→1, 1→0, and the third failure stops, so one instance makes at most three
     * requests.
     */
    private int retryCount = 3;

    /**
     * Set only by the cache path's callback. Since initFromCache calls back synchronously, the
     * flag is already settled when the network request is built.
     */
    public boolean initialized = false;

    @Override
    public void initAd(final VelmeraInitConfig initConfig, final VelmeraSdkInitListener listener) {
        // A null app id fails with BAD_REQUEST and reads neither the cache nor the network.
        if (initConfig.getApplicationId() == null) {
            if (listener != null) {
                listener.onSdkInitCallback(false, VelmeraAdapterError.BAD_REQUEST);
            }
            return;
        }
        // The callback fires only when a cached config for this app id was applied; there is no
        // failure callback from the cache path.
        initFromCache(initConfig.getApplicationId(), (success, error) -> {
            if (success) {
                initialized = true;
                if (listener != null) {
                    listener.onSdkInitCallback(true, error);
                }
            }
        });
        // When the cache already reported success, the network result goes to no listener. The
        // caller then hears once, while the fresh config is still applied and saved.
        requestConfig(initConfig, initialized ? null : listener);
    }

    private void initPlatforms() {
        PlatformInitLoader.initPlatforms(VelmeraSdkConfiguration.Instance.logger, null, AdInitImpl::reportPlatformInit);
    }

    /**
     * Resolves where an intercepted intent was headed and reports it with the ad as click data. An
     * explicit component supplies both package and class. Otherwise the intent's own package is
     * kept and filled from the resolved activity only when empty, so a set package plus a resolver
     * hit gives that package with the resolved activity name. Resolution errors are swallowed, so
     * the report still goes out with empty fields.
     */
    private static void reportClick(Intent intent, String memberFrom, String type, VelmeraAdInfo adInfo) {
        String target_package = "";
        String target_activity = "";
        ComponentName component = intent.getComponent();
        final Uri data = intent.getData();
        if (component != null) {
            target_package = component.getPackageName();
            target_activity = component.getClassName();
        } else {
            target_package = intent.getPackage();
            if (TextUtils.isEmpty(target_package)) {
                target_package = "";
            }
            try {
                ResolveInfo result = VelmeraSdkConfiguration.getApplication().getPackageManager().resolveActivity(intent, 0);
                if (result != null && result.activityInfo != null) {
                    if (TextUtils.isEmpty(target_package)) {
                        target_package = result.activityInfo.packageName;
                    }
                    target_activity = result.activityInfo.name;
                }
            } catch (Throwable e) {
            }
        }
        Map<String, Object> kv = new HashMap<>();
        kv.put("source", memberFrom);
        kv.put("method", type);
        kv.put("target_package", target_package);
        kv.put("target_activity", target_activity);
        kv.put("deeplink", data == null ? "" : data.toString());
        kv.put("action", intent.getAction() != null ? intent.getAction() : "");
        VelmeraReportUtils.adClickData(adInfo, kv);
    }

    private static void reportRiskClick(final VelmeraAdInfo adInfo, final JumpInfo clicker) {
        // Copies the intent before handing it to another thread, so changes to the original after
        // this call do not alter the report.
        Intent intent = new Intent(clicker.getIntent());
        String memberFrom = clicker.getSource().name();
        String type = clicker.getMethod();
        ThreadUtils.getExecutor().execute(() -> reportClick(intent, memberFrom, type, adInfo));
    }

    private static void saveConfig(ConfigBean config) {
        try {
            VelmeRaSpUtil.put(configCacheKey, GsonUtils.toJson(config));
        } catch (Exception e) {
            VelmeraSdkConfiguration.Instance.logger.eLog(logTag, "saveConfig error: " + e.getMessage());
        }
    }

    /**
     * Shared by the cache and network paths; initCache only changes the log text. Records the
     * version, stores the config, hands the extra map to each subsystem, sets up jump reporting,
     * then reports success to the listener if there is one.
     */
    private static void applyConfig(ConfigBean config, VelmeraSdkInitListener listener, final Boolean initCache) {
        VelmeraSdkConfiguration.Instance.logger.iLog(logTag, "sdk init success" + (initCache ? " with cache" : "with net"));
        configVersion = config.getConfigVersion();
        AdConfigStore.setConfig(config);
        NetClient.updateConfig(config.getExtra());
        ThreadUtils.updateConfig(config.getExtra());
        LogScheduler.updateConfig(config.getExtra());
        VelmeraReportUtils.initParams(config.getExtra());
        AdManager.updateConfig(config.getExtra());
        StringDecoder.updateConfig(config.getExtra());
        ShellManager.getInstance().updateConfig(config.getExtra());
        setupRiskReport(config.getExtra());
        if (listener != null) {
            listener.onSdkInitCallback(true, null);
        }
    }

    /**
     * Sends the app id and the current version. The listener can be called once per attempt: with
     * false on each failure, and with true from applyConfig on success.
     */
    private void requestConfig(final VelmeraInitConfig initConfig, final VelmeraSdkInitListener listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("application_id", initConfig.getApplicationId());
        params.put("config_version", configVersion);
        Logger.i(logTag, "init request net " + configVersion);
        retryCount--;
        NetClient.requestConfig(params, new NetCallback<BaseBean<ConfigBean>>() {
            @Override
            public void onSuccess(BaseBean<ConfigBean> response) {
                try {
                    // A non-200 code, a null response or empty data is logged and reported to the
                    // listener. It triggers no retry.
                    if (response == null || response.getCode() != 200 || response.getData() == null) {
                        // -1 marks a null response.
                        int code = response != null ? response.getCode() : -1;
                        Logger.i(logTag, "init request no data " + code);
                        if (listener != null) {
                            listener.onSdkInitCallback(false, new VelmeraAdapterError(code, "init request no data"));
                        }
                    } else {
                        if (response.getData() != null) {
                            // Stamps the app id so that a later initFromCache accepts this cache
                            // only for the same app.
                            response.getData().setAppId(initConfig.getApplicationId());
                            // Saving runs on the executor while the config is applied here.
                            // initPlatforms runs after applyConfig.
                            saveConfigAsync(response.getData());
                            applyConfig(response.getData(), listener, false);
                            initPlatforms();
                        }
                    }
                } catch (Throwable e) {
                    Logger.i(logTag, "init request error: " + e.getMessage());
                    // Errors while applying are reported with code 2008, and the listener gets no
                    // callback in this case.
                    VelmeraReportUtils.adError(new VelmeraAdapterError(2008, e.getMessage()), e);
                }
            }

            @Override
            public void onFailure(int code, String message) {
                VelmeraSdkConfiguration.Instance.logger.iLog(logTag, "init error: " + code + "; message: " + message);
                if (listener != null) {
                    listener.onSdkInitCallback(false, new VelmeraAdapterError(code, message));
                }
                // retry after 10 seconds while attempts remain
                if (retryCount > 0) {
                    ThreadUtils.executeDelayed(logTag, () -> AdInitImpl.this.requestConfig(initConfig, listener), 10000);
                }
            }
        });
    }

    /**
     * Uses the preloaded config or parses the stored JSON, and applies it only when its app id
     * equals the requested one; a mismatch or an empty store leaves the listener uncalled.
     * Platforms start whenever the store already holds platform configs. Any error is logged and
     * ignored, so the network request still follows.
     */
    private void initFromCache(final String appId, final VelmeraSdkInitListener listener) {
        try {
            if (cachedConfig == null) {
                String cached = VelmeRaSpUtil.getString(configCacheKey);
                if (!TextUtils.isEmpty(cached)) {
                    cachedConfig = GsonUtils.fromJson(cached, ConfigBean.class);
                }
            }
            if (cachedConfig != null && TextUtils.equals(appId, cachedConfig.getAppId())) {
                applyConfig(cachedConfig, listener, true);
            }
            if (!AdConfigStore.platformConfigs.isEmpty()) {
                initPlatforms();
            }
        } catch (Exception e) {
            VelmeraSdkConfiguration.Instance.logger.eLog(logTag, "initCacheConfig error: " + e.getMessage());
        }
    }

    /**
     * Collects each result that is not null into a map from platform name to outcome, where the
     * outcome is "success" or the error message. The names marked successful are logged joined by
     * commas, so A and B both succeeding gives "A,B". A repeated name keeps its last entry, and
     * failures here report code 2009.
     */
    private static void reportPlatformInit(final List<LaunchCounterStore> platforms) {
        try {
            if (platforms != null && !platforms.isEmpty()) {
                List<String> success_invitations = new ArrayList<>();
                Map<String, Object> result_map = new HashMap<>();
                for (LaunchCounterStore platform : platforms) {
                    if (platform.getResult() != null) {
                        if (((PlatformInitLoader.InitResult) platform.getResult()).isSuccess()) {
                            success_invitations.add(((PlatformInitLoader.InitResult) platform.getResult()).getPlatformName());
                        }
                        VelmeraError error = ((PlatformInitLoader.InitResult) platform.getResult()).getError();
                        result_map.put(((PlatformInitLoader.InitResult) platform.getResult()).getPlatformName(),
                                (error == null ? "success" : error.getMessage()));
                    }
                }
                String success_ids_csv = String.join(",", success_invitations);
                VelmeraSdkConfiguration.Instance.logger.iLog(logTag, "sdk initPlatform success: " + success_ids_csv);
                VelmeraReportUtils.allInit(result_map);
            }
        } catch (Throwable e) {
            VelmeraSdkConfiguration.Instance.logger.eLog(logTag, "initConfig error: " + e.getMessage());
            VelmeraReportUtils.adError(new VelmeraAdapterError(2009, e.getMessage()), e);
        }
    }

    private static void setupRiskReport(Map<String, Object> extra) {
        // Only an is_jump_report value that converts to 1 registers the monitor; any other value,
        // or a null map, turns monitoring off.
        if (extra != null && VelmeraUtils.safeToInt(extra.get("is_jump_report")) == 1) {
            JumpMonitor.register(VelmeraSdkConfiguration.getApplication(),
                (VelmeraAdInfo adInfo, JumpInfo clicker) -> reportRiskClick(adInfo, clicker));
        } else {
            JumpMonitor.setEnabled(false);
        }
    }

    private static void preloadCache() {
        try {
            String cached = VelmeRaSpUtil.getString(configCacheKey);
            // The assignment inside the condition fills cachedConfig only when the stored string
            // is non-empty. A parse that returns null also counts as no cache.
            if (TextUtils.isEmpty(cached)
                    || (cachedConfig = GsonUtils.fromJson(cached, ConfigBean.class)) == null) {
                Logger.iInner(logTag, "init preload no cache");
                return;
            }
            Logger.iInner(logTag, "init preload cache");
        } catch (Exception e) {
            Logger.iInner(logTag, "init preload error: " + e.getMessage());
        }
    }

    private void saveConfigAsync(ConfigBean config) {
        ThreadUtils.getExecutor().execute(() -> saveConfig(config));
    }

    /**
     * Parses the cache on a new thread so that initFromCache can skip the read later. Nothing
     * waits for this thread to finish.
     */
    public static void startPreload() {
        new Thread(() -> preloadCache()).start();
    }
}
