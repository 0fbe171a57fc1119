/* Stand-in for the Tencent X5 web core SDK (com.tencent.smtt, not served by any registry): its
 * start-up entry. No X5 core is loaded; pages run on the system WebView (android.webkit), so
 * preInit reports the core ready and "X5 not used". */
package com.tencent.smtt.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class QbSdk {
    public enum PrivateCDNMode { STANDARD_IMPL }

    public interface PreInitCallback {
        void onCoreInitFinished();

        void onViewInitFinished(boolean isX5Used);
    }

    private static final Map<String, Object> settings = new HashMap<>();
    private static boolean downloadWithoutWifi;
    private static PrivateCDNMode cdnMode;

    public static synchronized void initTbsSettings(Map<String, Object> map) {
        if (map != null) settings.putAll(map);
    }

    public static void usePrivateCDN(PrivateCDNMode mode) {
        cdnMode = mode;
    }

    public static void setDownloadWithoutWifi(boolean allowed) {
        downloadWithoutWifi = allowed;
    }

    /** Answers on the main thread, as the SDK does. */
    public static void preInit(Context context, final PreInitCallback callback) {
        if (callback == null) return;
        new Handler(Looper.getMainLooper()).post(() -> {
            callback.onViewInitFinished(false);
            callback.onCoreInitFinished();
        });
    }
}
