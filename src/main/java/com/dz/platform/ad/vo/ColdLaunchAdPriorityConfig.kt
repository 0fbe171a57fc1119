package com.dz.platform.ad.vo

import com.dz.business.base.data.bean.BaseBean

/**
 * 冷启开屏的分档配置：每档（level）可用的广告 key 白名单，以及按近期成功率升降档的参数。
 */
data class ColdLaunchAdPriorityConfig(
    val isOpen: Boolean = false,
    val minLevel: Int = 0,
    val maxLevel: Int = 0,
    val upgradeSuccessRate: Double = 0.0,
    val downgradeSuccessRate: Double = 0.0,
    val levelChangeCount: Int = 0,
    val minLevelSampleCount: Int = 0,
    val adPriorityConfig: List<AdPriorityLevel>? = null,
) : BaseBean() {
    data class AdPriorityLevel(val level: Int? = null, val adWhitelist: List<String>? = null) : BaseBean()
}
