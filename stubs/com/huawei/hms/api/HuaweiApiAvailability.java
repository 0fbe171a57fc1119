// Stand-in for Huawei Mobile Services (com.huawei.hms, not served by any registry).
package com.huawei.hms.api;

public class HuaweiApiAvailability {
    /** The lowest HMS Core version the app asks for; the stand-in needs none. */
    public static int getServicesVersionCode() {
        return 0;
    }
}
