/* Stand-in for the Tencent X5 web core SDK (com.tencent.smtt, not served by any registry): licence
 * set-up and authorization. There is no authorization server here: authenticateX5 answers failed,
 * so the app stays on the system WebView. */
package com.tencent.smtt.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.smtt.export.external.interfaces.IAuthRequestCallback;

public class TbsFramework {
    public static final int AUTH_UNAVAILABLE = -1;
    private static String licenseKey;

    public static void setUp(Context context, String key) {
        licenseKey = key;
    }

    public static void authenticateX5(boolean force, final IAuthRequestCallback callback) {
        if (callback == null) return;
        new Handler(Looper.getMainLooper()).post(() ->
                callback.onFailed(AUTH_UNAVAILABLE, "no X5 authorization server (stand-in)"));
    }
}
