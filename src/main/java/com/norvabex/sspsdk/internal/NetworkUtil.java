package com.norvabex.sspsdk.internal;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** The device's network state, read through the SDK's application context. */
public final class NetworkUtil {

    private NetworkUtil() {
    }

    /** "1" when a network is connected, else "0". */
    public static String getState() {
        NetworkInfo info = activeNetwork();
        return info != null && info.isConnected() ? "1" : "0";
    }

    private static NetworkInfo activeNetwork() {
        Context context = AppContextHolder.appContext;
        if (context == null) {
            return null;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }
}
