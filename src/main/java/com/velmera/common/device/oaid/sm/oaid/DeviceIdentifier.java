package com.velmera.common.device.oaid.sm.oaid;

import android.content.Context;

/**
 * The device's advertising id (OAID). It is read through the vendor's identifier service, which
 * this build does not bundle, so it is empty.
 */
public class DeviceIdentifier {
    public static String getOAID(Context context) {
        return "";
    }
}
