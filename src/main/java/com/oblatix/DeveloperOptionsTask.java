/*
 * Runs on a worker thread to sample whether developer settings are on, whether ADB is on, and
 * whether an HTTP proxy is set, and stores each result in DeviceInfoCollector's volatile flags.
 * refreshDeveloperOptions sets the shared refreshing flag before scheduling this task, and the
 * task clears it at the end. Each probe has its own try block, so a failing probe leaves its flag
 * unchanged without stopping the others.
 */
package com.oblatix;

import android.provider.Settings;
import android.text.TextUtils;

import com.oblatix.adsdk.lib.PtgAdSdk;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

/**
 * 刷新开发者选项状态
 */
@NBSInstrumented
public final class DeveloperOptionsTask implements Runnable {
    /**
     * Handle for the runnable instrumentation library; transient, so Java serialization skips it.
     */
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

    @Override
    public void run() {
        // The instrumentation hooks bracket the whole body, with sufRunMethod as the last step.
        NBSRunnableInstrumentation.preRunMethod(this);
        // 检测开发者选项 "development_settings_enabled" 是否开启
        try {
            if (PtgAdSdk.getContext() != null) {
                DeviceInfoCollector.developmentSettingsEnabled = Settings.Secure.getInt(
                        PtgAdSdk.getContext().getContentResolver(),
                        Settings.Global.DEVELOPMENT_SETTINGS_ENABLED,
                        0) > 0;
            }
        } catch (Exception ignored) {
        }

        // 检测 ADB 启用状态 "adb_enabled"
        try {
            if (PtgAdSdk.getContext() != null) {
                DeviceInfoCollector.adbEnabled = Settings.Secure.getInt(
                        PtgAdSdk.getContext().getContentResolver(),
                        "adb_enabled",
                        0) > 0;
            }
        } catch (Exception ignored) {
        }

        // 检测 HTTP 代理
        try {
            String proxyHost = null;
            int proxyPort = -1;

            // 优先通过系统属性检测
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                proxyHost = System.getProperty("http.proxyHost");
                String portStr = System.getProperty("http.proxyPort");
                proxyPort = Integer.parseInt(
                        portStr != null ? portStr : "-1");
            } else {
                // 兼容低版本的检测方式
                if (PtgAdSdk.getContext() != null) {
                    proxyHost = android.net.Proxy.getHost(PtgAdSdk.getContext());
                    proxyPort = android.net.Proxy.getPort(PtgAdSdk.getContext());
                }
            }

            // 综合判断是否启用代理
            DeviceInfoCollector.proxyEnabled = !TextUtils.isEmpty(proxyHost)
                    && proxyPort != -1;

        } catch (Exception ignored) {
        }

        // Cleared after every probe so that a later refreshDeveloperOptions call, once past its
        // 10-second gap, can schedule another run.
        DeviceInfoCollector.refreshing.set(false);
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
