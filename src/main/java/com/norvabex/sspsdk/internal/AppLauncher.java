package com.norvabex.sspsdk.internal;

import android.content.pm.PackageManager;

/** Checks and opens the apps that ads promote. */
public final class AppLauncher {
    private AppLauncher() {
    }

    public static boolean isAppInstalled(String packageName) {
        if (packageName == null || packageName.isEmpty() || AppContextHolder.appContext == null) {
            return false;
        }
        try {
            AppContextHolder.appContext.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
