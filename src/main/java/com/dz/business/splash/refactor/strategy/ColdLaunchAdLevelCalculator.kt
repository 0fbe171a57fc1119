/*
 * Decides, on each cold launch, which ad priority level to request ads with and which ad-key
 * whitelist goes with it, and saves the outcome back into AppSettings. calculateAdLevel runs a
 * chain of gates: config present and switched on, a debug or secure-mode override, an AB hit, and
 * a device-score range. Each failed gate returns a null pair, which means use the online config.
 * Past the gates, isNewPathEnabled chooses a planner-based path or an older counter-based path
 * that upgrades, downgrades or, at the lowest level, fires an idempotent retry to the top level.
 * Across calls the object keeps retryPending (exposed through isRetryPending and setRetryPending)
 * and maxLevel, which computeMaxLevel caches.
 */
package com.dz.business.splash.refactor.strategy

import com.lanvivio.base.util.isNoEmpty
import com.dz.business.base.data.AppSettings
import com.dz.business.base.utils.JsonUtil
import com.dz.business.splash.refactor.db.ColdLaunchHistoryRepository
import com.dz.foundation.base.utils.LogUtil
import com.dz.platform.ad.vo.ColdLaunchAdPriorityConfig
import kotlinx.coroutines.runBlocking

/**
 * 冷启动广告优先级管理器
 */
object ColdLaunchAdLevelCalculator {

    // 幂等重试是否触发重试
    private var retryPending = false
    /**
     * Holds the last value computed by computeMaxLevel on a non-empty level list; it stays
     * Int.MAX_VALUE until such a call happens.
     */
    private var maxLevel = Int.MAX_VALUE

    /**
     * A null targetLevel with a null whitelist tells the caller to use the online config; resolved
     * branches return a level and a list that may be empty.
     */
    data class CalculateResult(val targetLevel: Int?, val adWhitelist: List<String>?)

    /**
     * 计算此次冷启动广告策略相关的档位 + 白名单
     */
    fun calculateAdLevel(level : Int?) : CalculateResult {
        LogUtil.logDebug("ColdLaunchAdPriorityManager", "开始计算此次冷启动应该使用什么档位的配置请求广告>>>>>>")
        /**
         * This is checked before loadConfig, so an empty JSON string skips parsing entirely; a
         * parse failure instead shows up as null at the next check.
         */
        if (AppSettings.instance.adPriorityJson.isEmpty()) {
            LogUtil.logDebug("ColdLaunchAdPriorityManager", "没有下发广告优先级信息，使用线上配置请求广告!!!")
            return CalculateResult(null, null)
        }
        val priorityConfig = loadConfig()
        /**
         * A config that failed to parse, is switched off, or lists no levels all fall back the
         * same way.
         */
        if (priorityConfig == null || !priorityConfig.isOpen || priorityConfig.adPriorityConfig.isNullOrEmpty()) {
            LogUtil.logDebug("ColdLaunchAdPriorityManager", "广告优先级信息是空的或开关是关的，使用线上配置请求广告!!! isOpen=${priorityConfig?.isOpen}, adPriorityConfig=${priorityConfig?.adPriorityConfig}")
            return CalculateResult(null, null)
        }

        // 调试页面指定了档位，直接返回此档位信息
        if (AppSettings.instance.isDebugPage || AppSettings.instance.isSecureMode) {
            // The debug flag is cleared, so a debug-chosen level applies to one launch only.
            // Secure mode stays set and keeps forcing the stored maxCacheAge. The returned level
            // is not clamped, but the whitelist lookup clamps it.
            AppSettings.instance.isDebugPage = false
            LogUtil.logDebug("ColdLaunchAdPriorityManager", "调试页面指定了档位，直接返回此档位信息，当前设置的档位=${AppSettings.instance.maxCacheAge}")
            return CalculateResult(AppSettings.instance.maxCacheAge, getWhitelistForLevel(AppSettings.instance.maxCacheAge, priorityConfig))
        }

        /**
         * The AB check comes after the override, so a forced level applies even without an AB hit.
         */
        if (!AppSettings.instance.isAbExperimentHit) {
            LogUtil.logDebug("ColdLaunchAdPriorityManager", "没有命中AB实验，使用线上配置请求广告!!!")
            return CalculateResult(null, null)
        }

        // 设备评分需落在目标评分区间 [下限, 上限) 内
        if (!(AppSettings.instance.deviceScore > 0 && AppSettings.instance.deviceScore < AppSettings.instance.scoreUpperBound && AppSettings.instance.deviceScore >= AppSettings.instance.queueSize)) {
            // To pass, the score must satisfy 0 < deviceScore < scoreUpperBound and deviceScore >=
            // queueSize. With queueSize 60 and upper bound 90, a score of 60 passes and 90 fails;
            // a score of 0 or below always fails.
            LogUtil.logDebug("ColdLaunchAdPriorityManager", "设备评分检测不通过，目标评分区间=[${AppSettings.instance.queueSize}," +
                    "${AppSettings.instance.scoreUpperBound}), 设备评分=${AppSettings.instance.deviceScore}，使用线上配置请求广告!!!")
            return CalculateResult(null, null)
        }

        // 当前档位不在配置的档位范围内时，重置为最高档
        val cachedMaxLevel = computeMaxLevel(priorityConfig)
        val minLevel = computeMinLevel(priorityConfig)
        /**
         * computeMaxLevel above also refreshes the cached maxLevel field. With levels 1..5 and a
         * stored maxCacheAge of 7, targetLevel becomes 5.
         */
        if (AppSettings.instance.maxCacheAge !in minLevel..cachedMaxLevel) {
            AppSettings.instance.targetLevel = cachedMaxLevel
        }

        // config gate：当开关开启时走新路径，关闭时走旧路径（保底）
        if (AppSettings.instance.isNewPathEnabled) {
            // =========== 新路径 ===========
            val priorityConfig = buildAdPriorityConfig()
                ?: run {
                    LogUtil.logDebug("ColdLaunchAdPriorityManager", "新路径配置为空，默认走线上配置")
                    return CalculateResult(null, null)
                }
            // The clamped level is used only for the hold branch and logging; both planner calls
            // receive the unclamped maxCacheAge.
            val currentLevel = AppSettings.instance.maxCacheAge
                .coerceIn(priorityConfig.minLevel, priorityConfig.maxLevel)
            val recentStatuses = ColdLaunchRecentAdStatusCache.loadStatuses()
            LogUtil.logDebug("ColdLaunchAdPriorityManager", "3.8.1 截止到目前的广告档位配置(档位=$currentLevel, 当前档位缓存记录数=${recentStatuses.size}, 调档次数=${priorityConfig.levelChangeCount})")

            // 优先检查预排序缓存
            val sortCache = ColdLaunchLevelSortCache.loadCache()
            // When a presorted cache exists, it bypasses both the status-count threshold and the
            // DB read.
            if (sortCache != null) {
                LogUtil.logDebug("ColdLaunchAdPriorityManager", "3.8.1 命中预排序缓存，直接决策: sortedLevels=${sortCache.sortedLevels}")
                // 从成功率缓存构造 Precomputed 数据，走 decideFromPrecomputed 路径（含幂等重试判断）
                val hasAnyData = sortCache.successRates.values.any { it >= 0 }
                // hasAnyData is true when at least one level has a non-negative success rate.
                val precomputed = ColdLaunchAdPriorityPlanner.Precomputed(
                    sortedLevels = sortCache.sortedLevels,
                    successRates = sortCache.successRates,
                    hasAnyData = hasAnyData
                )
                // The planner receives the stored retry count (kept in viewMode) and the
                // lowest-level stage count, and returns new values for both. Those values are
                // written back before returning, so the next launch starts from them.
                val decision = ColdLaunchAdPriorityPlanner.decideFromPrecomputed(priorityConfig, AppSettings.instance.maxCacheAge, precomputed, AppSettings.instance.viewMode, AppSettings.instance.lowestLevelStageCount)
                AppSettings.instance.targetLevel = decision.level
                AppSettings.instance.viewMode = decision.newIdempotentRetryCount
                AppSettings.instance.lowestLevelStageCount = decision.newLowestLevelStageCount
                retryPending = decision.isIdempotentRetry
                // Both caches are cleared once consumed here. The DB path below clears statuses
                // only when the level changes.
                ColdLaunchLevelSortCache.clear()
                ColdLaunchRecentAdStatusCache.clearStatuses()
                LogUtil.logDebug("ColdLaunchAdPriorityManager", "3.8.1 预排序决策: decision=$decision, 升档阈值=${priorityConfig.getUpgradeSuccessRate()}, 降档阈值=${priorityConfig.getDowngradeSuccessRate()}")
                // The whitelist is looked up in a freshly parsed config from loadConfig, not in
                // the new-path config object.
                return CalculateResult(decision.level, getWhitelistForLevel(decision.level, loadConfig()))
            }

            // With levelChangeCount 5, up to five recorded statuses keep the clamped level; a
            // sixth status triggers a decision.
            if (recentStatuses.size <= priorityConfig.levelChangeCount) {
                LogUtil.logDebug("ColdLaunchAdPriorityManager", "当前档位启动次数未达调档限制，保持档位=$currentLevel")
                AppSettings.instance.targetLevel = currentLevel
                // Clearing the flag here means a hold never reports a pending idempotent retry.
                retryPending = false
                return CalculateResult(currentLevel, getWhitelistForLevel(currentLevel, loadConfig()))
            }
            // 预排序缓存未生成时，主线程同步查询 DB 并决策
            LogUtil.logDebug("ColdLaunchAdPriorityManager", "3.8.1 触发计数器已达阈值但预排序缓存未生成，主线程同步读取 DB 决策")
            // runBlocking blocks the calling thread until the suspend query returns. The query
            // loads up to minLevelSampleCount recent statuses for each level from minLevel to
            // maxLevel.
            val successRateData = runBlocking {
                ColdLaunchHistoryRepository.getRecentAdStatusByLevel(
                    fromLevel = priorityConfig.minLevel,
                    toLevel = priorityConfig.maxLevel,
                    countPerLevel = priorityConfig.minLevelSampleCount
                )
            }
            LogUtil.logDebug("ColdLaunchAdPriorityManager", "3.8.1 主线程同步读取 DB: 有数据的档位数=${successRateData.size}")

            // This follows the same write-back sequence as the cached branch, but the decision is
            // based on the freshly queried per-level data.
            val decision = ColdLaunchAdPriorityPlanner.decide(priorityConfig, AppSettings.instance.maxCacheAge, successRateData, AppSettings.instance.viewMode, AppSettings.instance.lowestLevelStageCount)
            AppSettings.instance.targetLevel = decision.level
            AppSettings.instance.viewMode = decision.newIdempotentRetryCount
            AppSettings.instance.lowestLevelStageCount = decision.newLowestLevelStageCount
            retryPending = decision.isIdempotentRetry
            // Statuses are kept when the level is unchanged, so they still count toward the next
            // decision.
            if (decision.level != currentLevel) ColdLaunchRecentAdStatusCache.clearStatuses()
            LogUtil.logDebug("ColdLaunchAdPriorityManager", "3.8.1 主线程同步决策: decision=$decision, 升档阈值=${priorityConfig.getUpgradeSuccessRate()}, 降档阈值=${priorityConfig.getDowngradeSuccessRate()}")
            return CalculateResult(decision.level, getWhitelistForLevel(decision.level, loadConfig()))
        } else {
            // =========== 旧路径（保底，开关关闭时生效）===========
            // 目前没有历史数据
            if (level == null) {
                // The level argument is used only for this null check; a null value ends the old
                // path before any counter is read.
                LogUtil.logDebug("ColdLaunchAdPriorityManager", "没有历史数据，不拦截")
                return CalculateResult(null, null)
            }
            // hasLastAd chooses upgrade or downgrade; refreshInterval holds consecutive successes
            // and retryCount holds consecutive failures.
            val lastColdLaunchHasAd = AppSettings.instance.hasLastAd
            val consecutiveSuccessCount = AppSettings.instance.refreshInterval
            val consecutiveFailureCount = AppSettings.instance.retryCount
            if (AppSettings.instance.launchHistory.isNotEmpty()) {
                // The history is serialized only to be logged.
                val historyJson = JsonUtil.getGson().toJson(AppSettings.instance.launchHistory)
                LogUtil.logDebug("ColdLaunchAdPriorityManager", "历史记录数据: $historyJson")
            }
            LogUtil.logDebug("ColdLaunchAdPriorityManager", "截止到目前的统计数据: 上次冷启动是否有广告=${lastColdLaunchHasAd}, 连续成功次数=${consecutiveSuccessCount}, 连续失败次数=${consecutiveFailureCount}, 当前用户使用的档位=${AppSettings.instance.maxCacheAge}")

            // 根据冷启动有广告还是没广告，使用不同的处理规则
            return if (lastColdLaunchHasAd) {
                handleSuccessUpgrade(priorityConfig) // 成功，进行升档处理
            } else {
                handleRetryDowngrade(priorityConfig) // 没有广告，进行降档处理
            }
        }
    }

    /**
     * 获取并解析广告优先级配置
     */
    fun loadConfig(): ColdLaunchAdPriorityConfig? {
        // The JSON is parsed again on every call, with no caching. Any Throwable, including
        // malformed JSON, yields null.
        val jsonStr = AppSettings.instance.adPriorityJson
        if (jsonStr.isEmpty()) return null
        return try {
            JsonUtil.fromJson(jsonStr, ColdLaunchAdPriorityConfig::class.java)
        } catch (e: Throwable) {
            LogUtil.logDebug("ColdLaunchAdPriorityManager" , "解析广告优先级配置失败，异常信息: ${e.message}, 配置内容: ${AppSettings.instance.adPriorityJson}")
            null
        }
    }

    /**
     * 获取命中了 AB 实验后对应档位的广告 key 白名单
     */
    fun getWhitelistForLevel(currentLevel: Int, config: ColdLaunchAdPriorityConfig?): List<String> {
        // A null config or an empty list gives an empty list. Null levels count as 0 for min and
        // max. With levels [1,3,5], currentLevel 9 clamps to 5, while currentLevel 2 matches no
        // entry and returns an empty list.
        val list = config?.adPriorityConfig ?: return emptyList()
        if (list.isEmpty()) return emptyList()
        // 动态获取接口返回的最小档位和最大档位
        val minLevel = list.minOfOrNull { it.level ?: 0 } ?: 0
        val maxLevel = list.maxOfOrNull { it.level ?: 0 } ?: 0
        // 将外部输入的 currentLevel 限制在接口实际的 [min, max] 区间内，防止越界
        val clampedLevel = currentLevel.coerceIn(minLevel, maxLevel)
        val matches = list.firstOrNull { it.level == clampedLevel }
        return matches?.adWhitelist ?: emptyList()
    }

    /**
     * 获取最近一次计算得到的最大档位
     */
    fun getCachedMaxLevel(): Int {
        // Reflects the last computeMaxLevel call made on a non-empty list. That happens during
        // calculateAdLevel once the device-score gate passes, and in the old-path upgrade and
        // retry branches.
        return maxLevel
    }

    /**
     * 从配置中计算最大档位，并缓存供 getCachedMaxLevel 使用
     */
    fun computeMaxLevel(priorityConfig: ColdLaunchAdPriorityConfig): Int {
        // A null or empty list returns Int.MAX_VALUE without updating the cached field. Otherwise
        // null levels count as 0, so a list whose levels are all null yields 0.
        val list = priorityConfig.adPriorityConfig ?: return Int.MAX_VALUE
        if (list.isEmpty()) return Int.MAX_VALUE
        val level = list.maxOfOrNull { it.level ?: 0 } ?: Int.MAX_VALUE
        maxLevel = level
        return level
    }

    /**
     * 从配置中计算最小档位
     */
    fun computeMinLevel(priorityConfig: ColdLaunchAdPriorityConfig): Int {
        // Unlike computeMaxLevel, this caches nothing. Null levels count as 0, so a single null
        // entry among levels 2..5 gives 0.
        val list = priorityConfig.adPriorityConfig ?: return Int.MAX_VALUE
        if (list.isEmpty()) return Int.MAX_VALUE
        return list.minOfOrNull { it.level ?: 0 } ?: Int.MAX_VALUE
    }

    /**
     * 处理连续失败的逻辑
     */
    fun handleConsecutiveFailure(config: ColdLaunchAdPriorityConfig): CalculateResult {
        val consecutiveFailureCount = AppSettings.instance.retryCount
        // With direct downgrade on, this jumps straight to the lowest level and resets the failure
        // count to 0, viewMode to 1 and the stage count to 0, so idempotent-retry spacing starts
        // over.
        if (AppSettings.instance.isDirectDowngradeEnabled) {
            LogUtil.logDebug("ColdLaunchAdPriorityManager", "连续${consecutiveFailureCount} 次失败，开启了直降开关，使用最低档配置，level= ${computeMinLevel(config)} <<<<<<")
            AppSettings.instance.targetLevel = computeMinLevel(config)
            AppSettings.instance.retryCount = 0
            AppSettings.instance.viewMode = 1
            AppSettings.instance.lowestLevelStageCount = 0
            return CalculateResult(computeMinLevel(config), getWhitelistForLevel(computeMinLevel(config), config))
        } else {
            LogUtil.logDebug("ColdLaunchAdPriorityManager", "连续${AppSettings.instance.retryCount} 次失败，没有开启直降开关，降一档处理↓↓↓↓↓↓↓↓↓↓↓↓↓")
            // The one-step downgrade is delegated to StrategyConfigRepository, and the level it
            // returns selects the whitelist.
            val newLevel = StrategyConfigRepository.decrementLevel()
            LogUtil.logDebug("ColdLaunchAdPriorityManager", "降级后的档位: $newLevel")
            return CalculateResult(newLevel, getWhitelistForLevel(newLevel, config))
        }
    }

    /**
     * 处理降档逻辑（没有广告走降档）
     */
    fun handleRetryDowngrade(config: ColdLaunchAdPriorityConfig): CalculateResult {
        val consecutiveFailureCount = AppSettings.instance.retryCount
        // Fewer failures than downgradeThreshold fall through and keep the level; for example,
        // threshold 3 with 2 failures keeps maxCacheAge.
        if (consecutiveFailureCount >= AppSettings.instance.downgradeThreshold) {
            if (!StrategyConfigRepository.isAtLowestLevel()) {
                // 还未在最低档，且广告源全都是空的
                if (isAllRecentAdsFilled()) {
                    return handleConsecutiveFailure(config)
                }
                LogUtil.logDebug("ColdLaunchAdPriorityManager", "连续${AppSettings.instance.retryCount} 次失败，但不是所有广告源都没填充，降一档处理↓↓↓↓↓↓↓↓↓↓↓↓↓")
                val newLevel = StrategyConfigRepository.decrementLevel()
                LogUtil.logDebug("ColdLaunchAdPriorityManager", "降级后的档位: $newLevel")
                return CalculateResult(newLevel, getWhitelistForLevel(newLevel, config))
            }
            LogUtil.logDebug("ColdLaunchAdPriorityManager", "已经在最低档了，满足连续${AppSettings.instance.retryCount} 次失败条件，尝试幂等重试....")
            // 累加最低档触发广告拉取的计数
            AppSettings.instance.lowestLevelStageCount = AppSettings.instance.lowestLevelStageCount + 1
            // 检查幂等重试触发条件
            if (isIdempotentRetryReady()) {
                // The retry returns the config's maximum level and increments viewMode, which is
                // the exponent for the next threshold. With layoutType 2 and viewMode 1, it fires
                // at stage 2; the next retry then needs stage 4.
                val maxCacheAge = computeMaxLevel(config)
                AppSettings.instance.viewMode = AppSettings.instance.viewMode + 1
                retryPending = true // 当前需要触发重试
                LogUtil.logDebug("ColdLaunchAdPriorityManager", "满足幂等重试触发条件，使用最高档位: ${maxCacheAge}")
                return CalculateResult(maxCacheAge, getWhitelistForLevel(maxCacheAge, config))
            }
        }
        // Reached when failures are under the threshold, or at the lowest level when no retry is
        // due yet.
        LogUtil.logDebug("ColdLaunchAdPriorityManager", "未达到降档条件，使用当前档位: ${AppSettings.instance.maxCacheAge}")
        return CalculateResult(AppSettings.instance.maxCacheAge, getWhitelistForLevel(AppSettings.instance.maxCacheAge, config))
    }

    /**
     * 处理升档逻辑（有广告走升档）
     */
    fun handleSuccessUpgrade(config: ColdLaunchAdPriorityConfig): CalculateResult {
        val consecutiveSuccessCount = AppSettings.instance.refreshInterval
        // With rowLimit 3 and three consecutive successes, upgradeLevel is called with the
        // config's maximum level.
        if (consecutiveSuccessCount >= AppSettings.instance.rowLimit) {
            val maxCacheAge = computeMaxLevel(config)
            LogUtil.logDebug("ColdLaunchAdPriorityManager", "连续${consecutiveSuccessCount} 次成功，升一档处理↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑")
            val newLevel = StrategyConfigRepository.upgradeLevel(maxCacheAge)
            LogUtil.logDebug("ColdLaunchAdPriorityManager", "升档后的档位: $newLevel")
            return CalculateResult(newLevel, getWhitelistForLevel(newLevel, config))
        }
        LogUtil.logDebug("ColdLaunchAdPriorityManager", "未达到升档条件，使用当前档位: ${AppSettings.instance.maxCacheAge}")
        return CalculateResult(AppSettings.instance.maxCacheAge, getWhitelistForLevel(AppSettings.instance.maxCacheAge, config))
    }

    /**
     * 检查过去 downgradeThreshold 次广告状态是否全部为"未填充"
     */
    fun isAllRecentAdsFilled(): Boolean {
        // Up to downgradeThreshold recent records are read. An empty result returns false, so
        // missing history never counts as a match, and a null record fails the adStatus test.
        val runs = HistoryRecordRepository.getRecent(AppSettings.instance.downgradeThreshold)
        if (runs.isEmpty()) return false
        val allFilled = runs.all { it?.adStatus == 1 }
        LogUtil.logDebug("ColdLaunchAdPriorityManager", "过去${runs.size}次广告状态检查，全部为空: $allFilled")
        return allFilled
    }

    /**
     * 检查最大重试次数是否超过
     */
    fun isRetryCountExceeded(): Boolean {
        // viewMode serves as the retry count and chunkSize as its limit; reaching the limit
        // exactly already counts as exceeded.
        return AppSettings.instance.viewMode >= AppSettings.instance.chunkSize
    }

    /**
     * 获取幂等重试是否触发重试标记
     */
    fun isRetryPending(): Boolean {
        // The flag lives only in memory on this object. It is written by both decision paths, the
        // hold branch, the old-path retry and setRetryPending.
        return retryPending
    }

    /**
     * 判断给定档位是否是最小档位
     */
    fun isMinLevel(level: Int?): Boolean {
        // Returns false for a missing, unparsable or disabled config and for a null level; with
        // levels 2..5, level 2 gives true.
        val priorityConfig = loadConfig() ?: return false
        if (!priorityConfig.isOpen) return false
        val minLevel = computeMinLevel(priorityConfig)
        return level != null && level == minLevel
    }

    /**
     * 幂等重试触发条件检查
     */
    fun isIdempotentRetryReady(): Boolean {
        // This check has side effects: it can rewrite viewMode and lowestLevelStageCount even when
        // it returns false.
        val exceed = isRetryCountExceeded()
        LogUtil.logDebug("ColdLaunchAdPriorityManager", "isExceedMaxRetryCount()=$exceed, idempotentRetryCount=${AppSettings.instance.viewMode}, idempotentRetryMaxCount=${AppSettings.instance.chunkSize}")
        // With vipStatus2, once the retry count reaches chunkSize the lowest-level counter restarts
        // from 0, the count resets to 1 and this launch never retries. Otherwise the lowest-level
        // counter restarts from 0 after each retry fired at the cap, and viewMode stays pinned at
        // chunkSize, so later retries keep a fixed interval instead of growing.
        if (isRetryCountExceeded()) {
            // 重置计数器
            if (AppSettings.instance.vipStatus2) {
                AppSettings.instance.lowestLevelStageCount = 0
                LogUtil.logDebug("ColdLaunchAdPriorityManager", "超过最大重试次数了，重置计数-->}")
                AppSettings.instance.viewMode = 1
                return false
            }
            if (AppSettings.instance.viewMode > AppSettings.instance.chunkSize) {
                AppSettings.instance.lowestLevelStageCount = 0
            }
            AppSettings.instance.viewMode = AppSettings.instance.chunkSize
            LogUtil.logDebug("ColdLaunchAdPriorityManager", "超过最大重试次数了，使用固定频率${AppSettings.instance.layoutType} 的${AppSettings.instance.viewMode}次方重试}")
        }
        // The threshold is layoutType raised to viewMode, truncated to Long. For example,
        // layoutType 3 with viewMode 2 needs at least 9 lowest-level stages, and viewMode 0 needs
        // only 1.
        val targetRelative = Math.pow(AppSettings.instance.layoutType.toDouble(), AppSettings.instance.viewMode.toDouble()).toLong()
        val current = AppSettings.instance.lowestLevelStageCount
        LogUtil.logDebug("ColdLaunchAdPriorityManager", "幂等重试检查: 目标触发相对次数=$targetRelative, 当前最低档处于第:${current} 次冷启动")
        return current >= targetRelative
    }

    /**
     * 设置幂等重试触发标记
     */
    fun setRetryPending(value: Boolean) { retryPending = value }
}
