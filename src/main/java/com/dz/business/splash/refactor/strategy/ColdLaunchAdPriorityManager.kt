/*
 * Records the outcome of each cold launch and keeps the ad-level strategy data up to date.
 * saveLaunchRecord filters out launches that should not be recorded, then takes one of two paths
 * depending on a settings flag. The legacy path appends to HistoryRecordRepository. The database
 * path writes a Room entity, updates the recent-status cache, refreshes success-rate level state,
 * reports the status and may start a precompute. computeCurrentLevel reads the latest legacy
 * record for the calculator. triggerPrecomputeIfNeeded compares the cached status count with
 * levelChangeCount, then in a coroutine queries the database per level, runs the planner and saves
 * the sorted levels and success rates. Every failure is caught and logged so the launch continues.
 */
package com.dz.business.splash.refactor.strategy

import com.dz.business.base.SpeedUtil
import com.dz.business.base.data.AppSettings
import com.dz.business.base.utils.JsonUtil
import com.dz.business.splash.refactor.db.ColdLaunchHistoryRepository
import com.dz.business.splash.refactor.db.entity.ColdLaunchHistoryEntity
import com.dz.business.splash.utils.SplashReporter
import com.dz.foundation.base.utils.LogUtil
import unnamed.CoroutineUtils

object ColdLaunchAdPriorityManager {

    /**
     * Derives the current level from the adStatus of the latest legacy history record, passing
     * null when no record exists; any exception yields CalculateResult(null, null).
     */
    fun computeCurrentLevel(): ColdLaunchAdLevelCalculator.CalculateResult {
        var result = ColdLaunchAdLevelCalculator.CalculateResult(null, null)
        try {
            val previousRecord = HistoryRecordRepository.getLatest()
            val adStatus = previousRecord?.adStatus

            // 直接调用 calculateAdLevel 进行档位计算
            result = ColdLaunchAdLevelCalculator.calculateAdLevel(adStatus)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return result
    }

    /**
     * 触发档位预排序，满足计数器阈值条件时执行。
     *
     * <p>检查计数器是否达到 levelChangeCount 阈值：</p>
     * <ul>
     *   <li>当且仅当当前计数 >= levelChangeCount 时，启动异步协程执行预排序。</li>
     *   <li>levelChangeCount 为 0 或负数时跳过预排序。</li>
     * </ul>
     *
     * <p>预排序在异步协程中执行，避免阻塞冷启动流程。
     * 异步前读取 levelChangeCount，异步内执行预排序，异常被捕获不影响冷启动。</p>
     */
    fun triggerPrecomputeIfNeeded() {
        // Read once on the calling thread; the coroutine below gets its bounds from
        // buildAdPriorityConfig, not from this value.
        val levelChangeCount = AppSettings.levelChangeCount

        if (levelChangeCount <= 0) {
            LogUtil.logDebug(
                "ColdLaunchAdPriorityManager",
                "levelChangeCount=${levelChangeCount} 无效，跳过预排序",
            )
            return
        }

        // The cache size acts as the trigger counter: with levelChangeCount 5, a size of 4 returns
        // here and a size of 5 or more launches the precompute.
        val currentSize = ColdLaunchRecentAdStatusCache.loadStatuses().size
        if (currentSize < levelChangeCount) {
            LogUtil.logDebug(
                "ColdLaunchAdPriorityManager",
                "触发计数器未达阈值: currentSize=$currentSize, levelChangeCount=$levelChangeCount",
            )
            return
        }

        LogUtil.logDebug(
            "ColdLaunchAdPriorityManager",
            "触发档位预排序: currentSize=$currentSize >= levelChangeCount=$levelChangeCount, 启动异步协程",
        )

        // 异步执行预排序，不阻塞冷启动流程
        CoroutineUtils.launch {
            try {
                // Returning here leaves the existing sort cache untouched, because saveCache is
                // only reached after the planner succeeds.
                val adPriorityConfig = buildAdPriorityConfig() ?: run {
                    LogUtil.logDebug("ColdLaunchAdPriorityManager", "预排序跳过：AdPriorityConfig 为空")
                    return@launch
                }

                // 从 Room 数据库分层查询最近广告状态
                val recentAdStatusByLevel =
                    ColdLaunchHistoryRepository.getRecentAdStatusByLevel(
                        adPriorityConfig.minLevel,
                        adPriorityConfig.maxLevel,
                        adPriorityConfig.minLevelSampleCount,
                    )

                // 执行预排序计算
                val result = ColdLaunchAdPriorityPlanner.precompute(
                    adPriorityConfig,
                    recentAdStatusByLevel,
                )

                // 缓存排序结果
                ColdLaunchLevelSortCache.saveCache(
                    result.sortedLevels,
                    result.successRates,
                )
            } catch (e: Throwable) {
                // A failure in the query, planner or cache write lands here, so nothing is saved
                // and the previous sorting stays in effect.
                LogUtil.logError(
                    "ColdLaunchAdPriorityManager",
                    "档位预排序失败: ${e.message}",
                )
            }
        }
    }

    /**
     * Called once per cold launch; records nothing when the ad strategy switch is off or the
     * launch matches the skip filter below.
     */
    fun saveLaunchRecord() {
        // These two values are only logged; the checks below read SpeedUtil.retryCount and
        // AppSettings.deviceScore again.
        val adStatus = SpeedUtil.retryCount
        val deviceScore = AppSettings.deviceScore
        LogUtil.logDebug(
            "ColdLaunchAdPriorityManager",
            "保存冷启动记录，当前adStatus=$adStatus,deviceScore=$deviceScore",
        )
        if (!AppSettings.isAdStrategyEnabled) {
            LogUtil.logDebug("ColdLaunchAdPriorityManager", "广告策略开关关闭，不记录")
            return
        }

        // Skip filter: raw retryCount 1, 2, 3 or 6, debug enabled, or deviceScore at or below 55
        // records nothing. For example, a score of 55 skips and 56 passes.
        try {
            // 过滤不需要加载广告的场景
            if (SpeedUtil.retryCount == 6 || SpeedUtil.retryCount == 1 || SpeedUtil
                .retryCount == 3 || SpeedUtil.retryCount == 2 || SpeedUtil.isDebugEnabled || AppSettings.deviceScore
                <= 55) {
                LogUtil.logDebug(
                    "ColdLaunchAdPriorityManager",
                    "不需要加载广告场景不记录，adStatus=${SpeedUtil.retryCount}," + "deviceScore=${AppSettings.deviceScore}",
                )
                // 档位计算处于重试等待时，仍刷新成功率档位状态
                if (ColdLaunchAdLevelCalculator.isRetryPending()) {
                    // Even for skipped launches, a pending retry still gets a refresh, with
                    // first-screen auto-play fixed to false.
                    SuccessRateLevelStatusRefresher.refresh(
                        false,
                        true,
                    )
                }
                return
            }

            // adStatus 转换
            val convertedAdStatus = when (SpeedUtil.retryCount) {
                // Maps raw retryCount to the stored status: 4 becomes 1, 5 becomes 3, 7 becomes 2,
                // and any other value that passed the filter, such as 0 or 8, becomes 0.
                4 -> 1
                5 -> 3
                7 -> 2
                else -> 0
            }
            // 判断是否是首屏自动播放，adStatus=3 表示首屏自动播放
            val isFirstScreenAutoPlay: Boolean =
                (convertedAdStatus == 3).also { AppSettings.setFirstScreenAutoPlay(it) }

            // With the database flag off, only the legacy record path runs, and
            // triggerPrecomputeIfNeeded is not called from this method.
            if (!AppSettings.isColdLaunchHistoryDbEnabled) {
                StrategyConfigRepository.refreshStatus(isFirstScreenAutoPlay)
                // The level comes from maxCacheAge and the timestamp from the current time; the
                // other positional values are fixed constants.
                val newRecord = HistoryRecordRepository.HistoryRecord(
                    convertedAdStatus,
                    AppSettings.deviceScore,
                    0.0,
                    -1,
                    0L,
                    AppSettings.maxCacheAge,
                    System.currentTimeMillis(),
                )
                HistoryRecordRepository.append(newRecord)
                SplashReporter.reportColdLaunchAdStrategy(convertedAdStatus)
                LogUtil.logDebug(
                    "ColdLaunchAdPriorityManager",
                    "保存本次冷启动的数据，record=${newRecord.toJson()}",
                )
            } else {
                // This catch logs any failure without rethrowing. A throw here skips the later
                // cache, refresh, report and precompute steps, and the outer catch never sees it.
                try {
                    // 计算当前档位的白名单
                    val config = ColdLaunchAdLevelCalculator.loadConfig()
                    // Without a loaded config, the entity stores the literal "[]" as its level
                    // config.
                    val whitelistJson: String = if (config != null) {
                        val whitelist = ColdLaunchAdLevelCalculator.getWhitelistForLevel(
                            AppSettings.maxCacheAge,
                            config,
                        )
                        JsonUtil.gson.toJson(whitelist)
                    } else {
                        "[]"
                    }

                    // 构建 Entity
                    val entity = ColdLaunchHistoryEntity(
                        level = AppSettings.maxCacheAge,
                        adStatus = convertedAdStatus,
                        levelConfig = whitelistJson,
                        levelEcpm = SpeedUtil.ratio,
                        date = System.currentTimeMillis(),
                    )

                    // 异步写入数据库
                    CoroutineUtils.launch {
                        // The write is launched and not awaited, so the cache update, refresh,
                        // report and precompute check below run without waiting for it.
                        ColdLaunchHistoryRepository.save(entity)
                    }

                    // 同步更新最近广告状态缓存
                    ColdLaunchRecentAdStatusCache.appendStatus(
                        entity.adStatus,
                        AppSettings.levelChangeCount,
                    )

                    // Receives the real first-screen flag and the live retry state. The report
                    // that follows flags status 1, which is raw retryCount 4.
                    SuccessRateLevelStatusRefresher.refresh(
                        isFirstScreenAutoPlay,
                        ColdLaunchAdLevelCalculator.isRetryPending(),
                    )
                    // 上报冷启动广告状态
                    SplashReporter.reportColdLaunchAdStrategy(
                        entity.adStatus,
                        entity.adStatus == 1,
                    )

                    // 触发档位预排序（如果需要）
                    triggerPrecomputeIfNeeded()
                } catch (e: Throwable) {
                    // 数据库异常降级，不影响冷启动流程
                    LogUtil.logError(
                        "ColdLaunchAdPriorityManager",
                        "保存冷启动历史记录失败: ${e.message}",
                    )
                }
            }
        } catch (e: Throwable) {
            // Catches failures from the skip filter and the legacy path and logs them only at
            // debug level.
            e.printStackTrace()
            LogUtil.logDebug(
                "ColdLaunchAdPriorityManager",
                "保存冷启动记录失败，异常信息：${e.message}",
            )
        }
    }
}
