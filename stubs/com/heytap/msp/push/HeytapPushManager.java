// Stand-in for the OPPO (Heytap) push SDK (com.heytap.msp, not served by any registry).
// There is no Heytap push service on this device: push and the content service are unsupported,
// registration and permission requests report a failure to their callbacks.
package com.heytap.msp.push;

import android.app.Activity;
import android.content.Context;
import com.heytap.msp.push.callback.ICallBackResultService;
import com.heytap.msp.push.callback.IContentServiceCallback;
import com.heytap.msp.push.callback.IContentServiceStatus;
import com.heytap.msp.push.callback.INotificationPermissionCallback;

public class HeytapPushManager {
    private static final int SERVICE_MISSING = -1;
    private static final String NOT_AVAILABLE = "Heytap push service is not available";
    private static IContentServiceStatus contentServiceStatus;
    private static INotificationPermissionCallback notificationCallback;

    public static void init(Context context, boolean debug) {
    }

    public static boolean isSupportPush(Context context) {
        return false;
    }

    public static void register(Context context, String appKey, String appSecret, ICallBackResultService callback) {
        if (callback != null) {
            callback.onError(SERVICE_MISSING, NOT_AVAILABLE, context.getPackageName(), null);
        }
    }

    public static void setIContentServiceStatus(IContentServiceStatus status) {
        contentServiceStatus = status;
    }

    public static boolean isContentServiceSupported(Context context) {
        if (contentServiceStatus != null) {
            contentServiceStatus.onQueryContentServiceStatus(SERVICE_MISSING, NOT_AVAILABLE);
        }
        return false;
    }

    public static void requestContentServicePermission(Activity activity, IContentServiceCallback callback, int requestCode) {
        callback.onFail(SERVICE_MISSING, NOT_AVAILABLE);
    }

    public static void requestNotificationAdvance(Activity activity, INotificationPermissionCallback callback, int requestCode) {
        notificationCallback = callback;
        callback.onFail(SERVICE_MISSING, NOT_AVAILABLE);
    }

    public static void clearNotificationAdvanceCallback() {
        notificationCallback = null;
    }
}
