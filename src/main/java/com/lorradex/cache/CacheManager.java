package com.lorradex.cache;

import android.content.Context;

import com.lorradex.app.AppContextProvider;
import com.lorradex.storage.CacheStore;

/**
 * The library's cache, in the application's preferences. Null while there is no application.
 */
public class CacheManager {
    private static final String NAME = "lorradex_cache";
    private static CacheStore store;

    public static synchronized CacheStore getCacheStore() {
        if (store == null) {
            Context context = AppContextProvider.getContext();
            if (context == null) {
                return null;
            }
            store = new CacheStore(context.getSharedPreferences(NAME, Context.MODE_PRIVATE));
        }
        return store;
    }
}
