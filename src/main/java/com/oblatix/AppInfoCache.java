package com.oblatix;

import android.os.Build;
import android.text.TextUtils;

/** The app's own details, read once and kept for the device info. */
public final class AppInfoCache {
    public static String versionName;
    public static String versionCode;
    public static String packageName;
    private static String abis;

    private AppInfoCache() {
    }

    /** The device's supported ABIs, comma-separated. */
    public static String getAbis() {
        if (TextUtils.isEmpty(abis)) {
            abis = TextUtils.join(",", Build.SUPPORTED_ABIS);
        }
        return abis;
    }
}
