package com.oblatix;

import android.text.TextUtils;

import java.util.concurrent.ConcurrentHashMap;

public final class ImageLoader {
    /**
     * Keys are AdCrypto.encrypt(url), and this class never removes them.
     */
    public final ConcurrentHashMap pendingKeys = new ConcurrentHashMap();

    public final void load(String url, boolean cacheOnly, ImageLoadCallback4 callback) {
        // A null or empty url starts nothing and never calls the callback.
        if (!TextUtils.isEmpty(url)) {
            synchronized (this.pendingKeys) {
                String key = AdCrypto.encrypt(url);
                if (!this.pendingKeys.containsKey(key)) {
                    this.pendingKeys.put(key, Boolean.valueOf(true));
                    AdTaskExecutor.execute(cacheOnly ? new CachedImageLoadTask(url, callback) : new ImageLoadTask(url, callback));
                } else if (callback != null) {
                    callback.onSuccess();
                }

            }
        }
    }
}
