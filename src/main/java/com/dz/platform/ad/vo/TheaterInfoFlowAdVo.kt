package com.dz.platform.ad.vo

import com.dz.platform.ad.vo.basic.AdSharedInfo

/**
 * 剧场信息流广告配置
 */
class TheaterInfoFlowAdVo(
    val adId: String? = null,
    val adConfExt: TheaterInfoFlowAdConfExt? = null,
) : AdSharedInfo() {
    /** adIntervalTime 秒；adPreloadTypes 逗号分隔；theaterAdCnt 一次的广告数；firstPageLoad 为 1 时首页加载 */
    class TheaterInfoFlowAdConfExt(
        val adIntervalTime: Int? = null,
        val adPreloadTypes: String? = null,
        val theaterAdCnt: Int? = null,
        val firstPageLoad: Int? = null,
    )
}
