/*
 * Turns per-level histories of recent ad statuses into a level choice for cold-launch ads, and
 * keeps no state of its own. decide calls precompute, which runs computeSuccessRates and then
 * buildSortedLevels, and passes the result to decideFromPrecomputed; a caller that already holds a
 * Precomputed can call that method directly. decideFromPrecomputed moves one position up or down
 * the sorted order by comparing the current level's rate with the config thresholds. At position 0
 * it hands off to decideLowestLevelRetry, which uses evaluateRetry. Retry and stage counters
 * arrive as arguments and leave in the Decision, so the caller must store them and pass them back
 * on the next call.
 */
package com.dz.business.splash.refactor.strategy

import com.dz.foundation.base.utils.LogUtil

/**
 * 冷启动广告档位化策略器
 *
 * 纯逻辑计算类。传入配置、成功率信息和当前状态，
 * 返回档位决策。
 */
object ColdLaunchAdPriorityPlanner {

    private const val TAG = "ColdLaunchAdPriorityManager"

    // ─── 公开类型定义 ──────────────────────────────────────

    /**
     * 最终档位决策结果
     *
     * @param level 应使用的档位
     * @param isIdempotentRetry 是否触发了幂等重试
     * @param newIdempotentRetryCount 新的幂等重试计数
     * @param newLowestLevelStageCount 新的最低档阶段计数
     */
    data class Decision(
        val level: Int,
        val isIdempotentRetry: Boolean,
        val newIdempotentRetryCount: Int,
        val newLowestLevelStageCount: Long
    )

    /**
     * 幂等重试评估结果
     *
     * @param trigger 是否触发重试
     * @param newRetryCount 新的重试计数
     * @param newStageCount 新的阶段计数
     */
    data class RetryEvaluation(
        val trigger: Boolean,
        val newRetryCount: Int,
        val newStageCount: Long
    )

    /**
     * 预计算结果
     *
     * @param sortedLevels 排序后的档位列表（最低档在前，最高档在后）
     * @param successRates 每个档位的成功率映射（-1 = 数据不足）
     * @param hasAnyData 是否有任意档位有足够数据
     */
    data class Precomputed(
        val sortedLevels: List<Int>,
        val successRates: Map<Int, Float>,
        val hasAnyData: Boolean
    )

    // ─── 计算方法 ──────────────────────────────────────────

    /**
     * 根据近期广告状态数据计算各档位的成功率。
     *
     * 数据条数少于 levelChangeCount * levelSuccessRateFactor 时视为数据不足；
     * 否则取前 minLevelSampleCount 条（<=0 时取全部），统计状态为 3 的占比作为成功率。
     *
     * @param config 策略配置
     * @param recentAdStatusByLevel 每个档位的最近广告状态列表
     * @return 各档位成功率映射，数据不足的档位值为 -1
     */
    fun computeSuccessRates(
        config: AdPriorityConfig,
        recentAdStatusByLevel: Map<Int, List<Int>>
    ): Map<Int, Float> {
        val result = mutableMapOf<Int, Float>()
        /**
         * The product goes through toInt, which drops any fraction: for example, a product of 7.5
         * becomes a threshold of 7 entries.
         */
        val minCount = (config.levelChangeCount * config.levelSuccessRateFactor).toInt()
        /**
         * A minLevelSampleCount of zero or less removes the cap, because take(Int.MAX_VALUE) keeps
         * the whole list; otherwise only the first entries of each list are sampled.
         */
        val sampleCount = if (config.minLevelSampleCount <= 0) Int.MAX_VALUE else config.minLevelSampleCount

        /**
         * Every level in the inclusive range gets an entry, and a level missing from the map
         * counts as an empty list; if minLevel is above maxLevel the map stays empty.
         */
        for (level in config.minLevel..config.maxLevel) {
            val recentStates = recentAdStatusByLevel[level] ?: emptyList()

            // Example: with a threshold of 7, a level that has 6 statuses is marked -1, meaning
            // too little data.
            if (recentStates.size < minCount) {
                result[level] = -1f
            } else {
                val subList = recentStates.take(sampleCount)
                val successCount = subList.count { it == 3 }
                // An empty sample can pass the size check only when the threshold is 0 or less,
                // and it still maps to -1. Example: 10 sampled statuses with 4 equal to 3 give a
                // rate of 0.4.
                val rate = if (subList.isNotEmpty()) successCount.toFloat() / subList.size.toFloat() else -1f
                result[level] = rate
            }
        }

        return result
    }

    /**
     * 决策核心方法：根据当前档位、成功率和策略配置计算最终使用档位。
     *
     * @param config 策略配置
     * @param currentLevel 当前档位
     * @param recentAdStatusByLevel 每个档位的最近广告状态列表
     * @param currentIdempotentRetryCount 当前幂等重试计数
     * @param currentLowestLevelStageCount 当前最低档阶段计数
     * @return 决策结果
     */
    fun decide(
        config: AdPriorityConfig,
        currentLevel: Int,
        recentAdStatusByLevel: Map<Int, List<Int>>,
        currentIdempotentRetryCount: Int,
        currentLowestLevelStageCount: Long
    ): Decision {
        // Rates and ordering are recomputed from the raw statuses on every call.
        val pre = precompute(config, recentAdStatusByLevel)
        return decideFromPrecomputed(config, currentLevel, pre, currentIdempotentRetryCount, currentLowestLevelStageCount)
    }

    /**
     * 使用预计算数据做决策（内部公用逻辑）。
     */
    fun decideFromPrecomputed(
        config: AdPriorityConfig,
        currentLevel: Int,
        precomputed: Precomputed,
        currentIdempotentRetryCount: Int,
        currentLowestLevelStageCount: Long
    ): Decision {
        // Clamping pulls an out-of-range stored level into the configured range before it is
        // looked up in the order.
        val clamped = currentLevel.coerceIn(config.minLevel, config.maxLevel)
        // The second entry of the sorted order is the level tried on a lowest-level retry; if the
        // order has fewer than two entries, minLevel is used.
        val retryLevel = precomputed.sortedLevels.getOrNull(1) ?: config.minLevel
        // No retry is possible when the order has a single entry or when its second entry is not
        // above minLevel.
        val hasRetryLevel = precomputed.sortedLevels.size > 1 && retryLevel > config.minLevel
        val successRateMap = precomputed.successRates
        val sortedLevels = precomputed.sortedLevels

        // When no level has enough data, the result is maxLevel and both counters pass through
        // unchanged.
        if (!precomputed.hasAnyData) {
            LogUtil.logDebug(TAG, "所有档位都没有成功率数据，默认以最高档 ${config.maxLevel} 请求广告")
            return Decision(config.maxLevel, false, currentIdempotentRetryCount, currentLowestLevelStageCount)
        }

        LogUtil.logDebug(TAG, "decideFromPrecomputed: 当前档位=$clamped, sortedLevels=$sortedLevels")

        // Neighbours are chosen by position in the sorted order, not by level value; a level
        // absent from the order keeps the current level.
        val currentIndex = sortedLevels.indexOf(clamped)
        if (currentIndex < 0) {
            LogUtil.logError(TAG, "当前档位 $clamped 不在排序结果中，保持原档位")
            return Decision(clamped, false, currentIdempotentRetryCount, currentLowestLevelStageCount)
        }

        // A level with too little data has rate -1, so it takes the downgrade branch whenever
        // downgradeThreshold is above -1.
        val currentRate = successRateMap[clamped] ?: -1f
        val upgradeThreshold = config.getUpgradeSuccessRate()
        val downgradeThreshold = config.getDowngradeSuccessRate()

        // The upgrade test runs first, so if the two thresholds overlap, the upgrade branch wins.
        return when {
            currentRate >= upgradeThreshold -> {
                val nextIndex = currentIndex + 1
                if (nextIndex < sortedLevels.size) {
                    val upLevel = sortedLevels[nextIndex]
                    LogUtil.logDebug(TAG, "升档: $clamped → $upLevel (currentRate=$currentRate >= $upgradeThreshold)")
                    // An upgrade resets the retry count to 1 and the stage count to 0. Example:
                    // with order [0,4,3,2,1,5], current level 4 moves to 3, its next entry, not to
                    // 5.
                    Decision(upLevel, false, 1, 0)
                } else {
                    LogUtil.logDebug(TAG, "已在排序最右，无法升档，保持档位 $clamped")
                    Decision(clamped, false, currentIdempotentRetryCount, currentLowestLevelStageCount)
                }
            }

            currentRate < downgradeThreshold -> {
                val prevIndex = currentIndex - 1
                // Index 0 has no previous entry, so the lowest-level retry logic makes the choice.
                if (prevIndex >= 0) {
                    val downLevel = sortedLevels[prevIndex]
                    LogUtil.logDebug(TAG, "降档: $clamped → $downLevel (currentRate=$currentRate < $downgradeThreshold)")
                    Decision(downLevel, false, currentIdempotentRetryCount, currentLowestLevelStageCount)
                } else {
                    // 已在最低档 + 满足降档阈值 → 最低档幂等重试评估
                    LogUtil.logDebug(TAG, "已在最低档 $clamped 且满足降档条件，进入幂等重试评估")
                    decideLowestLevelRetry(config, retryLevel, hasRetryLevel, currentIdempotentRetryCount, currentLowestLevelStageCount)
                }
            }

            else -> {
                LogUtil.logDebug(TAG, "成功率 $currentRate 在 [downgradeThreshold=$downgradeThreshold, upgradeThreshold=$upgradeThreshold) 区间，保持档位 $clamped")
                // Between the two thresholds, the level and both counters stay as they were.
                Decision(clamped, false, currentIdempotentRetryCount, currentLowestLevelStageCount)
            }
        }
    }

    /**
     * 幂等重试评估：检查是否应触发最低档的幂等重试。
     *
     * @param currentIdempotentRetryCount 当前幂等重试计数
     * @param idempotentRetryBaseCount 幂等重试的指数底数
     * @param idempotentRetryMaxCount 最大重试次数
     * @param resetLogic 是否开启重试计数重置逻辑
     * @param currentLowestLevelStageCount 当前最低档阶段计数
     * @return 重试评估结果
     */
    fun evaluateRetry(
        currentIdempotentRetryCount: Int,
        idempotentRetryBaseCount: Int,
        idempotentRetryMaxCount: Int,
        resetLogic: Boolean,
        currentLowestLevelStageCount: Long
    ): RetryEvaluation {
        LogUtil.logDebug(TAG, "已经重试的次数=$currentIdempotentRetryCount，最大重试次数=${idempotentRetryMaxCount}")

        // At or above the cap with resetLogic on, no retry fires; counting restarts at retry count
        // 1 and stage 0.
        return if (currentIdempotentRetryCount >= idempotentRetryMaxCount) {
            LogUtil.logDebug(TAG, "超过最大重试次数")
            if (resetLogic) {
                LogUtil.logDebug(TAG, "重置幂等尝试次数，本次使用最低档")
                RetryEvaluation(false, 1, 0)
            } else {
                // At or above the cap without reset, the target is fixed at base^max, so retries
                // keep a fixed interval: the stage count restarts at 0 when the retry triggers and
                // otherwise keeps counting. The retry count is unchanged.
                val target = Math.pow(idempotentRetryBaseCount.toDouble(), idempotentRetryMaxCount.toDouble()).toLong()
                // Example: with base 2 and max 3, a retry fires every time the stage count reaches
                // 8.
                val trigger = currentLowestLevelStageCount >= target
                if (trigger) {
                    LogUtil.logDebug(TAG, "满足幂等重试条件")
                } else {
                    LogUtil.logDebug(TAG, "不满足重试条件: stageCount=$currentLowestLevelStageCount, 目标=$target")
                }
                RetryEvaluation(
                    trigger,
                    currentIdempotentRetryCount,
                    if (trigger) 0 else currentLowestLevelStageCount + 1
                )
            }
        } else {
            // Below the cap, the wait grows with the retry count: base 2 gives targets 1, 2 and 4
            // for counts 0, 1 and 2. Kotlin's Double.toLong saturates, so a huge power becomes
            // Long.MAX_VALUE.
            val target = Math.pow(idempotentRetryBaseCount.toDouble(), currentIdempotentRetryCount.toDouble()).toLong()
            if (currentLowestLevelStageCount >= target) {
                LogUtil.logDebug(TAG, "没有超过最大重试次数，且满足幂等重试条件")
                // Triggering keeps the retry count as it is; this method never increments it.
                RetryEvaluation(true, currentIdempotentRetryCount, 0)
            } else {
                LogUtil.logDebug(TAG, "没有超过最大重试次数，但是也不满足幂等重试条件 stageCount=$currentLowestLevelStageCount, 目标=$target, 累加 stageCount")
                // Only the paths that do not trigger, and the single-level path in
                // decideLowestLevelRetry, advance the stage count. A retry that triggers returns it as 0.
                RetryEvaluation(false, currentIdempotentRetryCount, currentLowestLevelStageCount + 1)
            }
        }
    }

    // ─── 内部辅助方法 ──────────────────────────────────────

    /**
     * 最低档幂等重试评估（内部方法，供 decideFromPrecomputed 调用）。
     */
    private fun decideLowestLevelRetry(
        config: AdPriorityConfig,
        retryLevel: Int,
        hasRetryLevel: Boolean,
        currentIdempotentRetryCount: Int,
        currentLowestLevelStageCount: Long
    ): Decision {
        // Without a retry level the result stays at minLevel and never retries, but the stage
        // count still goes up by one on each call.
        if (!hasRetryLevel) {
            LogUtil.logDebug(TAG, "退化配置 minLevel=${config.minLevel} == maxLevel=${config.maxLevel}，不触发重试")
            return Decision(config.minLevel, false, currentIdempotentRetryCount, currentLowestLevelStageCount + 1)
        }

        val evaluation = evaluateRetry(
            currentIdempotentRetryCount = currentIdempotentRetryCount,
            currentLowestLevelStageCount = currentLowestLevelStageCount,
            idempotentRetryBaseCount = config.idempotentRetryBaseCount,
            idempotentRetryMaxCount = config.idempotentRetryMaxCount,
            resetLogic = config.enableResetIdempotentRetryLogic
        )

        LogUtil.logDebug(TAG, "最低档幂等重试评估: trigger=${evaluation.trigger}, newRetryCount=${evaluation.newRetryCount}, newStageCount=${evaluation.newStageCount}, retryLevel=$retryLevel")

        // A triggered retry requests retryLevel, the level ranked just above the lowest, and flags
        // the Decision so the caller can treat the outcome as a retry.
        return Decision(
            level = if (evaluation.trigger) retryLevel else config.minLevel,
            isIdempotentRetry = evaluation.trigger,
            newIdempotentRetryCount = evaluation.newRetryCount,
            newLowestLevelStageCount = evaluation.newStageCount
        )
    }

    /**
     * 将实际成功率数据整理为 Precomputed。
     */
    fun precompute(
        config: AdPriorityConfig,
        recentAdStatusByLevel: Map<Int, List<Int>>
    ): Precomputed {
        val successRateMap = computeSuccessRates(config, recentAdStatusByLevel)
        val sortedLevels = buildSortedLevels(config, successRateMap)
        // hasAnyData checks every level, including minLevel and maxLevel, although only the middle
        // levels are ranked by rate.
        val hasAnyData = successRateMap.values.any { it >= 0f }
        LogUtil.logDebug(TAG, "precompute: successRateMap=$successRateMap, sortedLevels=$sortedLevels, hasAnyData=$hasAnyData")
        return Precomputed(sortedLevels, successRateMap, hasAnyData)
    }

    /**
     * 构建排序后的档位列表。
     *
     * 逻辑：
     * 1. 最低档始终在 index=0
     * 2. 最高档始终在 index=lastIndex
     * 3. 无成功率数据的中间档位保持在自身原位置
     * 4. 有成功率数据的中间档位按成功率降序依次填入剩余空位
     *
     * 示例：minLevel=0, maxLevel=5, 成功率 {1:0.4, 2:0.5, 3:0.6, 4:0.7}
     * sortedLevels = [0, 4, 3, 2, 1, 5]
     */
    private fun buildSortedLevels(
        config: AdPriorityConfig,
        successRateMap: Map<Int, Float>
    ): List<Int> {
        val totalCount = config.maxLevel - config.minLevel + 1
        // A count of zero or less means minLevel is above maxLevel.
        if (totalCount <= 0) return emptyList()
        if (totalCount == 1) return listOf(config.minLevel)

        val middleLevels = (config.minLevel + 1 until config.maxLevel).toList()
        // With exactly two levels there are no middle levels, and the order is simply [minLevel,
        // maxLevel].
        if (middleLevels.isEmpty()) {
            return listOf(config.minLevel, config.maxLevel).distinct()
        }

        // 将中间档位按成功率分组：有数据 vs 无数据
        val noDataLevels = mutableListOf<Int>()
        val dataLevels = mutableListOf<Pair<Int, Float>>()

        for (level in middleLevels) {
            val rate = successRateMap[level] ?: -1f
            if (rate < 0f) {
                noDataLevels.add(level)
            } else {
                dataLevels.add(level to rate)
            }
        }

        // 有数据的中间档按成功率降序排列
        if (dataLevels.size > 1) {
            // On the JVM, sortWith is stable, so middle levels with equal rates keep their
            // ascending level order.
            dataLevels.sortWith(SuccessRateComparator)
        }

        // 构建最终顺序
        val sorted = MutableList(totalCount) { -1 }

        // 最低档放在 index=0
        sorted[0] = config.minLevel
        // 最高档放在最后
        sorted[sorted.lastIndex] = config.maxLevel

        // 无数据的中间档位放在自身原位置
        for (level in noDataLevels) {
            // A level without data keeps the index it would have in plain ascending order, so it
            // never moves.
            val index = level - config.minLevel
            if (index in 0 until totalCount) {
                sorted[index] = level
            }
        }

        // 有数据的中间档位从 index=1 起依次填入空位
        var pos = 1
        // Example: min 0, max 5, level 2 with no data, and rates {1:0.4, 3:0.6, 4:0.7}. Level 2
        // stays at index 2, then 4, 3 and 1 fill indexes 1, 3 and 4, giving [0,4,2,3,1,5].
        for ((level, _) in dataLevels) {
            // This skips slots already taken by levels without data; the last index is kept for
            // maxLevel.
            while (pos < sorted.lastIndex && sorted[pos] != -1) {
                pos++
            }
            if (pos < sorted.lastIndex) {
                sorted[pos] = level
                pos++
            }
        }

        // 去掉未填充的 -1
        return sorted.filter { it != -1 }
    }
}
