package com.dz.business.track.data

/**
 * 广告交互类型枚举
 */
enum class AdInteractionType(val label: String) {
    MANUAL_CLICK(""),         // 手动点击
    REWARD_SCENE("激励场景触发"),     // 激励场景触发
    COINS_DROP(""),           // 金币掉落
    RECHARGE(""),             // 充值
    HOT_SPLASH(""),           // 热启
    NONE("")                  // 无
}
