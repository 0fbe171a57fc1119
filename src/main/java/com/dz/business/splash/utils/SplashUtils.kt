/*
 * Holds splash helpers run around cold launch: a page-view event, trimming stored history,
 * choosing the splash ad config, forwarding traffic reports and a startup timing report. The
 * timing report reads stage timestamps from SpeedUtil, logs a readable summary built with
 * appendStageDuration, then sends the same spans in an adSdkStart event, taking the ad id from
 * getSplashAdVo. Apart from SpeedUtil's isReady flag, no state is kept.
 */
package com.dz.business.splash.utils

import android.util.Log
import com.dz.business.base.BBaseMC
import com.dz.business.base.SpeedUtil
import com.dz.business.base.data.AppSettings
import com.dz.business.base.load.DBHelper
import com.dz.business.base.utils.CommInfoUtil
import com.dz.business.track.base.put
import com.dz.business.track.events.DzTrackEvents
import com.dz.business.track.trace.OmapNode
import com.dz.business.track.trace.QmapNode
import com.dz.platform.ad.AdEventReporter
import com.dz.platform.ad.data.AdConfigData
import com.dz.platform.ad.vo.ColdStartPushAdConfig
import com.dz.platform.ad.vo.SplashAdVo
import com.dz.platform.ad.vo.createSplashAd

/**
 * 开启页相关工具方法
 */
object SplashUtils {
    val logTag = "SplashUtils"

    /**
     * Sends page_view with an omap holding register time, channel time, a 1 or 0 login flag and
     * the fixed page name, plus a qmap repeating the event type.
     */
    fun trackColdStartPage() {
        val hivePV = DzTrackEvents.instance.hivePv().eventName("page_view")
        val oMap = OmapNode()
        val appSettings = AppSettings
        oMap.rgts = appSettings.registerTime()
        oMap.nowChTime = appSettings.getNowChTime()
        val isLogin = if (CommInfoUtil.isLogin()) 1 else 0
        oMap.is_login = isLogin
        oMap.pageName = "冷启动"
        val hivePVWithOmap = hivePV.omap(oMap)
        val qMap = QmapNode()
        qMap.eventType = "page_view"
        hivePVWithOmap.qmap(qMap).track()
    }

    /**
     * 清除缓存数据
     */
    suspend fun deleteCacheData() {
        // The entry at offset 50 supplies a cutoff ctime for deleting older history; if the lookup
        // returns null only the trim with 500 runs, and being suspend this must run in a
        // coroutine.
        val deleteHistory = DBHelper.getHistoryAtOffset(50)
        deleteHistory?.let { DBHelper.deleteHistoryBefore(it.ctime) }
        DBHelper.trimRecords(500)
    }

    /**
     * 获取开屏广告配置数据
     * @param where 调用来源，用于日志
     */
    fun getSplashAdVo(where: String): SplashAdVo {
        val launchUtil = LaunchUtil
        val config = ColdStartPushAdConfig(launchUtil.getLaunchSource(), BBaseMC.shortcutKey)
        // 推送启动时使用推送广告位，否则使用默认开屏配置
        com.dz.foundation.base.utils.LogUtil.logDebug(
            "splash_ad_tag",
            "getSplashAdOperationVo() where:$where isColdSplash=false, pushType=${config.pushType}, pushSlotId=${config.pushSlotId}"
        )
        // With isPushAd set the config is built from the push slot id and type; otherwise
        // AdConfigData is asked with false, the value the log prints as isColdSplash.
        val splashAdVo = if (config.isPushAd) {
            createSplashAd(config.pushSlotId, config.pushType)
        } else {
            AdConfigData.getSplashAdVo(false)
        }
        return splashAdVo
    }

    /**
     * 上报广告流量事件
     */
    fun reportSplashAdTraffic(pos: Int, sotId: String, curType: String?) {
        com.dz.foundation.base.utils.LogUtil.logDebug(
            logTag,
            "senADTrafficReachEvent 开屏广告触发上报流量请求事件埋点 pos=$pos adId=$sotId,splash_ad_tag"
        )
        // Position, slot id and type are handed unchanged to AdEventReporter.
        AdEventReporter.reportTrafficReach(pos, sotId, curType)
    }

    /**
     * 上报启动耗时
     */
    fun reportStartupConsume() {
        val speedInstance = SpeedUtil
        // isReady is cleared first, so the report runs once each time SpeedUtil sets it and later
        // calls do nothing.
        if (speedInstance.isReady) {
            speedInstance.isReady = false
            val sb = StringBuilder()
            sb.append("启动耗时\n")
            sb.append("展示隐私协议:${speedInstance.speedTestRunning}\n")
            // This first span skips appendStageDuration's checks, so it prints even when a
            // timestamp is zero.
            sb.append("Stage app启动 --> 广告依赖SDK初始化开始:${speedInstance.getResumeTime() - speedInstance.getSwitchTime()}ms\n")
            appendStageDuration(
                sb,
                "Stage11 广告依赖SDK初始化开始 --> 广告SDK初始化开始",
                speedInstance.getResumeTime(),
                speedInstance.getPrepareTime()
            )
            appendStageDuration(
                sb,
                "client 广告SDK初始化开始 --> 广告SDK初始化完成",
                speedInstance.getPrepareTime(),
                speedInstance.getCpuTime()
            )
            appendStageDuration(
                sb,
                "Stage33 广告SDK初始化完成 --> 调用开屏广告请求接口开始",
                speedInstance.getCpuTime(),
                speedInstance.memoryUsage
            )
            appendStageDuration(
                sb,
                "client 开屏广告请求开始 --> 开屏广告请求结束",
                speedInstance.memoryUsage,
                speedInstance.getDiskUsage()
            )
            appendStageDuration(
                sb,
                "Stage66 开屏广告请求结束 --> 开屏广告曝光",
                speedInstance.getDiskUsage(),
                speedInstance.getFpsCount()
            )
            // Stage77 and Stage88 lines need getFpsCount later than getDiskUsage, the same order
            // the Stage66 line needs.
            if (speedInstance.getFpsCount() > speedInstance.getDiskUsage()) {
                sb.append("Stage77 APP启动 --> 开屏广告曝光:${speedInstance.getFpsCount() - speedInstance.getSwitchTime()}ms\n")
                sb.append("Stage88 广告SDK初始化 --> 开屏广告曝光:${speedInstance.getFpsCount() - speedInstance.getPrepareTime()}ms\n")
            }
            val str = sb.toString()
            Log.d("StartUp_Consume_summary", str)
            val launchUtil = LaunchUtil
            // The push config is rebuilt to read pushType; a non-empty type is logged, stored
            // through setNetworkType and sent as UserAdType.
            val config = ColdStartPushAdConfig(launchUtil.getLaunchSource(), BBaseMC.shortcutKey)
            val track = DzTrackEvents.instance.adSdkStart()
            track.put("popup", speedInstance.speedTestRunning)
            track.put("ADSotId", getSplashAdVo("AdSdkStart").getAdId())
            val pushType = config.pushType
            if (pushType.length > 0) {
                com.dz.foundation.base.utils.LogUtil.logDebug("AutoRunLog", "userAdType=$pushType")
                speedInstance.setNetworkType(pushType)
                track.put("UserAdType", pushType)
            }
            // Stage is always sent, so resume 1200 and switch 1000 give 200; Stage11 needs a
            // positive prepare time.
            track.put("Stage", speedInstance.getResumeTime() - speedInstance.getSwitchTime())
            if (speedInstance.getPrepareTime() > 0) {
                track.put(
                    "Stage11",
                    speedInstance.getPrepareTime() - speedInstance.getResumeTime()
                )
            }
            // Every later field sits inside this check, so when memoryUsage is not after
            // getCpuTime, Stage33, 66, 77, 88, 99, Ecpm and ADChnType are all omitted.
            if (speedInstance.memoryUsage > speedInstance.getCpuTime()) {
                track.put("Stage33", speedInstance.memoryUsage - speedInstance.getCpuTime())
                if (speedInstance.getFpsCount() > speedInstance.getDiskUsage()) {
                    track.put("Stage66", speedInstance.getFpsCount() - speedInstance.getDiskUsage())
                    track.put("Ecpm", speedInstance.frameRate)
                    track.put("ADChnType", speedInstance.deviceId)
                }
                // Stage99 needs getDiskUsage after memoryUsage and a positive memoryUsage.
                if (speedInstance.getDiskUsage() > speedInstance.memoryUsage && speedInstance.memoryUsage > 0) {
                    track.put("Stage99", speedInstance.getDiskUsage() - speedInstance.memoryUsage)
                }
                if (speedInstance.getFpsCount() > speedInstance.getSwitchTime()) {
                    track.put("Stage77", speedInstance.getFpsCount() - speedInstance.getSwitchTime())
                }
                if (speedInstance.getFpsCount() > speedInstance.getPrepareTime()) {
                    track.put(
                        "Stage88",
                        speedInstance.getFpsCount() - speedInstance.getPrepareTime()
                    )
                }
            }
            track.track()
        }
    }

    /**
     * Appends only when both times are positive and end is not before start, so start 100 and end
     * 350 add stage:250ms with a newline, while a zero start adds nothing.
     */
    @JvmStatic
    fun appendStageDuration(
        builder: StringBuilder,
        stage: String,
        start: Long,
        end: Long
    ) {
        if (end > 0 && start > 0 && end >= start) {
            builder.append(stage + ":" + (end - start) + "ms\n")
        }
    }

}
