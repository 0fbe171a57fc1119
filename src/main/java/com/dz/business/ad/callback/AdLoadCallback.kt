package com.dz.business.ad.callback

/**
 * Desc: 广告加载回调接口
 */
interface AdLoadCallback<T> {
    /**
     * <p>
     * 广告开始加载回调，用于广告开始加载时不同业务方业务处理。
     * </p>
     */
    fun onStartLoad()

    /**
     * <p>
     * 广告数据加载成功回调，用于广告数据加载成功时不同业务方业务处理。
     * </p>
     *
     * @param adData    广告内容
     * @param adScene   广告场景名称
     * @param cacheCode 缓存标识
     */
    fun onLoadSuccess(adData: T, adScene: String, cacheCode: String?)

    /**
     * <p>
     * 广告数据加载失败回调，用于广告数据加载失败时不同业务方业务处理。
     * </p>
     *
     * @param adError   广告加载失败错误码
     * @param errorInfo 广告加载失败原因
     */
    fun onLoadError(adError: Int, errorInfo: String)
}
