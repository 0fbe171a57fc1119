/*
 * Decides whether the cold-launch timing marks held by SpeedUtil are fit to upload and, if so,
 * sends one app-performance LAUNCH event built from them. reportColdLaunch is the entry point. It
 * logs a summary, marks the launch done and flushes request and SM statistics, then calls
 * shouldReportColdLaunch. That method runs fixed guards plus hasAbnormalLaunchData, which checks
 * thresholds from AppSettings, and hasInvalidLaunchEvents. Almost every reported value is the
 * difference between two SpeedUtil marks, usually measured from getSwitchTime, and it is set only
 * when those marks are in the expected order. All shared state lives in SpeedUtil, AppSettings,
 * BBaseMC and the coldLaunchReported flag, and SpeedUtil.setSpeedEnabled(true) after tracking
 * makes later calls fail the first guard.
 */
package com.dz.business.track.utis

import com.dz.business.base.BBaseMC
import com.dz.business.base.SpeedUtil
import com.dz.business.base.data.AppSettings
import com.dz.business.track.events.DzTrackEvents
import com.dz.business.track.events.sensor.AppPerformanceTE
import com.dz.foundation.base.utils.LogUtil
import com.dz.platform.common.base.ui.dialog.DialogStateManager

/**
 * A singleton whose only own state is coldLaunchReported. Every other value is read live from
 * SpeedUtil, AppSettings and BBaseMC, so results depend on when those objects were last written.
 */
object ColdLaunchTracker {
    /**
     * This tag is used for the gating and filtering logs. The metric logs in reportColdLaunch use
     * "AutoRunLog" instead.
     */
    private const val TAG = "trackAppColdLaunch"

    @JvmField
    var coldLaunchReported = false

    /**
     * 判断是否需要上报冷启动数据
     */
    fun shouldReportColdLaunch(): Boolean {

        //已经上报过，不在上报
        if (SpeedUtil.isSpeedEnabled) {
            // The guards run in a fixed order and the first one that hits returns false, so only
            // that reason is logged. Reordering them changes which reason appears but not the
            // result. isSpeedEnabled is the flag that reportColdLaunch sets to true after a
            // successful track.
            LogUtil.logDebug(TAG, "不上报冷启动数据的原因：已经上报过冷启动数据")
            return false
        }

        //有弹窗
        if (DialogStateManager.hasDialog()) {
            // DialogStateManager.hasDialog() is read at the moment of the call, so a dialog that
            // closed earlier does not block the report.
            LogUtil.logDebug(TAG, "不上报冷启动数据的原因：有弹窗")
            return false
        }

        //点击广告
        if (SpeedUtil.isBackground()) {
            // When SpeedUtil.isBackground() is true, the code logs it as an ad click and rejects
            // the data.
            LogUtil.logDebug(TAG, "不上报冷启动数据的原因：点击了广告")
            return false
        }

        //APP_ATTACH T0
        if (SpeedUtil.getSwitchTime() < 0) {
            // A negative switch mark is rejected here unconditionally. hasAbnormalLaunchData
            // repeats this check only when the AB filter is enabled.
            LogUtil.logDebug(TAG, "不上报冷启动数据的原因：有脏数据 appAttachTime=" + SpeedUtil.getSwitchTime())
            return false
        }

        //MainActivity10秒内还没有创建
        if (SpeedUtil.getSessionStart() - SpeedUtil.getSwitchTime() > 10 * 1000L) {
            // This is a fixed 10 000 ms limit that does not depend on AppSettings. Example: switch
            // 1000 and session start 12 000 give 11 000 ms, which is over the limit, so the data
            // is rejected.
            LogUtil.logDebug(TAG, "不上报冷启动数据的原因：MainActivity10秒内还没有创建")
            return false
        }

        //有脏数据，丢弃本次上报
        if (hasAbnormalLaunchData()) {
            // This guard passes through to the threshold checks, which do nothing unless
            // AppSettings.isColdDirtyFilterEnabled is set.
            LogUtil.logDebug(TAG, "不上报冷启动数据的原因：有脏数据")
            return false
        }

        //冷启动有脏事件
        if (hasInvalidLaunchEvents()) {
            // hasInvalidLaunchEvents reads no AB setting, so this guard applies whatever the AB
            // flag is.
            LogUtil.logDebug(TAG, "不上报冷启动数据的原因：AB实验过滤脏数据")
            return false
        }

        //进程销毁重建
        if (SpeedUtil.isLoaded()) {
            // When SpeedUtil.isLoaded() is true, the code logs it as the process being destroyed
            // and rebuilt.
            LogUtil.logDebug(TAG, "不上报冷启动数据的原因：进程销毁重建")
            return false
        }

        // This is reached only when all eight guards above have passed.
        return true
    }

    /**
     * 检查是否有效数据
     * 有脏数据，返回true，trackAppColdLaunch方法中，不上传数据
     */
    fun hasAbnormalLaunchData(): Boolean {
        // Any Throwable from the reads below is printed and turns into false. That means the data
        // counts as clean and reporting goes on.
        try {
            // Most checks below measure a span from this mark. A mark that is not later than it is
            // skipped, not counted as dirty.
            val initialTime = SpeedUtil.getSwitchTime()
            // This is an alias for the AppSettings object itself, so each property access below
            // reads the current value.
            val settings = AppSettings

            // Every threshold below applies only when isColdDirtyFilterEnabled is set. Otherwise the data is
            // always treated as clean here.
            if (!settings.isColdDirtyFilterEnabled) {
                LogUtil.logDebug(TAG, "未命中AB实验，不过滤")
                return false
            }

            // 检查appAttachTime异常
            if (initialTime < 0) {
                // This repeats the negative-mark check from shouldReportColdLaunch, but it is
                // reached only when the filter is on.
                LogUtil.logDebug(TAG, "脏数据：appAttachTime 异常")
                return true
            }

            // 检查冷启动期间是否有切后台操作
            if (settings.isShowAds && SpeedUtil.isPaused()) {
                // Both conditions must hold: a pause during the cold launch counts as dirty only
                // when isShowAds is set as well.
                LogUtil.logDebug(TAG, "脏数据：冷启动期间有切后台操作")
                return true
            }

            // 超过Application启动耗时
            if (SpeedUtil.getPauseTime() > initialTime && settings.applicationCreateCostThreshold > 0) {
                // This is measured from the resume mark, not from T0. Example: pause 1800 and
                // resume 1200 give 600 ms, which is dirty if applicationCreateCostThreshold is 500.
                val applicationTime = SpeedUtil.getPauseTime() - SpeedUtil.getResumeTime()
                // The comparison is strict, so a span exactly equal to the threshold is still
                // clean.
                if (applicationTime > settings.applicationCreateCostThreshold) {
                    LogUtil.logDebug(
                        TAG,
                        "脏数据：Application 创建耗时 " + applicationTime + "ms 超过阈值 " + settings.applicationCreateCostThreshold + "ms"
                    )
                    return true
                }
            }

            // 冷启动SplashActivity阶段耗时
            if (SpeedUtil.getSessionEnd() > SpeedUtil.getPauseTime() && SpeedUtil.getPauseTime() > 0 && settings.splashActivityCostThreshold > 0) {
                // This span runs from the pause mark to the session end. Example: pause 1800 and
                // session end 3000 give 1200 ms, which is dirty if splashActivityCostThreshold is
                // 1000. reportColdLaunch later reports the same span as t1End.
                val splashTime = SpeedUtil.getSessionEnd() - SpeedUtil.getPauseTime()
                if (splashTime > settings.splashActivityCostThreshold) {
                    LogUtil.logDebug(
                        TAG,
                        "脏数据：SplashActivity 阶段耗时 " + splashTime + "ms 超过阈值 " + settings.splashActivityCostThreshold + "ms"
                    )
                    return true
                }
            }

            // 闪屏内容显示耗时过程耗时检查
            if (SpeedUtil.getBatteryLevel() > SpeedUtil.getRenderCost() && SpeedUtil.getRenderCost() > 0 && settings.splashReadyCostThreshold > 0) {
                // This is the same difference that reportColdLaunch reports as t2End. It is
                // checked only when the render-cost mark is positive and the battery-level mark is
                // after it.
                val displayDuration = SpeedUtil.getBatteryLevel() - SpeedUtil.getRenderCost()
                if (displayDuration > settings.splashReadyCostThreshold) {
                    LogUtil.logDebug(
                        TAG,
                        "脏数据：闪屏内容显示耗时 " + displayDuration + "ms 超过阈值   " + settings.splashReadyCostThreshold + "ms"
                    )
                    return true
                }
            }

            // Splash创建Main超过n秒
            if (SpeedUtil.getSessionStart() - initialTime > settings.mainActivityCreateCostThreshold && settings.mainActivityCreateCostThreshold > 0) {
                // This is the configurable version of the fixed 10-second guard. Example: T0 1000,
                // session start 5000 and a threshold of 3000 give 4000 ms, so the data is dirty.
                LogUtil.logDebug(TAG, "脏数据：MainActivity " + settings.mainActivityCreateCostThreshold + "ms内未创建")
                return true
            }

            // 广告初始化&广告展示节点
            if (SpeedUtil.getPrepareTime() > initialTime && SpeedUtil.getPrepareTime() - initialTime > settings.sdkStartInitCostThreshold && settings.sdkStartInitCostThreshold > 0) {
                // Like the checks that follow, this applies only when the mark is after T0 and the
                // threshold is positive, and a zero threshold turns the check off.
                LogUtil.logDebug(TAG, "脏数据：广告初始化节点超过 " + settings.sdkStartInitCostThreshold + " ms")
                return true
            }

            // This measures from T0 to the getFpsCount mark. reportColdLaunch reports the same
            // span as AdShow.
            if (SpeedUtil.getFpsCount() > initialTime && SpeedUtil.getFpsCount() - initialTime > settings.adStartShowCostThreshold && settings.adStartShowCostThreshold > 0) {
                LogUtil.logDebug(TAG, "脏数据：广告显示节点超过 " + settings.adStartShowCostThreshold + "ms")
                return true
            }

            // 广告结束节点
            if (SpeedUtil.getCostTime() > initialTime && SpeedUtil.getCostTime() - initialTime > settings.adEndCostThreshold && settings.adEndCostThreshold > 0) {
                // This measures from T0 to the getCostTime mark. reportColdLaunch reports the same
                // span as AdEnd.
                LogUtil.logDebug(TAG, "脏数据：广告结束节点超过 " + settings.adEndCostThreshold + "ms")
                return true
            }

            // 视频解码
            if (SpeedUtil.getMaxSpeed() > SpeedUtil.getFpsMax() && SpeedUtil.getMaxSpeed() - SpeedUtil.getFpsMax() > settings.videoPrepareCostThreshold && settings.videoPrepareCostThreshold > 0) {
                // Unlike its neighbours, this span is measured from the getFpsMax mark, not from
                // T0.
                LogUtil.logDebug(TAG, "脏数据：视频解码超过 " + settings.videoPrepareCostThreshold + "ms")
                return true
            }

            // 内容显示节点
            if (SpeedUtil.getDownloadTime() > initialTime && SpeedUtil.getDownloadTime() - initialTime > settings.lastBackupTime && settings.lastBackupTime > 0) {
                // The threshold for this check is read from AppSettings.lastBackupTime. The span
                // is the same one later reported as PageContentDisplay.
                LogUtil.logDebug(TAG, "脏数据：内容显示节点超过 " + settings.lastBackupTime + "ms")
                return true
            }

            // 视频首帧节点
            if (SpeedUtil.getLagTime() > initialTime && SpeedUtil.getLagTime() - initialTime > settings.videoPlayCostThreshold && settings.videoPlayCostThreshold > 0) {
                // Like the others, this compares the raw mark difference with the threshold value
                // as stored.
                LogUtil.logDebug(TAG, "脏数据：视频首帧节点超过 " + settings.videoPlayCostThreshold + " 秒")
                return true
            }

            // 冷启动全链路耗时
            val validPostInitTime = Math.max(
                SpeedUtil.getDownloadTime(), Math.max(
                    SpeedUtil.getLagTime(), SpeedUtil.getCacheTime()
                )
            )
            // This uses the latest of the content, first-frame and cache marks. Example: T0 1000
            // and marks 5000, 7000 and 6500 give 6000 ms. Unlike the checks above, it has no
            // positive-threshold guard, so the comparison runs for any totalCostLimit value.
            if (validPostInitTime > initialTime && validPostInitTime - initialTime > settings.totalCostLimit) {
                LogUtil.logDebug(TAG, "脏数据：冷启动全链路超过 60 秒")
                return true
            }

            // The data counts as clean only when no enabled check hit.
            return false
        } catch (e: Throwable) {
            e.printStackTrace()
            // Failure here never blocks reporting, because it makes the data count as clean.
            return false
        }
    }

    /**
     * 检查是否有脏事件
     * 有脏数据，返回true，trackAppColdLaunch方法中，不上传数据
     */
    fun hasInvalidLaunchEvents(): Boolean {
        // These three checks are not gated by any AppSettings flag, so they apply on every call.
        try {
            if (SpeedUtil.isFirstLoad()) {
                // When SpeedUtil.isFirstLoad() is true, the code logs it as a touch event and
                // treats the data as dirty.
                LogUtil.logDebug(TAG, "脏数据：有触控事件")
                return true
            }

            if (BBaseMC.lastSyncTime > 0) {
                // Any positive BBaseMC.lastSyncTime counts as a page-jump event.
                LogUtil.logDebug(TAG, "脏数据：有跳转事件，可能跳转到了别的页面")
                return true
            }

            //开屏页结束到视频起播时间过长
            if (SpeedUtil.getCacheTime() - SpeedUtil.getCostTime() > 20 * 1000L) {
                // This is a fixed 20 000 ms limit from the getCostTime mark to the getCacheTime
                // mark. Example: 4000 and 25 000 give 21 000 ms, so the data is dirty. If the
                // cache mark is 0, the difference is negative and the check passes.
                LogUtil.logDebug(TAG, "脏数据：开屏页结束到视频起播时间过长")
                return true
            }

            return false
        } catch (e: Throwable) {
            e.printStackTrace()
            // As in hasAbnormalLaunchData, an exception here lets reporting go on.
            return false
        }
    }


    /**
     * This is idempotent: the flag flips and the message is logged only on the first call.
     */
    fun markColdLaunchDone() {
        if (!coldLaunchReported) {
            coldLaunchReported = true
            LogUtil.logError("WelfareRVHelper", "冷启动完成")
        }
    }

    /**
     * 客户端上报数据
     */
    fun reportColdLaunch() {
        // The flag is logged before any gate runs, so this line appears even for calls that are
        // later rejected.
        LogUtil.logDebug(TAG, "trackAppColdLaunch 冷启动事件是否上报过=" + SpeedUtil.isSpeedEnabled)

        // This call sits outside the try, so an exception from it reaches the caller and nothing
        // below runs.
        ColdStartTrace.logColdStartSummary()
        try {
            // These three steps run before the gate, so they happen on every call, even when the
            // launch event is rejected or was already sent. A failure in any of them skips the
            // launch event, through the catch below.
            markColdLaunchDone()
            RequestStatistics.reportAndResetStatistics()
            reportSmStatistics()

            //不满足上报条件
            if (!shouldReportColdLaunch()) {
                // Returning here leaves SpeedUtil.isSpeedEnabled unchanged, so a later call runs
                // the gate again.
                LogUtil.logDebug(TAG, "不满足冷启动数据上报条件!!!")
                return
            }

            // If getCurrentPage() returns null, the page name falls back to
            // SpeedUtil.PageType.UNKNOWN.
            val builder = DzTrackEvents.adClose().appPerformance().setType(AppPerformanceTE.AppPerformanceType.LAUNCH)
                .setPageName(SpeedUtil.getCurrentPage() ?: SpeedUtil.PageType.UNKNOWN)


            if (SpeedUtil.getPauseTime() > SpeedUtil.getSwitchTime() && SpeedUtil.getSwitchTime() > 0) {
                // T0End is the same pause-minus-resume span that hasAbnormalLaunchData compares
                // with applicationCreateCostThreshold. It is set only when T0 is positive and the
                // pause mark is after it.
                builder.setT0End(SpeedUtil.getPauseTime() - SpeedUtil.getResumeTime())
            }
            if (SpeedUtil.getSessionEnd() > SpeedUtil.getPauseTime() && SpeedUtil.getPauseTime() > 0) {
                val t1End = SpeedUtil.getSessionEnd() - SpeedUtil.getPauseTime()
                // t1End is set only when the pause mark is positive and the session end is after
                // it.
                builder.setT1End(t1End)
                LogUtil.logDebug("AutoRunLog", "t1End=$t1End")
            }

            if (SpeedUtil.getBatteryLevel() > SpeedUtil.getRenderCost() && SpeedUtil.getRenderCost() > 0) {
                val t2End = SpeedUtil.getBatteryLevel() - SpeedUtil.getRenderCost()
                // t2End is the same span that hasAbnormalLaunchData compares with
                // splashReadyCostThreshold.
                builder.setT2End(t2End)
                LogUtil.logDebug("AutoRunLog", "t2End=$t2End")
            }

            if (!SpeedUtil.getTraceId().isNullOrEmpty()) {
                // The trace id is passed as the ad source only when it is neither null nor empty.
                builder.setAdSource(SpeedUtil.getTraceId())
            }
            // This starts a chain of consecutive spans: switch, resume, page load, video start,
            // video load, buffer, last frame, play start, stall and seek. Each span is set only if
            // its end mark is strictly after its start, so a missing or out-of-order mark drops
            // only that one field. Example: resume 1200 and page load 1350 give a
            // CrashCaptureInitCost of 150.
            if (SpeedUtil.getResumeTime() > SpeedUtil.getSwitchTime()) {
                val applicationCreateStart =
                    SpeedUtil.getResumeTime() - SpeedUtil.getSwitchTime()
                builder.setApplicationCreateCost(applicationCreateStart)
                LogUtil.logDebug(
                    "AutoRunLog", "applicationCreateStartCost=" + applicationCreateStart
                )
            }
            if (SpeedUtil.getPageLoadTime() > SpeedUtil.getResumeTime()) {
                val crashInit = SpeedUtil.getPageLoadTime() - SpeedUtil.getResumeTime()
                builder.setCrashCaptureInitCost(crashInit)
                LogUtil.logDebug("AutoRunLog", "CrashCaptureInitCost=" + crashInit)
            }

            if (SpeedUtil.getVideoStartTime() > SpeedUtil.getPageLoadTime()) {
                val pikachuInit = SpeedUtil.getVideoStartTime() - SpeedUtil.getPageLoadTime()
                builder.setPiKaChuInitCost(pikachuInit)
                LogUtil.logDebug("AutoRunLog", "PiKaChuInitCost=" + pikachuInit)
            }

            if (SpeedUtil.getVideoLoadTime() > SpeedUtil.getVideoStartTime()) {
                val mainProcessCost = SpeedUtil.getVideoLoadTime() - SpeedUtil.getVideoStartTime()
                builder.setMainProcessCalculateCost(mainProcessCost)
                LogUtil.logDebug("AutoRunLog", "MainProcessCalculateCost=" + mainProcessCost)
            }
            // Each step in this chain depends only on the two marks it uses, not on whether the
            // earlier steps were set.
            if (SpeedUtil.getBufferTime() > SpeedUtil.getVideoLoadTime()) {
                val pikachuRouterCost = SpeedUtil.getBufferTime() - SpeedUtil.getVideoLoadTime()
                builder.setPikachuRouterInitCost(pikachuRouterCost)
                LogUtil.logDebug("AutoRunLog", "PikachuRouterInitCost=" + pikachuRouterCost)
            }
            if (SpeedUtil.getLastFrameTime() > SpeedUtil.getBufferTime()) {
                val dzRouterCost = SpeedUtil.getLastFrameTime() - SpeedUtil.getBufferTime()
                builder.setDzRouterInitCost(dzRouterCost)
                LogUtil.logDebug("AutoRunLog", "dzRouterInitTime=" + dzRouterCost)
            }
            if (SpeedUtil.getPlayStartTime() > SpeedUtil.getLastFrameTime()) {
                val hiveSdkCost = SpeedUtil.getPlayStartTime() - SpeedUtil.getLastFrameTime()
                builder.setHiveSDKInitCost(hiveSdkCost)
                LogUtil.logDebug("AutoRunLog", "HiveSDKInitCost=" + hiveSdkCost)
            }
            if (SpeedUtil.getStallTime() > SpeedUtil.getPlayStartTime()) {
                val adSdkCost = SpeedUtil.getStallTime() - SpeedUtil.getPlayStartTime()
                builder.setInitAdSdkFunBeginCost(adSdkCost)
                LogUtil.logDebug("AutoRunLog", "InitAdSdkFunBeginCost=" + adSdkCost)
            }
            if (SpeedUtil.getSeekTime() > SpeedUtil.getStallTime()) {
                val trackerCost = SpeedUtil.getSeekTime() - SpeedUtil.getStallTime()
                builder.setTrackerInitCost(trackerCost)
                LogUtil.logDebug("AutoRunLog", "TrackerInitCost=" + trackerCost)
            }
            // This is always set: 1 when SpeedUtil.isUploadEnabled is true, otherwise 0.
            val homeDataIsCache = if (SpeedUtil.isUploadEnabled) 1 else 0
            builder.setHomeDataIsCache(homeDataIsCache)
            LogUtil.logDebug("AutoRunLog", "HomeDataIsCache=$homeDataIsCache")

            // T2D is measured from getEndTime, not from T0, and it needs that mark to be positive.
            if (SpeedUtil.getFpsCount() > SpeedUtil.getEndTime() && SpeedUtil.getEndTime() > 0) {
                val t2d = SpeedUtil.getFpsCount() - SpeedUtil.getEndTime()
                builder.setT2D(t2d)
                LogUtil.logDebug("AutoRunLog", "T2D=$t2d")
            }

            if (SpeedUtil.getLoadCost() > 0 && SpeedUtil.getLoadCost() > SpeedUtil.getSwitchTime()) {
                // The first-frame span requires a positive load-cost mark after T0.
                val mainFirstFrame = SpeedUtil.getLoadCost() - SpeedUtil.getSwitchTime()
                builder.setMainFirstFrameDisplay(mainFirstFrame)
                LogUtil.logDebug("AutoRunLog", "MainFirstFrameDisplay=" + mainFirstFrame)
            }

            //主页创建
            if (SpeedUtil.getRenderCost() > 0 && SpeedUtil.getRenderCost() > SpeedUtil.getSwitchTime()) {
                // The main page's creation span is measured from T0 to the getRenderCost mark.
                val mainPageOnCreate = SpeedUtil.getRenderCost() - SpeedUtil.getSwitchTime()
                builder.setMainPageOnCreate(mainPageOnCreate)
                LogUtil.logDebug("AutoRunLog", "MainPageOnCreate=$mainPageOnCreate")
            }

            //广告初始化
            val adInitTotal =
                if (SpeedUtil.getPrepareTime() > 0 && SpeedUtil.getPrepareTime() > SpeedUtil.getSwitchTime()) {
                    // The 0 fallback, together with the check below, means AdInit and the SDK
                    // version source are either both set or neither is.
                    SpeedUtil.getPrepareTime() - SpeedUtil.getSwitchTime()
                } else {
                    0L
                }
            if (adInitTotal > 0) {
                builder.setAdInit(adInitTotal)
                builder.setAdSdkInitSource(SpeedUtil.getSdkVersion())
                LogUtil.logDebug("AutoRunLog", "AdInit=" + adInitTotal)
            }

            //广告显示耗时
            val adShowCost =
                if (SpeedUtil.getFpsCount() > 0 && SpeedUtil.getFpsCount() > SpeedUtil.getSwitchTime()) {
                    // AdShow runs from T0 to the getFpsCount mark. The same mark is used below as
                    // the start of the ad span.
                    SpeedUtil.getFpsCount() - SpeedUtil.getSwitchTime()
                } else {
                    0L
                }

            if (adShowCost > 0) {
                builder.setAdShow(adShowCost)
                LogUtil.logDebug("AutoRunLog", "AdShow=$adShowCost")
            }


            //广告结束总耗时

            var adEndTotal =
                if (SpeedUtil.getCostTime() > 0 && SpeedUtil.getCostTime() > SpeedUtil.getSwitchTime()) {
                    // AdEnd runs from T0 to the getCostTime mark. The nested span below is
                    // computed only when this value is positive.
                    SpeedUtil.getCostTime() - SpeedUtil.getSwitchTime()
                } else {
                    0L
                }
            if (adEndTotal > 0) {
                builder.setAdEnd(adEndTotal)
                LogUtil.logDebug("AutoRunLog", "AdEnd=$adEndTotal")
                //广告结束到内容显示耗时：adEndUntilContentDisplay

                if (SpeedUtil.getDownloadTime() > 0 && SpeedUtil.getDownloadTime() >= SpeedUtil.getCostTime()) {
                    val content =
                        SpeedUtil.getDownloadTime() - SpeedUtil.getCostTime()
                    builder.setAdEndUntilContentDisplay(content)
                    LogUtil.logDebug("AutoRunLog", "AdEndUntilContentDisplay=" + content)
                }
            }

            // The user ad type is always set, with no ordering check.
            builder.setUserAdType(SpeedUtil.getNetworkType())

            //页面内容总显示时间
            if (SpeedUtil.getDownloadTime() > 0 && SpeedUtil.getDownloadTime() > SpeedUtil.getSwitchTime()) {
                // PageContentDisplay runs from T0 to the getDownloadTime mark. It is always
                // positive here because of the condition above.
                val pageContentDisplay = SpeedUtil.getDownloadTime() - SpeedUtil.getSwitchTime()
                builder.setPageContentDisplay(pageContentDisplay)
                LogUtil.logDebug("AutoRunLog", "PageContentDisplay=$pageContentDisplay")
                if (pageContentDisplay > 0) {
                    // The full value is written first as a default. It is replaced by the value
                    // without the ad span only when that span is known and the result stays
                    // positive. Example: download 9000 and T0 1000 give 8000, and an fps mark of
                    // 2000 with a cost mark of 5000 gives an ad span of 3000, so the value sent is
                    // 5000.
                    builder.setPageContentDisplayExceptAd(pageContentDisplay)
                    // 获取广告展示时间和总广告时间
                    if (SpeedUtil.getFpsCount() > 0 && SpeedUtil.getCostTime() > 0 && SpeedUtil.getCostTime() > SpeedUtil.getFpsCount()) {
                        val adDuration =
                            SpeedUtil.getCostTime() - SpeedUtil.getFpsCount()
                        // If taking out the ad span leaves zero or less, the full value written
                        // above stays.
                        if (pageContentDisplay - adDuration > 0) {
                            builder.setPageContentDisplayExceptAd(
                                pageContentDisplay - adDuration
                            )
                            LogUtil.logDebug(
                                "AutoRunLog",
                                "PageContentDisplayExceptAd=" + (pageContentDisplay - adDuration)
                            )
                        }
                    } else {
                        // This runs when no valid ad span exists. It writes the same value again
                        // and logs it.
                        builder.setPageContentDisplayExceptAd(pageContentDisplay)
                        LogUtil.logDebug(
                            "AutoRunLog",
                            "PageContentDisplayExceptAd=" + pageContentDisplay
                        )
                    }
                }
            }


            //首页播放器准备总耗时
            if (SpeedUtil.getCacheTime() > 0 && SpeedUtil.getCostTime() > 0 && SpeedUtil.getCacheTime() >= SpeedUtil.getCostTime() && SpeedUtil.getCostTime() > SpeedUtil.getSwitchTime()) {
                // This branch requires the cache mark to be at or after the ad-end mark, and the
                // ad-end mark to be after T0, so both spans set here are non-negative.
                builder.setAdEndUntilPlayerPrepare(SpeedUtil.getCacheTime() - SpeedUtil.getCostTime())

                val prepareVideoTotal =
                    SpeedUtil.getCacheTime() - SpeedUtil.getSwitchTime()
                // The total prepare time runs from T0 to the getCacheTime mark, while the value
                // above starts at the ad-end mark.
                builder.setUserHomePlayerPrepared(prepareVideoTotal)
                LogUtil.logDebug("AutoRunLog", "UserHomePlayerPrepared=$prepareVideoTotal")

                if (prepareVideoTotal > 0) {
                    // The same default-then-replace pattern used for PageContentDisplayExceptAd
                    // applies here, with the same ad span from getFpsCount to getCostTime.
                    builder.setUserHomePlayerPreparedExceptAd(prepareVideoTotal)

                    if (SpeedUtil.getFpsCount() > 0 && SpeedUtil.getCostTime() > 0 && SpeedUtil.getCostTime() > SpeedUtil.getFpsCount()) {
                        val adDuration =
                            SpeedUtil.getCostTime() - SpeedUtil.getFpsCount()

                        // A non-positive result keeps the full prepare time set just above.
                        if (prepareVideoTotal - adDuration > 0) {
                            builder.setUserHomePlayerPreparedExceptAd(
                                prepareVideoTotal - adDuration
                            )
                            LogUtil.logDebug(
                                "AutoRunLog",
                                "UserHomePlayerPreparedExceptAd=" + (prepareVideoTotal - adDuration)
                            )
                        }

                    } else {
                        builder.setUserHomePlayerPreparedExceptAd(prepareVideoTotal)
                        LogUtil.logDebug(
                            "AutoRunLog",
                            "UserHomePlayerPreparedExceptAd=" + prepareVideoTotal
                        )
                    }
                }
            }

            if (SpeedUtil.getDnsTime() > 0 && SpeedUtil.getNetworkTime() > 0 && SpeedUtil.getDnsTime() > SpeedUtil.getNetworkTime()) {
                // This is a plain difference between two marks, not measured from T0. It is set
                // only when the later mark is strictly after the earlier one.
                val homeFetchDataCost = SpeedUtil.getDnsTime() - SpeedUtil.getNetworkTime()
                builder.setHomeFetchDataCost(homeFetchDataCost)
                LogUtil.logDebug("AutoRunLog", "HomeFetchDataCost=" + homeFetchDataCost)
            }

            // This and the next four spans each need both marks positive and the later mark after
            // T0, so every value they send is positive.
            if (SpeedUtil.getColdStartTime() > 0 && SpeedUtil.getSwitchTime() > 0 && SpeedUtil.getColdStartTime() > SpeedUtil.getSwitchTime()) {
                val cost = SpeedUtil.getColdStartTime() - SpeedUtil.getSwitchTime()
                builder.setMainPageOnResume(cost)
                LogUtil.logDebug("AutoRunLog", "MainPageOnResume=$cost")
            }
            if (SpeedUtil.getWarmStartTime() > 0 && SpeedUtil.getSwitchTime() > 0 && SpeedUtil.getWarmStartTime() > SpeedUtil.getSwitchTime()) {
                val cost = SpeedUtil.getWarmStartTime() - SpeedUtil.getSwitchTime()
                builder.setHomeOnCreate(cost)
                LogUtil.logDebug("AutoRunLog", "HomeOnCreate=$cost")
            }

            if (SpeedUtil.getHotStartTime() > 0 && SpeedUtil.getSwitchTime() > 0 && SpeedUtil.getHotStartTime() > SpeedUtil.getSwitchTime()) {
                val cost = SpeedUtil.getHotStartTime() - SpeedUtil.getSwitchTime()
                builder.setHomeOnResume(cost)
                LogUtil.logDebug("AutoRunLog", "HomeOnResume=$cost")
            }

            if (SpeedUtil.getFirstPageTime() > 0 && SpeedUtil.getSwitchTime() > 0 && SpeedUtil.getFirstPageTime() > SpeedUtil.getSwitchTime()) {
                val cost = SpeedUtil.getFirstPageTime() - SpeedUtil.getSwitchTime()
                builder.setRecommendOnCreate(cost)
                LogUtil.logDebug("AutoRunLog", "RecommendOnCreate=$cost")
            }

            if (SpeedUtil.getFirstFrameTime() > 0 && SpeedUtil.getSwitchTime() > 0 && SpeedUtil.getFirstFrameTime() > SpeedUtil.getSwitchTime()) {
                val cost = SpeedUtil.getFirstFrameTime() - SpeedUtil.getSwitchTime()
                builder.setRecommendOnResume(cost)
                LogUtil.logDebug("AutoRunLog", "RecommendOnResume=$cost")
            }



            //开屏页耗时
            LogUtil.logDebug(
                "AutoRunLog",
                "开屏页显示的时间=" + (SpeedUtil.getBatteryLevel() - SpeedUtil.getSwitchTime())
            )

            // These two values are only logged and never go into the event. They have no ordering
            // checks, so they can come out negative.
            LogUtil.logDebug(
                "AutoRunLog",
                "开始load -> loaded的时间=" + (SpeedUtil.getDiskUsage() - SpeedUtil.getEndTime())
            )


            //1113接口
            if (SpeedUtil.getAdLoadTime() > 0 && SpeedUtil.getSwitchTime() > 0 && SpeedUtil.getAdLoadTime() > SpeedUtil.getSwitchTime()) {
                //请求开始时间
                val dpCall = SpeedUtil.getAdLoadTime() - SpeedUtil.getSwitchTime()
                // homeFetchDataStart is measured from T0. The end value below is a duration from
                // this same start mark instead.
                builder.setHomeFetchDataStart(dpCall)
                LogUtil.logDebug(
                    "AutoRunLog",
                    "1113请求开始的时间=" + dpCall
                )
            }
            if (SpeedUtil.getApiEndTime() > 0 && SpeedUtil.getAdLoadTime() > 0 && SpeedUtil.getApiEndTime() > SpeedUtil.getAdLoadTime()) {
                //接口结束的时间
                val homeFetchDataEnd = SpeedUtil.getApiEndTime() - SpeedUtil.getAdLoadTime()
                // The field is a duration from the request start. The log also prints the end mark
                // relative to T0.
                builder.setHomeFetchDataEnd(homeFetchDataEnd)
                LogUtil.logDebug(
                    "AutoRunLog",
                    "1113接口结束的时间=" + (SpeedUtil.getApiEndTime() - SpeedUtil.getSwitchTime()) + ",1113请求耗时=" + homeFetchDataEnd
                )
            }

            //1103接口
            if (SpeedUtil.getRenderTime() > 0 && SpeedUtil.getSwitchTime() > 0 && SpeedUtil.getRenderTime() > SpeedUtil.getSwitchTime()) {
                //接口开始的时间
                val initRequestStart = SpeedUtil.getRenderTime() - SpeedUtil.getSwitchTime()
                // initRequestStart is measured from T0 to the getRenderTime mark.
                builder.setInitRequestStart(initRequestStart)
                LogUtil.logDebug(
                    "AutoRunLog",
                    "1103接口请求开始的时间=" + initRequestStart
                )
            }
            if (SpeedUtil.getParseTime() > 0 && SpeedUtil.getSwitchTime() > 0 && SpeedUtil.getRenderTime() > 0 && SpeedUtil.getParseTime() > SpeedUtil.getRenderTime() && SpeedUtil.getRenderTime() > SpeedUtil.getSwitchTime()) {
                //接口结束的时间
                val initRequestResponse = SpeedUtil.getParseTime() - SpeedUtil.getSwitchTime()
                // Unlike homeFetchDataEnd, this response value is measured from T0. The plain
                // request duration appears only in the log.
                builder.setInitRequestResponse(initRequestResponse)
                LogUtil.logDebug(
                    "AutoRunLog",
                    "1103接口结束的时间=" + initRequestResponse + ",接口请求耗时=" + (SpeedUtil.getParseTime() - SpeedUtil.getRenderTime())
                )

            }

            if (SpeedUtil.getInitTime() > 0 && SpeedUtil.getSwitchTime() > 0 && SpeedUtil.getApiEndTime() > 0 && SpeedUtil.getInitTime() > SpeedUtil.getApiEndTime() && SpeedUtil.getApiEndTime() > SpeedUtil.getSwitchTime()) {
                //主线程收到1113接口数据的时间
                val recommendMain = SpeedUtil.getInitTime() - SpeedUtil.getSwitchTime()
                // This needs the chain T0 < getApiEndTime < getInitTime, and the value is measured
                // from T0.
                builder.setRecommendMain(recommendMain)
                LogUtil.logDebug(
                    "AutoRunLog",
                    "主线程收到1113接口数据的时间=" + recommendMain
                )
            }
            if (SpeedUtil.getLoginTime() > 0 && SpeedUtil.getSwitchTime() > 0 && SpeedUtil.getInitTime() > 0 && SpeedUtil.getLoginTime() > SpeedUtil.getInitTime() && SpeedUtil.getInitTime() > SpeedUtil.getSwitchTime()) {
                //UI界面收到1113接口数据的时间
                val recommendUI = SpeedUtil.getLoginTime() - SpeedUtil.getSwitchTime()
                // This continues the chain one step further, needing getInitTime < getLoginTime.
                builder.setRecommendUI(recommendUI)
                LogUtil.logDebug(
                    "AutoRunLog",
                    "UI界面收到1113接口数据的时间=" + recommendUI
                )
            }
            //viewHolder初始化的时间
            if (SpeedUtil.getRequestTime() > 0 && SpeedUtil.getSwitchTime() > 0 && SpeedUtil.getLoginTime() > 0 && SpeedUtil.getRequestTime() > SpeedUtil.getLoginTime() && SpeedUtil.getLoginTime() > SpeedUtil.getSwitchTime()) {
                //viewHolder创建的时间
                val recommendUI = SpeedUtil.getRequestTime() - SpeedUtil.getSwitchTime()
                // This needs getLoginTime < getRequestTime. The value is still measured from T0.
                builder.setVHInit(recommendUI)
                LogUtil.logDebug(
                    "AutoRunLog",
                    "viewHolder创建的时间=" + recommendUI
                )
            }
            //viewHolder更新数据耗时
            if (SpeedUtil.getResponseTime() > 0 && SpeedUtil.getSwitchTime() > 0 && SpeedUtil.getRequestTime() > 0 && SpeedUtil.getResponseTime() > SpeedUtil.getRequestTime() && SpeedUtil.getRequestTime() > SpeedUtil.getSwitchTime()) {
                val vhRenderCost = SpeedUtil.getResponseTime() - SpeedUtil.getSwitchTime()
                // This needs getRequestTime < getResponseTime, and the value is measured from T0.
                builder.setVHRender(vhRenderCost)
                LogUtil.logDebug(
                    "AutoRunLog",
                    "viewHolder更新数据的时间=" + vhRenderCost
                )
            }

            //player 开始初始化
            if (SpeedUtil.getDiskPeak() > 0 && SpeedUtil.getSwitchTime() > 0 && SpeedUtil.getDiskPeak() > SpeedUtil.getSwitchTime()) {
                val playerInitCost = SpeedUtil.getDiskPeak() - SpeedUtil.getSwitchTime()
                // This starts the player chain. The getDiskPeak mark must be after T0, and the
                // later player fields also require that.
                builder.setPInitStart(playerInitCost)
                LogUtil.logDebug(
                    "AutoRunLog",
                    "playerInitStartTime=" + playerInitCost
                )
            }
            //当前page被显示的时候
            if (SpeedUtil.getMemoryPeak() > 0 && SpeedUtil.getSwitchTime() > 0 && SpeedUtil.getDiskPeak() > 0 && SpeedUtil.getMemoryPeak() > SpeedUtil.getDiskPeak() && SpeedUtil.getDiskPeak() > SpeedUtil.getSwitchTime()) {
                //当前page被显示的时候
                val pageSelectedCost = SpeedUtil.getMemoryPeak() - SpeedUtil.getSwitchTime()
                // The page-selected mark only has to follow getDiskPeak. It is not part of the
                // fpsSum, fpsMax, maxSpeed and lagTime chain below.
                builder.setVHSelected(pageSelectedCost)
                LogUtil.logDebug(
                    "AutoRunLog",
                    "pageSelectedTime=" + pageSelectedCost
                )
            }

            //player初始化完成
            if (SpeedUtil.getFpsSum() > 0 && SpeedUtil.getDiskPeak() > 0 && SpeedUtil.getSwitchTime() > 0 && SpeedUtil.getFpsSum() > SpeedUtil.getDiskPeak() && SpeedUtil.getDiskPeak() > SpeedUtil.getSwitchTime()) {
                //player初始化完成的时间
                val pInitCost = SpeedUtil.getFpsSum() - SpeedUtil.getSwitchTime()
                // Each player field from here on needs its own mark after the previous one in the
                // chain getDiskPeak, getFpsSum, getFpsMax, getMaxSpeed, getLagTime. Each value is
                // measured from T0.
                builder.setPInitEnd(pInitCost)
                LogUtil.logDebug(
                    "AutoRunLog",
                    "playerInitEndTime=" + pInitCost
                )
            }

            //player开始解码
            if (SpeedUtil.getFpsMax() > 0 && SpeedUtil.getSwitchTime() > 0 && SpeedUtil.getFpsSum() > 0 && SpeedUtil.getFpsMax() > SpeedUtil.getFpsSum() && SpeedUtil.getFpsSum() > SpeedUtil.getSwitchTime()) {
                //player开始解码的时间
                val pDecodeCost = SpeedUtil.getFpsMax() - SpeedUtil.getSwitchTime()
                builder.setPDecodeStart(pDecodeCost)
                LogUtil.logDebug(
                    "AutoRunLog",
                    "playerDecodeStartTime=" + pDecodeCost
                )
            }

            //player 开始准备
            if (SpeedUtil.getMaxSpeed() > 0 && SpeedUtil.getSwitchTime() > 0 && SpeedUtil.getFpsMax() > 0 && SpeedUtil.getMaxSpeed() > SpeedUtil.getFpsMax() && SpeedUtil.getFpsMax() > SpeedUtil.getSwitchTime()) {
                //player 开始准备
                val pPrepareCost = SpeedUtil.getMaxSpeed() - SpeedUtil.getSwitchTime()
                // The getMaxSpeed minus getFpsMax gap here is the span that hasAbnormalLaunchData
                // compares with videoPrepareCostThreshold.
                builder.setPPrepare(pPrepareCost)
                LogUtil.logDebug(
                    "AutoRunLog",
                    "playerPrepareTime=" + pPrepareCost
                )
            }

            //player 开始渲染
            if (SpeedUtil.getLagTime() > 0 && SpeedUtil.getSwitchTime() > 0 && SpeedUtil.getMaxSpeed() > 0 && SpeedUtil.getLagTime() > SpeedUtil.getMaxSpeed() && SpeedUtil.getMaxSpeed() > SpeedUtil.getSwitchTime()) {
                //player 开始渲染
                val pPlayCost = SpeedUtil.getLagTime() - SpeedUtil.getSwitchTime()
                // The getLagTime mark is also the one compared with videoPlayCostThreshold in
                // hasAbnormalLaunchData.
                builder.setPPlay(pPlayCost)
                LogUtil.logDebug(
                    "AutoRunLog",
                    "playerRenderingStartTime=" + pPlayCost
                )
            }

            //逻辑耗时
            if (SpeedUtil.getFpsCount() > 0) {
                if (SpeedUtil.isReportEnabled) {
                    val pureCost =
                        ((SpeedUtil.getDownloadTime() - SpeedUtil.getSwitchTime()) - ((SpeedUtil.getCostTime() - SpeedUtil.getFpsCount()))
                                )
                    LogUtil.logDebug(
                        "AutoRunLog", "LogicPureCost=$pureCost"
                    )
                } else {
                    val pureCost =
                        ((SpeedUtil.getDownloadTime() - SpeedUtil.getSwitchTime()) - ((SpeedUtil.getCostTime() - SpeedUtil.getFpsCount())) - ((SpeedUtil.getApiEndTime() - SpeedUtil.getAdLoadTime()))
                                )
                    LogUtil.logDebug(
                        "AutoRunLog", "LogicPureCost=$pureCost"
                    )
                }

            } else {
                //无广告展示
                //接口耗时=接口结束时间-接口开始时间
                if (SpeedUtil.getRetryCount() < 4) {
                    // With no ad shown, this subtracts both request spans when getRetryCount() is
                    // below 4. Otherwise it subtracts only the getApiEndTime minus getAdLoadTime
                    // span.
                    val pureCost =
                        ((SpeedUtil.getDownloadTime()) - (SpeedUtil.getSwitchTime())) - (((SpeedUtil.getApiEndTime() - SpeedUtil.getAdLoadTime()))) - ((SpeedUtil.getParseTime() - SpeedUtil.getRenderTime()))
                    LogUtil.logDebug(
                        "AutoRunLog", "LogicPureCost=$pureCost"
                    )
                }else {
                    val pureCost =
                        ((SpeedUtil.getDownloadTime()) - (SpeedUtil.getSwitchTime())) - (((SpeedUtil.getApiEndTime() - SpeedUtil.getAdLoadTime())))
                    LogUtil.logDebug(
                        "AutoRunLog", "LogicPureCost=$pureCost"
                    )
                }
            }

            // adStatus is 8 when isDebugEnabled is true, and otherwise the retry count. The same
            // value is logged and then sent.
            val adStatus = if (SpeedUtil.isDebugEnabled) 8 else SpeedUtil.getRetryCount()
            LogUtil.logDebug(
                "AutoRunLog", "adStatus=$adStatus"
            )
            LogUtil.logDebug(
                "AutoRunLog", "firstVideoUrl=" + SpeedUtil.getPageName()
            )
            LogUtil.logDebug(
                "AutoRunLog", "isHomePreload=" + SpeedUtil.isReportEnabled
            )
            LogUtil.logDebug(
                "AutoRunLog", "videoType=" + SpeedUtil.getErrorCode() + ", 缓存：0/推荐：1"
            )

            // The remaining fields are set in this block, with no ordering checks, and track()
            // comes after every setter in the method.
            builder.apply {
                //器械评分
                setDeviceScore(AppSettings.entryKey99)
                //播放器url
                setPUrl(SpeedUtil.getPageName())
                // getSpeedLevel() is passed through as the fetch result unchanged.
                setHomeFetchDataResult(
                    SpeedUtil.getSpeedLevel()
                )
                // The ad slot id comes from BBaseMC.currentUrl as it stands at this moment.
                setAdSotId(BBaseMC.currentUrl)
                setHomePlayerPrepared(SpeedUtil.getConnectTime())
                setAdStatus(adStatus)
                setVideoType(SpeedUtil.getErrorCode())
                // If track() throws, the setSpeedEnabled(true) call after it is skipped, so a
                // later call can pass the first guard again.
                track()
            }

            //标示已经上报过上报
            SpeedUtil.setSpeedEnabled(true)
        } catch (e: Throwable) {
            e.printStackTrace()
            // The exception is logged and swallowed, so callers never see reporting failures from
            // inside the try.
            LogUtil.logError("StartUp_Consume", "冷启动埋点上报失败：" + e.message)
        }
    }

    /**
     * 数盟ID统计上报
     */
    fun reportSmStatistics() {
        // Like the filter method, this reads AppSettings directly through an alias.
        val settings = AppSettings
        // 检查是否已经上报过
        if (settings.isEntryKey344) {
            // When isEntryKey344 is true, nothing is sent or changed.
            LogUtil.logDebug("trackSmStatistics", "数盟ID统计数据已上报过，跳过")
            return
        }

        // When all three counters are zero, the event is skipped, and neither the counters nor the
        // flag are touched.
        if (settings.entryKey342 == 0L && settings.entryKey345 == 0L && settings.entryKey343 == 0L) {
            LogUtil.logDebug("trackSmStatistics", "数盟ID统计数据为空，跳过上报")
            return
        }

        // The event is sent when entryKey345 is non-zero or entryKey342 is above 10. Example:
        // entryKey342 = 5, entryKey345 = 0 and entryKey343 = 7 pass the empty check above but not
        // this one, so nothing is sent or changed.
        if (settings.entryKey345 != 0L || settings.entryKey342 > 10) {
            DzTrackEvents.adClose().shumengMonitor()
                .setEntryKey342(settings.entryKey342)
                .setEntryKey345(settings.entryKey345)
                .setEntryKey343(settings.entryKey343).track()

            // These three settings are zeroed only after track() has returned without throwing.
            settings.entryKey45 = (0)
            settings.retentionMs = (0)
            settings.maxAgeMs = (0)

            // 设置已上报标志
            settings.featureFlag = (true)

            // This is logged only on the branch that sends the event.
            LogUtil.logDebug("trackSmStatistics", "数盟ID统计数据上报完成，设置已上报标志")
        }

    }

}
