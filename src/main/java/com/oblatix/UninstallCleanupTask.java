/*
 * Runnable that cleans up after an uninstall. It reads the stored APK path, download URL and app
 * name from RemoteConfig, deletes the APK file when both the path and the URL are present, and
 * then clears the uninstall APK cache.
 */
package com.oblatix;

import android.content.Context;
import android.text.TextUtils;

import com.oblatix.adsdk.lib.PtgAdSdk;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

@NBSInstrumented
public final class UninstallCleanupTask implements Runnable {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

    @Override // java.lang.Runnable
    public final void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        String string;
        String string2;
        String string3;
        // Each read falls back to an empty string when the SDK context is null, so a missing
        // context makes the delete condition below false.
        Context context = PtgAdSdk.getContext();
        if (context == null) {
            string = "";
        } else {
            string = RemoteConfig.readString(context, "uninstall_apk_path");
        }
        Context context2 = PtgAdSdk.getContext();
        if (context2 == null) {
            string2 = "";
        } else {
            string2 = RemoteConfig.readString(context2, "uninstall_apk_download_url");
        }
        Context context3 = PtgAdSdk.getContext();
        if (context3 == null) {
            string3 = "";
        } else {
            string3 = RemoteConfig.readString(context3, "uninstall_apk_app_name");
        }
        // The file is removed only when its path and a download URL were stored.
        if (!TextUtils.isEmpty(string) && !TextUtils.isEmpty(string2)) {
            ApkCacheRegistry.removeApkFile(PtgAdSdk.getContext(), string);
        }
        // Runs whether or not a file was deleted, so the stored uninstall cache is cleared even
        // when the path or the URL was empty.
        UninstallApkCache.clearUninstallApkCache(PtgAdSdk.getContext());
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
