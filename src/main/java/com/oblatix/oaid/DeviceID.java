package com.oblatix.oaid;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Device identifiers. The OAID comes from a vendor's identifier service; where none is reachable
 * (as on this build, which bundles no vendor library) the getter hears an error. The GUID is a
 * random id made once and kept in the app's preferences.
 */
public final class DeviceID {

    private static final String PREFS = "oblatix_device_id";
    private static final String KEY_GUID = "guid";

    private DeviceID() {
    }

    public static void getOAID(Context context, IGetter getter) {
        if (getter != null) {
            getter.onOAIDGetError(new Exception("no OAID provider on this device"));
        }
    }

    public static synchronized String getGUID(Context context) {
        SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String guid = sp.getString(KEY_GUID, null);
        if (guid == null) {
            guid = UUID.randomUUID().toString();
            sp.edit().putString(KEY_GUID, guid).apply();
        }
        return guid;
    }
}
