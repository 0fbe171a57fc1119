/*
 * Callbacks for a native ad load. Only onAdLoaded has an empty default, so implementers must
 * supply onAdLoad, onError and onNoAdData.
 */
package com.oblatix.adsdk.biz

interface NativeAdLoadCallback {

    /**
     * 广告类型（形式）加载成功回调
     *
     * @param loader 返回调用对象，外部可调用该对象的show，destroy方法
     */
    fun onAdLoaded(loader: NativeAdLoader) {}

    /**
     * 广告展示数据准备完成
     *
     * @param appId: 广告位ID
     */
    fun onAdLoad(
        loader: NativeAdLoader?,
        appId: String?,
        adId: String?,
        bid: String?,
        adType: String?,
        width: Int,
        height: Int
    )

    /**
     * 广告展示加载失败
     */
    fun onError(code: Int, msg: String?)

    /**
     * Signals that no ad came back. It takes no code or message, unlike onError.
     */
    fun onNoAdData()

}
