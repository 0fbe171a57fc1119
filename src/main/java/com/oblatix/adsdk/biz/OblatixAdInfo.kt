package com.oblatix.adsdk.biz

import androidx.annotation.Keep

/**
 * 广告数据
 */
@Keep
interface OblatixAdInfo: OblatixClientBidding {
    /**
     * 广告标题
     */
    fun getTitle():String?

    /**
     * 广告描述
     */
    fun getDesc():String?

    /**
     * 三方ECPM
     * @return Double
     */
    fun getECPM(): Double

    /**
     * 广告源标识
     */
    fun getAdSource(): String?

    /**
     * 广告是否是有效的
     * @return Boolean
     */
    fun isAdValid():Boolean
}
