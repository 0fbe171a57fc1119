package com.dz.platform.ad.callback

import com.dz.platform.ad.sky.FeedAdInfo
import com.dz.platform.ad.sky.WallAdWrapper

/**
 * 信息流广告回调接口,继承自 AdEventCallback
 * 定义了与信息流广告相关的回调方法,包括广告绑定和解绑的事件
 * 继承自 AdEventCallback<T>,专门处理 WallAdWrapper 类型的广告事件
 */
interface FeedAdCallback : AdEventCallback<WallAdWrapper> {
    /**
     * 广告绑定的回调方法
     *
     * 当广告被绑定时,会调用此方法,传入广告包装器和信息流广告信息
     *
     * @param wallAdWrapper 广告包装器对象
     * @param feedAdInfo 信息流广告的详细信息
     */
    fun onAdBound(wallAdWrapper: WallAdWrapper, feedAdInfo: FeedAdInfo)

    /**
     * 广告解绑的回调方法
     *
     * 当广告被解绑时,会调用此方法,传入广告包装器和信息流广告信息
     *
     * @param wallAdWrapper 广告包装器对象
     * @param feedAdInfo 信息流广告的详细信息
     */
    fun onAdUnbound(wallAdWrapper: WallAdWrapper, feedAdInfo: FeedAdInfo)
}
