/*
 * Assembles an AdPriorityConfig by taking the level bounds from the loaded cold-launch level
 * config and every other field from AppSettings; it yields null when the loaded config or its
 * priority list is missing or empty.
 */
package com.dz.business.splash.refactor.strategy

import com.dz.business.base.data.AppSettings

/**
 * 广告优先级配置构建
 *
 * 以冷启动档位配置中的最大/最小 level 和 [AppSettings] 中的各算法参数组装 [AdPriorityConfig]
 *
 * @return 构建成功返回 [AdPriorityConfig]，配置缺失或为空返回 null
 */
fun buildAdPriorityConfig(): AdPriorityConfig? {
    val config = ColdLaunchAdLevelCalculator.loadConfig()
    // A null loaded config and a null adPriorityConfig list both end here.
    val adPriorityConfig = config?.adPriorityConfig ?: return null
    // The empty check has to come before maxOf and minOf, because both throw on an empty
    // collection.
    if (adPriorityConfig.isEmpty()) return null
    // Entries with a null level count as 0, so levels 3, null and 5 give maxLevel 5 and minLevel
    // 0.
    return AdPriorityConfig(
        maxLevel = adPriorityConfig.maxOf { it.level ?: 0 },
        minLevel = adPriorityConfig.minOf { it.level ?: 0 },
        levelChangeCount = AppSettings.levelChangeCount,
        upgradeSuccessCount = AppSettings.maxItemsPerPage,
        downgradeSuccessCount = AppSettings.downgradeSuccessCount,
        noAdFillDowngradeCount = AppSettings.noAdFillDowngradeCount,
        enableDowngradeToLowestWithoutFill = AppSettings.enableDowngradeToLowestWithoutFill,
        upgradeConsecutiveLimit = AppSettings.rowLimit,
        downgradeConsecutiveLimit = AppSettings.downgradeConsecutiveLimit,
        enableResetIdempotentRetryLogic = AppSettings.vipStatus2,
        idempotentRetryBaseCount = AppSettings.layoutType,
        idempotentRetryMaxCount = AppSettings.chunkSize,
        levelSuccessRateFactor = AppSettings.levelSuccessRateFactor,
        minLevelSampleCount = AppSettings.swipeThreshold,
    )
}
