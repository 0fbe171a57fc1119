package com.dz.platform.ad.callback

/**
 * 加载回调接口
 *
 * 扩展 BaseAdCallback，增加成功加载ad时的回调方法
 *
 * @param T 广告数据类型
 */
interface LoadListener<T> : BaseAdCallback<T> {
    /**
     * 广告加载成功时的回调，携带加载的广告数据和一个可选的Boolean类型参数
     * @param adData 加载成功的广告数据
     * @param success 可选的Boolean参数
     */
    fun onLoadSucceeded(adData: T, success: Boolean?)
}
