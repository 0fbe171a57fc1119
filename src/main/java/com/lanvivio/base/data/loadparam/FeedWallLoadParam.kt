package com.lanvivio.base.data.loadparam

/**
 * 信息流墙请求参数：一次并发加载第一层的全部代码位。
 */
class FeedWallLoadParam : FeedSkyLoadParam() {
    var trafficReachSeq: String? = null
        private set

    fun setTrafficReachSeq(seq: String?): FeedWallLoadParam {
        trafficReachSeq = seq
        return this
    }

    override fun isFeedWall(): Boolean = true
}
