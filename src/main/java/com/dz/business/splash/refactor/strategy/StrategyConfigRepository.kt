/*
 * Keeps the current level in AppSettings.maxCacheAge, the consecutive success count in
 * refreshInterval and the consecutive failure count in retryCount. refreshStatus bumps one counter
 * and zeroes the other after each cold-launch result. upgradeLevel and decrementLevel move the
 * level by one step within bounds and reset the counter tied to that move.
 */
package com.dz.business.splash.refactor.strategy

import com.dz.business.base.data.AppSettings
import com.dz.foundation.base.utils.LogUtil

/**
 * 策略状态存取仓库
 *
 * 封装 AppSettings 中档位及广告成功/失败连续次数的读写
 */
object StrategyConfigRepository {

    /**
     * 提升档位，档位不超过 [adPriorityMaxLevel]，并将成功连续次数清零
     *
     * @return 升级后的档位
     */
    fun upgradeLevel(adPriorityMaxLevel: Int): Int {
        val currentLevel = AppSettings.maxCacheAge
        // At the cap the level stays where it is: with a max of 5 and a current level of 5 it
        // returns 5, but the success counter is still cleared.
        if (currentLevel < adPriorityMaxLevel) {
            AppSettings.maxCacheAge = currentLevel + 1
        }
        AppSettings.refreshInterval = 0
        return AppSettings.maxCacheAge
    }

    /**
     * 降档，档位不低于 1，并将失败连续次数清零
     *
     * @return 降级后的档位
     */
    fun decrementLevel(): Int {
        val currentLevel = AppSettings.maxCacheAge
        // The floor is a fixed 1 rather than a value from any config, so a current level of 1
        // stays 1.
        if (currentLevel > 1) {
            AppSettings.maxCacheAge = currentLevel - 1
        }
        AppSettings.retryCount = 0
        return AppSettings.maxCacheAge
    }

    /**
     * 刷新状态：根据冷启动广告展示结果更新成功/失败连续次数及重试信息
     *
     * **success=true**：
     * 1. 成功次数 +1，失败次数置 0
     * 2. retryFlag 置 1，lastRetryTime 置 0
     * 3. 若存在待处理的重试，档位设为计算得到的最大档位
     *
     * **success=false**：
     * 1. 失败次数 +1，成功次数置 0
     */
    fun refreshStatus(isAdShow: Boolean) {
        LogUtil.logDebug("StrategyConfigRepository", "刷新状态，广告是否显示成功=$isAdShow")
        if (isAdShow) {
            AppSettings.refreshInterval = AppSettings.refreshInterval + 1
            AppSettings.retryCount = 0
            AppSettings.retryFlag = 1
            AppSettings.lastRetryTime = 0L

            // When a retry is pending, a shown ad sets the level directly to the cached max level
            // instead of moving it one step.
            if (ColdLaunchAdLevelCalculator.isRetryPending()) {
                AppSettings.maxCacheAge = ColdLaunchAdLevelCalculator.getCachedMaxLevel()
            }
        } else {
            // Three failed launches in a row leave retryCount at 3 and refreshInterval at 0.
            AppSettings.retryCount = AppSettings.retryCount + 1
            AppSettings.refreshInterval = 0
        }
    }

    /** 档位是否已是最低档（不大于 1） */
    fun isAtLowestLevel(): Boolean =
        AppSettings.maxCacheAge <= 1
}
