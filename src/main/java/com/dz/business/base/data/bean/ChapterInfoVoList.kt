/*
 * Carries a chapter list response: ChapterInfoVo entries plus ad and coin widget data, all printed
 * by toString.
 */
package com.dz.business.base.data.bean

// 章节和广告，接口数据
data class ChapterInfoVoList(
    var chapterList: MutableList<ChapterInfoVo>? = null,
    var continuousAd: Int? = 0,
    val iaaCoin: Int? = null,
    // 看剧赚币挂件信息
    val coinData: CoinDataVo? = null
): BaseBean() {
    override fun toString(): String {
        return "ChapterInfoVoList(chapterList=$chapterList, continuousAd=$continuousAd, iaaCoin=$iaaCoin, coinData=$coinData)"
    }

}
