package com.oblatix.ads.stu.appinfo;

import android.content.Context;

/** Keeps the last known OAID in the "SA" preferences, where DeviceInfo2 reads it back. */
public class OaidStorage {

    public static void saveOaid(Context context, String oaid) {
        if (context == null) {
            return;
        }
        context.getSharedPreferences("SA", Context.MODE_PRIVATE).edit().putString("oaid", oaid).apply();
    }
}
