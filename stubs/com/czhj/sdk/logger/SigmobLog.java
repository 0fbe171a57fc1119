/* Stand-in for the Sigmob logger (com.czhj.sdk, not served by any registry): writes to logcat. */
package com.czhj.sdk.logger;

import android.util.Log;

public class SigmobLog {
    public static void e(String message) {
        Log.e("sigmob", String.valueOf(message));
    }
}
