/* Stand-in for the Tencent X5 web core SDK (com.tencent.smtt, not served by any registry): the
 * device's process bitness. */
package com.tencent.smtt.utils;

import android.os.Build;
import android.os.Process;

public class AppUtil {
    public static boolean is64BitImpl() {
        if (Build.VERSION.SDK_INT >= 23) return Process.is64Bit();
        return Build.SUPPORTED_64_BIT_ABIS.length > 0;
    }
}
