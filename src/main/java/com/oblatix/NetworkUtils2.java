/*
 * Tests connectivity from SimUtils.getNetworkType by a requested kind: kind 1 accepts any type
 * other than -1, and kind 2 accepts only type 1.
 */
package com.oblatix;

import android.content.Context;

import com.oblatix.adsdk.lib.PtgAdSdk;

public abstract class NetworkUtils2 {
    public static boolean isNetworkConnected(int networkType) {
        Context context = PtgAdSdk.getContext();
        // Without an SDK context, or for any other kind, the answer is false.
        if (context == null) {
            return false;
        }
        switch (networkType) {
            case 1:
                return -1 != SimUtils.getNetworkType(PtgAdSdk.getContext());
            case 2:
                return SimUtils.getNetworkType(PtgAdSdk.getContext()) == 1;
            default:
                return false;
        }
    }
}
