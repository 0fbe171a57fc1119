package com.dz.platform.ad.callback

import com.lanvivio.base.listener.sky.LoadCancelType
import com.dz.platform.ad.sky.SkyAdWrapper

/**
 * 广告加载回调接口
 *
 * 定义了广告加载过程中需要实现的方法，包括加载结束、取消、成功、失败以及准备好事件的回调
 *
 * @param T 广告数据类型
 */
interface BaseAdCallback<T> {
    /**
     * 广告加载结束时的回调，默认不执行任何操作
     */
    fun onLoadFinished() {
    }

    /**
     * 广告加载取消时的回调，携带加载取消的类型，默认不执行任何操作
     *
     * @param cancelType 加载取消的类型
     */
    fun onLoadCancel(cancelType: LoadCancelType) {
    }

    /**
     * 广告加载准备好时的回调，携带准备好的广告数据
     *
     * @param adData 准备好的广告数据
     */
    fun onAdReady(adData: T)

    /**
     * 广告加载成功时的回调，携带加载成功的SkyAd对象
     *
     * @param skyAd 加载成功的SkyAd对象
     */
    fun onAdLoaded(skyAd: SkyAdWrapper?)

    /**
     * 广告渲染完成时的回调，携带渲染完成的SkyAd对象
     *
     * @param skyAd 渲染完成的SkyAd对象
     */
    fun onAdRendered(skyAd: SkyAdWrapper?)

    /**
     * 广告加载失败时的回调，携带错误码和错误信息
     *
     * @param code 错误码
     * @param msg 错误信息
     */
    fun onLoadError(code: Int, msg: String)

    /**
     * 广告加载开始时的回调
     */
    fun onStartLoad()

    /**
     * 缓存池已够数、无需再加载时的回调，默认不执行任何操作
     */
    fun onCacheSatisfied() {
    }
}
