/*
 * Immutable holder that groups a cache file with four collaborating components so they travel as
 * one value. It performs no work itself.
 */
package com.oblatix;

import java.io.File;

/**
 * 缓存组件包。
 * 持有文件及相关组件的引用。
 */
public final class CacheBundle {
    
    public final File file;                           // 缓存文件或目录
    public final CacheFileNameUtils dataStore;        // 数据存储
    public final MarkerInterface indexStore;          // 索引存储
    public final AdCallbackTag metaStore;             // 元数据存储
    public final PlaceholderHolder cacheManager;      // 缓存管理器
    
    /**
     * Parameters are stored as given, with no null checks.
     */
    public CacheBundle(File file, CacheFileNameUtils dataStore, CacheSource indexStore, CacheWriter metaStore, PlaceholderHolder cacheManager) {
        this.file = file;
        this.dataStore = dataStore;
        this.indexStore = indexStore;
        this.metaStore = metaStore;
        this.cacheManager = cacheManager;
    }
}
