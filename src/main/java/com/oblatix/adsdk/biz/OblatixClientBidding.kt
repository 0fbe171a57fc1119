package com.oblatix.adsdk.biz

import androidx.annotation.Keep

/**
 * 广告竞价能力
 */
@Keep
interface OblatixClientBidding {

    /**
     * 竞胜上报
     *
     * @param extra   自定义上报字段
     */
    fun notifyWin(extra: Map<String, Any?>?)

    /**
     * 竞败上报
     *
     * @param extra   自定义上报字段
     */
    fun notifyLoss(extra: Map<String, Any?>?)
}
