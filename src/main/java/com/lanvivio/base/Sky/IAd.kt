package com.lanvivio.base.Sky

interface IAd {

    fun getEcpm(): Double

    /**
     * 所属层级
     */
    fun getLayerNum(): Int

    /**
     * bidEcpmYuan 出价： ecpm * 打折百分比
     */
    fun getBidEcpmYuan(): Double

    /**
     * 是否已加载失败（不可用）
     */
    fun isFail(): Boolean

    fun getAgentId(): String
}
