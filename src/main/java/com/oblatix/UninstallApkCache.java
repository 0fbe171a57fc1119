/*
 * Clears the stored uninstall-APK download URL, app name and path by writing empty strings to
 * RemoteConfig; a null context does nothing.
 */
package com.oblatix;

import android.content.Context;

public abstract class UninstallApkCache {

    public static void clearUninstallApkCache(Context context) {
        if (context == null) {
            return;
        }
        RemoteConfig.put(context, "uninstall_apk_download_url", "");
        RemoteConfig.put(context, "uninstall_apk_app_name", "");
        RemoteConfig.put(context, "uninstall_apk_path", "");
    }
}
