package com.oblatix;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The SDK's local settings ("ys_sdk_config" preferences). Values are kept in memory per
 * preferences file (cache) and written on a worker thread by the Pref*Writer tasks.
 */
public final class RemoteConfig {
    public static final String PREFS_NAME = "ys_sdk_config";
    /** Preferences file name to a map of its values read or written so far. */
    public static final ConcurrentHashMap cache = new ConcurrentHashMap();

    public static SharedPreferences getPreferences(Context context, String prefsName) {
        if (context == null) {
            return null;
        }
        try {
            return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        } catch (Exception e) {
            return null;
        }
    }

    public static void commit(SharedPreferences.Editor editor) {
        editor.apply();
    }

    private static Map values(String prefsName) {
        Map map = (Map) cache.get(prefsName);
        if (map == null) {
            cache.putIfAbsent(prefsName, new ConcurrentHashMap());
            map = (Map) cache.get(prefsName);
        }
        return map;
    }

    public static void put(Context context, String key, String value) {
        String stored = value == null ? "" : value;
        values(PREFS_NAME).put(key, stored);
        AdTaskExecutor.execute(new PrefStringWriter(context, key, stored));
    }

    public static void putLong(Context context, String key, long value) {
        values(PREFS_NAME).put(key, value);
        AdTaskExecutor.execute(new PrefLongWriter(context, key, value));
    }

    /** The stored text, "" when there is none. */
    public static String readString(Context context, String key) {
        Map map = values(PREFS_NAME);
        Object value = map.get(key);
        if (value instanceof String) {
            return (String) value;
        }
        SharedPreferences prefs = getPreferences(context, PREFS_NAME);
        String stored = prefs == null ? "" : prefs.getString(key, "");
        map.put(key, stored == null ? "" : stored);
        return stored == null ? "" : stored;
    }

    public static String getString(Context context, String key) {
        return readString(context, key);
    }
}
