package com.oblatix;

import android.content.Context;
import android.text.TextUtils;

import com.oblatix.adsdk.lib.interf.PtgAppDownloadListener;

import java.io.File;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The download listeners of the apps being downloaded, by package, and the install state that
 * the install notification checks.
 */
public final class ApkCacheRegistry {
    public static final HashMap forwarders = new HashMap();
    public static final AtomicBoolean installing = new AtomicBoolean(false);
    public static final AtomicBoolean installPending = new AtomicBoolean(false);

    public static PtgAppDownloadListener getListener(String packageName) {
        if (packageName == null) {
            return null;
        }
        synchronized (forwarders) {
            Object listener = forwarders.get(packageName);
            return listener instanceof PtgAppDownloadListener ? (PtgAppDownloadListener) listener : null;
        }
    }

    /** Deletes the downloaded APK at {@code apkPath}; nothing for an empty path or a missing file. */
    public static void removeApkFile(Context context, String apkPath) {
        if (TextUtils.isEmpty(apkPath)) {
            return;
        }
        File apk = new File(apkPath);
        if (apk.isFile()) {
            apk.delete();
        }
    }

    /**
     * Records the APK the user agreed to install (path, download address and app name), which
     * UninstallCleanupTask removes later; the package itself is not recorded.
     */
    public static void saveApkInfo(Context context, VideoData adInfo, String packageName, String apkPath) {
        if (context == null) {
            return;
        }
        RemoteConfig.put(context, "uninstall_apk_path", apkPath == null ? "" : apkPath);
        RemoteConfig.put(context, "uninstall_apk_download_url",
                adInfo == null || adInfo.sourceUrl == null ? "" : adInfo.sourceUrl);
        RemoteConfig.put(context, "uninstall_apk_app_name", adInfo == null ? "" : adInfo.getAppName());
    }
}
