/*
 * Holds the cold-launch ad strategy settings as one mutable data class extending BaseBean,
 * grouping device-score bounds, consecutive upgrade and downgrade limits, retry counts and
 * success-rate options.
 */
package com.dz.business.base.data.ab.config

import com.dz.business.base.data.bean.BaseBean

/**
 * Every parameter has a default, so an instance built with no arguments has all switches false and
 * all counts, scores and the rate factor at zero, except historyRecordKeepCount, which starts at
 * 10.
 */
data class ColdLaunchAdStrategyConfig(
    /** 策略总开关。 */
    var strategySwitch: Boolean = false,
    var maxDeviceScore: Int = 0,
    var minDeviceScore: Int = 0,
    var upgradeConsecutiveLimit: Int = 0,
    var downgradeConsecutiveLimit: Int = 0,
    var enableDowngradeToLowestWithoutFill: Boolean = false,
    var idempotentRetryBaseCount: Int = 0,
    var idempotentRetryMaxCount: Int = 0,
    var enableResetIdempotentRetryLogic: Boolean = false,
    var historyRecordKeepCount: Int = 10,
    var maxDeviceScoreWithoutADWhileLowestLevel: Int = 0,
    var minDeviceScoreWithoutADWhileLowestLevel: Int = 0,
    var levelChangeCount: Int = 0,
    var upgradeSuccessCount: Int = 0,
    var downgradeSuccessCount: Int = 0,
    var noAdFillDowngradeCount: Int = 0,
    var adjustBySuccessRate: Boolean = false,
    var levelSuccessRateFactor: Float = 0f,
    var minLevelSampleCount: Int = 0,
) : BaseBean()
