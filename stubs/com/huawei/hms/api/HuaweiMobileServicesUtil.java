// Stand-in for Huawei Mobile Services (com.huawei.hms, not served by any registry).
// There is no HMS Core on this device: the check always answers SERVICE_MISSING, so the app
// chooses another push channel.
package com.huawei.hms.api;

import android.content.Context;

public class HuaweiMobileServicesUtil {
    public static int isHuaweiMobileServicesAvailable(Context context, int minVersion) {
        return ConnectionResult.SERVICE_MISSING;
    }
}
