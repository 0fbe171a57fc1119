package com.velmera.adx.util.media;

/**
 * Caches ad videos: a preloaded video plays from its cache address.
 */
public interface IVideoCache {
    void preLoad(String url, String key);

    String getCacheUrl(String url);
}
