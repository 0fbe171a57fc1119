/*
 * Refreshes the cached WebView user agent. If SdkDeviceInfo has none, it first loads the "dsua"
 * value from local storage. It then asks WebSettings for the default user agent and stores a
 * non-empty result both in memory and under "dsua" in the "iad_dev" storage.
 */
package com.norvabex.sspsdk.internal;

import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.webkit.WebSettings;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

@NBSInstrumented
public final class UserAgentUpdateTask implements Runnable {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

    @Override // java.lang.Runnable
    public final void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        try {
            SdkDeviceInfo deviceInfo = SdkDeviceInfo.instance;
            if (TextUtils.isEmpty(deviceInfo.userAgent)) {
                deviceInfo.userAgent = LocalStorage.getInstance(AppContextHolder.context).get("dsua");
            }
            // On this WebView version the cached user agent is kept instead of querying it again.
            if (!TextUtils.isEmpty(deviceInfo.userAgent) && "12.1.2.314".equals(AppContextHolder.context.getPackageManager().getPackageInfo("com.huawei.webview", PackageManager.GET_META_DATA).versionName)) {
                NBSRunnableInstrumentation.sufRunMethod(this);
                return;
            }
        } catch (Throwable th) {
        }
        String userAgent = null;
        try {
            userAgent = WebSettings.getDefaultUserAgent(AppContextHolder.context);
        } catch (Throwable th2) {
            SdkLogger.log("ssp_sdk", "updateDefaultUserAgentInBackground", th2);
        }
        // An empty result keeps whatever user agent was already cached.
        if (!TextUtils.isEmpty(userAgent)) {
            SdkDeviceInfo.instance.userAgent = userAgent;
            LocalStorage.getInstance(AppContextHolder.context).put("iad_dev", "dsua", userAgent);
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
