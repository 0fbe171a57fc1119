package com.norvabex.sspsdk.internal;

import android.content.Context;
import android.content.SharedPreferences;

/** The SDK's small key-value store; keys live in named files, "iad_dev" by default. */
public final class LocalStorage {
    private static final String DEFAULT_FILE = "iad_dev";
    private static volatile LocalStorage instance;
    private final Context context;

    private LocalStorage(Context context) {
        this.context = context.getApplicationContext();
    }

    public static LocalStorage getInstance(Context context) {
        if (instance == null) {
            synchronized (LocalStorage.class) {
                if (instance == null) {
                    instance = new LocalStorage(context);
                }
            }
        }
        return instance;
    }

    private SharedPreferences file(String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public String get(String key) {
        return file(DEFAULT_FILE).getString(key, null);
    }

    public void put(String fileName, String key, String value) {
        file(fileName).edit().putString(key, value).apply();
    }
}
