/*
 * Holds RequestConfig entries keyed by biz code; getEntry returns null for an unknown code.
 */
package com.oblatix;

import java.util.HashMap;

public final class ObjectCacheMap {
    public HashMap cacheMap = new HashMap(100);

    public final RequestConfig getEntry(String bizCode) {
        return (RequestConfig) cacheMap.get(bizCode);
    }

    public final void removeEntry(String bizCode) {
        cacheMap.remove(bizCode);
    }
}
