package com.lanvivio.base.data.cache

import com.lanvivio.base.Sky.Sky
import com.lanvivio.base.data.bean.AdBiddingLossReason
import com.lanvivio.base.util.ApplicationHolder
import com.lanvivio.common.util.DzLog

/**
 * 已加载广告的缓存，按广告位（getAdCacheKey）分组。竞价从这里取各层已返回的广告，
 * 竞胜者取走后其余的收到竞败通知，未竞败的留作下次请求的缓存素材。
 */
object AdBufferManager {
    private const val TAG = "SkyLoader_AdBuffer"
    private val buffers = HashMap<String, MutableList<BufferedAd>>()

    class BufferedAd(val sky: Sky<*, *>) {
        val layer: Int get() = sky.getLayerNum()
        val ecpm: Double get() = sky.getBidEcpmYuan()
    }

    /**
     * 一次竞价的参与者（当前层及以上的有效缓存）
     */
    class BiddingCollection(val ads: List<BufferedAd>) {
        /** 参与竞价的价格列表，如 "3.5,2.1" */
        fun getCheckPr(): String = ads.joinToString(",") { it.ecpm.toString() }
    }

    private fun isUsable(ad: BufferedAd): Boolean = ad.sky.isValid(ApplicationHolder.get())

    @Synchronized
    fun putData(sky: Sky<*, *>, key: String) {
        val list = buffers.getOrPut(key) { mutableListOf() }
        list.removeAll { it.sky.getAgentId() == sky.getAgentId() }
        if (sky.putTime <= 0) sky.putTime = System.currentTimeMillis()
        list.add(BufferedAd(sky))
    }

    @Synchronized
    fun getAll(key: String): List<BufferedAd> = buffers[key]?.toList() ?: emptyList()

    @Synchronized
    fun remove(key: String, agentId: String?) {
        buffers[key]?.removeAll { it.sky.getAgentId() == agentId }
    }

    fun removeWinner(key: String, agentId: String?) = remove(key, agentId)

    @Synchronized
    private fun usableAbove(key: String, layer: Int): List<BufferedAd> =
        buffers[key]?.filter { it.layer <= layer && isUsable(it) } ?: emptyList()

    fun aboveLayerMaxEcpmAd(key: String, layer: Int): Sky<*, *>? = usableAbove(key, layer).maxByOrNull { it.ecpm }?.sky

    fun aboveLayerCacheEmpty(key: String, layer: Int): Boolean = usableAbove(key, layer).isEmpty()

    /** 当前层及以上是否有保底（非 bidding）广告 */
    fun aboveLayerHasGuaranteeAd(key: String, layer: Int): Boolean = usableAbove(key, layer).any { !it.sky.isBiddingType }

    fun aboveLayerMaxEcpm(key: String, layer: Int): Double = usableAbove(key, layer).maxOfOrNull { it.ecpm } ?: 0.0

    fun maxEcpmAd(key: String): Sky<*, *>? = usableAbove(key, Int.MAX_VALUE).maxByOrNull { it.ecpm }?.sky

    fun getBiddingCollection(key: String, layer: Int): BiddingCollection =
        BiddingCollection(usableAbove(key, layer).sortedByDescending { it.ecpm })

    /** 除 agentId 外价格最高的广告（二价） */
    fun getSecondAd(key: String, agentId: String?, layer: Int): BufferedAd? =
        usableAbove(key, layer).filter { it.sky.getAgentId() != agentId }.maxByOrNull { it.ecpm }

    /** 给缓存里其余 bidding 广告发竞败通知，带上竞胜方价格（分）和渠道 */
    fun sendLossNotification(key: String, winner: Sky<*, *>) {
        val reason = AdBiddingLossReason(
            winner.getBidEcpmYuan() * 100, winner.realAdSourceName, winner.strategyInfo.chn_type
        )
        for (ad in getAll(key)) {
            if (ad.sky !== winner && ad.sky.isBiddingType) ad.sky.sendLossNotification(reason)
        }
    }

    /** 已经收到竞败通知的 bidding 广告不能再展示，移出缓存 */
    @Synchronized
    fun tryRemoveBeatenBiddingAds(key: String) {
        buffers[key]?.removeAll { it.sky.isBiddingType }
    }

    /** 剩下的广告以后都算缓存素材 */
    fun markMaterialFromCache(key: String) {
        for (ad in getAll(key)) ad.sky.setMaterialFromCache()
    }

    fun getDebugBufferState(key: String): String =
        getAll(key).joinToString(prefix = "[", postfix = "]") { "${it.sky.getAgentId()}:${it.ecpm}(L${it.layer})" }

    @Synchronized
    fun clear(key: String) {
        buffers.remove(key)
        DzLog.d(TAG, "clear $key")
    }
}
