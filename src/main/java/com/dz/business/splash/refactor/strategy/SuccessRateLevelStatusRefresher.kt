package com.dz.business.splash.refactor.strategy

import com.dz.business.base.data.AppSettings
import com.dz.foundation.base.utils.LogUtil
import com.dz.platform.ad.vo.ColdLaunchAdPriorityConfig

/**
 * 成功率档位状态刷新器
 *
 * 根据广告业务结果（成功/失败）刷新 AppSettings 中的档位状态。
 *
 * 核心职责：
 * - 幂等重试成功：停留在重试档位，重置计数，不改档位
 * - 幂等重试失败：回退到最低档，递增计数
 * - 普通成功：重试计数置为 1，重置最低档阶段计数
 *
 * 数据存储说明（AppSettings）：
 * - viewMode: 成功率策略中表示幂等重试次数
 * - lowestLevelStageCount: 最低档阶段计数（用于指数增长幂等重试策略）
 * - maxCacheAge: 最低档的档位值（来源 computeMinLevel）
 */
object SuccessRateLevelStatusRefresher {

    private const val TAG = "SuccessRateLevelStatusRefresher"

    /**
     * 刷新档位状态。
     *
     * @param isSuccess 当前广告是否成功
     * @param isIdempotentRetry 当前是否处于幂等重试状态
     *
     * 逻辑：
     * 1. 幂等重试状态 + 成功：停留在重试档位，重置 viewMode=0
     * 2. 幂等重试状态 + 失败：回退到最低档，maxCacheAge=minLevel，viewMode 加 1，重置 lowestLevelStageCount=0
     * 3. 非重试状态 + 成功：viewMode=1，重置 lowestLevelStageCount=0
     * 4. 非重试状态 + 失败：不做处理
     */
    fun refresh(isSuccess: Boolean, isIdempotentRetry: Boolean) {
        // Throwable is caught so that a failure while writing settings is only logged and never
        // reaches the caller.
        try {
            LogUtil.logDebug(TAG, "refresh: isSuccess=$isSuccess, isIdempotentRetry=$isIdempotentRetry")
            // A failed ordinary launch writes nothing, so the counters keep their previous values.
            if (isIdempotentRetry) {
                if (isSuccess) {
                    // 幂等重试成功，保持重试档位，重置重试计数和最低档阶段计数
                    AppSettings.viewMode = 0
                    AppSettings.lowestLevelStageCount = 0
                    LogUtil.logDebug(TAG, "idempotent retry success, stay at retry level, reset retryCount=0")
                } else {
                    // 幂等重试失败，回退到最低档：maxCacheAge=minLevel
                    val config: ColdLaunchAdPriorityConfig? = ColdLaunchAdLevelCalculator.loadConfig()
                    // With no config, maxCacheAge keeps its old value, which is what the log below
                    // prints. The counters are still updated.
                    if (config != null) {
                        AppSettings.maxCacheAge = ColdLaunchAdLevelCalculator.computeMinLevel(config)
                    }
                    // retryCount 自增（使用 viewMode）
                    AppSettings.viewMode = AppSettings.viewMode + 1
                    // 重置最低档计数
                    AppSettings.lowestLevelStageCount = 0
                    LogUtil.logDebug(TAG, "idempotent retry fail, fall back to minLevel=${AppSettings.maxCacheAge}, retryCount=${AppSettings.viewMode}")
                }
            } else {
                // 普通冷启动
                if (isSuccess) {
                    // 冷启动成功：重置 viewMode=1 和 lowestLevelStageCount=0
                    AppSettings.viewMode = 1
                    AppSettings.lowestLevelStageCount = 0
                }
            }
        } catch (e: Throwable) {
            LogUtil.logErrorWithThrowable(TAG, "refresh failed: ${e.message}", e)
        }
    }
}
