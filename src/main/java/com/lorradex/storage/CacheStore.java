package com.lorradex.storage;

import android.content.SharedPreferences;

/**
 * Strings kept across starts.
 */
public class CacheStore {
    private final SharedPreferences preferences;

    public CacheStore(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public void put(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public String get(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }
}
