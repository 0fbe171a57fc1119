/*
 * Deduplicates image loads by an encrypted url key. A url whose earlier load succeeded reports
 * success at once, and any other url goes to AdTaskExecutor as a cached or plain load task.
 */
package com.oblatix;

import android.text.TextUtils;

import java.util.concurrent.ConcurrentHashMap;

public final class ImageLoader {
    /**
     * Keys are AdCrypto.encrypt(url) of the loads that succeeded; a failed or unfinished load
     * leaves none, so the url is loaded again.
     */
    public final ConcurrentHashMap pendingKeys = new ConcurrentHashMap();

    public final void load(String url, boolean cacheOnly, ImageLoadCallback4 callback) {
        // A null or empty url returns without ever calling the callback.
        if (!TextUtils.isEmpty(url)) {
            // The lock makes the check and the dispatch one step per caller, but the key is added
            // only on success, so two calls made before the first load finishes both start a load.
            synchronized (this.pendingKeys) {
                String key = AdCrypto.encrypt(url);
                if (!this.pendingKeys.containsKey(key)) {
                    ImageLoadCallback4 done = new ImageLoadCallback4() {
                        @Override
                        public void onSuccess() {
                            pendingKeys.put(key, Boolean.valueOf(true));
                            if (callback != null) {
                                callback.onSuccess();
                            }
                        }

                        @Override
                        public void onFailure() {
                            if (callback != null) {
                                callback.onFailure();
                            }
                        }
                    };
                    AdTaskExecutor.execute(cacheOnly ? new CachedImageLoadTask(url, done) : new ImageLoadTask(url, done));
                } else if (callback != null) {
                    callback.onSuccess();
                }

            }
        }
    }
}
