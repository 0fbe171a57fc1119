/*
 * Holds the watch-to-earn coin widget data: bubble kind, reward coins and title, printed by
 * toString.
 */
package com.dz.business.base.data.bean

// 看剧赚币
data class CoinDataVo (
    val coinBubble: Int? = null, // 看剧赚币挂件气泡类别（1=老气泡，2=新气泡）
    val coin: Int? = null, // 看剧奖励金币数（单次激励广告）
    val coinTitle: String? = null, // 看剧赚币挂件金币数
): BaseBean() {
    override fun toString(): String {
        return "CoinDataVo(coinBubble=$coinBubble, coin=$coin, coinTitle=$coinTitle)"
    }

}
