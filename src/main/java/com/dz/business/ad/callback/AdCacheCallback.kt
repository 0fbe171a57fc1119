package com.dz.business.ad.callback

import com.dz.platform.ad.callback.AdEventCallback

/**
 * <p>
 * 广告缓存回调接口
 * </p>
 */
interface AdCacheCallback<T> : AdEventCallback<T> {
    /**
     * <p>
     * 缓存内容回调
     * </p>
     *
     * @param adData  广告内容
     * @param isCache 是否命中缓存策略
     */
    fun onCacheLoaded(adData: T, isCache: Boolean)
}
