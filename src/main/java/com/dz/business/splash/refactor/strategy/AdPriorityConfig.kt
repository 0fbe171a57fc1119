/*
 * Carries the ad priority level range and the tuning counts read by the strategy code, and derives
 * two ratios of a success count over levelChangeCount.
 */
package com.dz.business.splash.refactor.strategy

/**
 * 广告优先级配置（由远端档位配置和本地设置组装而来）
 */
data class AdPriorityConfig(
    /** 档位的最大值 */
    val maxLevel: Int,
    /** 档位的最小值 */
    val minLevel: Int,
    val levelChangeCount: Int,
    val upgradeSuccessCount: Int,
    val downgradeSuccessCount: Int,
    val noAdFillDowngradeCount: Int,
    val enableDowngradeToLowestWithoutFill: Boolean,
    val upgradeConsecutiveLimit: Int,
    val downgradeConsecutiveLimit: Int,
    val enableResetIdempotentRetryLogic: Boolean,
    val idempotentRetryBaseCount: Int,
    val idempotentRetryMaxCount: Int,
    val levelSuccessRateFactor: Float,
    val minLevelSampleCount: Int,
) {
    /**
     * 获取downgradeSuccessCount在levelChangeCount占比
     * levelChangeCount 不大于 0 时直接返回 0
     */
    fun getDowngradeSuccessRate(): Float {
        return if (levelChangeCount > 0) {
            // Converting to Float before dividing keeps the fraction: downgradeSuccessCount 3 over
            // levelChangeCount 12 gives 0.25 rather than integer 0.
            downgradeSuccessCount.toFloat() / levelChangeCount
        } else {
            0f
        }
    }

    /**
     * 获取upgradeSuccessCount在levelChangeCount占比
     * levelChangeCount 不大于 0 时直接返回 0
     */
    fun getUpgradeSuccessRate(): Float {
        return if (levelChangeCount > 0) {
            // Same rule as the downgrade rate, for example upgradeSuccessCount 5 over
            // levelChangeCount 10 gives 0.5.
            upgradeSuccessCount.toFloat() / levelChangeCount
        } else {
            0f
        }
    }
}
