package com.oblatix;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** Network and SIM state for the Ptg SDK. */
public final class SimUtils {

    /** The SIM operator name, cached; simOperatorQueryTime is when it was last read. */
    public static String simOperator;
    public static long simOperatorQueryTime;

    private SimUtils() {
    }

    /** -1 when offline, 1 on Wi-Fi, 2 on any other connection. */
    public static int getNetworkType(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            if (info == null || !info.isConnected()) {
                return -1;
            }
            return info.getType() == ConnectivityManager.TYPE_WIFI ? 1 : 2;
        } catch (Exception e) {
            return -1;
        }
    }
}
