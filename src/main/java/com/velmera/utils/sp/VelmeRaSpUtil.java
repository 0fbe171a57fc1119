package com.velmera.utils.sp;

import android.content.Context;
import android.content.SharedPreferences;

import com.velmera.sdk.VelmeraSdkConfiguration;

/**
 * The SDK's stored preferences.
 */
public class VelmeRaSpUtil {
    private static final String NAME = "velmera_sp";

    private static SharedPreferences prefs() {
        return VelmeraSdkConfiguration.getApplication().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void put(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public static String getString(String key) {
        return prefs().getString(key, "");
    }
}
