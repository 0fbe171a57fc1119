/*
 * Lazily builds the shared CacheServer on first use, wiring a cache directory, file naming,
 * source, writer and placeholder holder into a CacheBundle.
 */
package com.oblatix;

import android.content.Context;

import java.io.File;

public abstract class CacheManagerFactory {
    public static CacheServer instance;

    public static CacheServer getInstance(Context ctx) {
        if (instance == null) {
            // Uses the application context so that the static instance does not hold on to an
            // Activity.
            Context context = ctx.getApplicationContext();

            CacheWriter dataWriter = new CacheWriter(context);
            File file = CacheDirUtils.getCacheDir(context);
            CacheSource dataSource = CacheSource.instance;
            CacheFileNameUtils dataStore = new CacheFileNameUtils();
            PlaceholderHolder dataStoreDecorator = new PlaceholderHolder();
            CacheSource dataSourceDecorator = new CacheSource();

            CacheBundle dataBundle = new CacheBundle(file, dataStore, dataSourceDecorator, dataWriter, dataStoreDecorator);
            instance = new CacheServer(dataBundle);
        }

        // Later calls return the same server and ignore the context they pass.
        return instance;
    }
}
