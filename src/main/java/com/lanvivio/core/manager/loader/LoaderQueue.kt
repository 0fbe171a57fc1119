package com.lanvivio.core.manager.loader

import com.lanvivio.base.Sky.IAd
import com.lanvivio.base.Sky.Sky

/**
 * 一层（或一组）并发请求的代码位
 */
open class LoaderQueue<SK : Sky<*, *>> : ArrayList<SK>() {
    /** 请求顺序的调试序号，每次发起请求前重置 */
    var debugSequence = 0
        private set

    fun clearDebugSequence() {
        debugSequence = 0
    }

    fun setStartRequestTime() {
        val now = System.currentTimeMillis()
        forEach {
            it.startRequestTime = now
            it.endRequestTime = 0
        }
    }

    private fun SK.returned(): Boolean = endRequestTime > 0

    /** 本层保底（非 bidding）代码位的最高价（元） */
    fun getGuaranteeAdMaxEcpm(): Double = filter { !it.isBiddingType }.maxOfOrNull { it.getBidEcpmYuan() } ?: 0.0

    fun isAllAdsReturn(): Boolean = all { it.returned() }

    fun isAllBiddingAdsReturn(): Boolean = filter { it.isBiddingType }.all { it.returned() }

    /** 已返回且成功的广告里价格最高的 */
    fun getDynamicMaxEcpmFilledAd(): IAd? = filter { it.returned() && !it.isFail() }.maxByOrNull { it.getBidEcpmYuan() }
}

/**
 * 用来检查本层哪些广告还没返回的队列
 */
class CheckLoaderQueue<SK : Sky<*, *>> : LoaderQueue<SK>()
