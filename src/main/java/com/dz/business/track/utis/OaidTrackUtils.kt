/*
 * Reports the OAID monitor event at most once, and only after both the 1103-stage OAID collection
 * and the splash close have been signalled, in either order. Each signal method sets its flag
 * under the shared lock and then calls tryReportOaidEvent. That method sends the event when both
 * flags are set, and after that later calls only log. The setters fill in the event's other
 * fields, so values must be set before the second signal if they are to be sent.
 */
package com.dz.business.track.utis

import com.dz.business.base.BBaseMC
import com.dz.business.track.events.DzTrackEvents
import com.dz.foundation.base.utils.LogUtil

/**
 * OAID 监控事件上报：1103 阶段 OAID 采集完成且开屏已关闭后，仅上报一次。
 * 互斥锁保证状态写入可见性与上报判断的原子性。
 */
object OaidTrackUtils {

    private const val TAG = "OaidTrackUtils"

    private val lock = Any()

    private var oaid: String? = null
    private var oaidVersion: String? = null
    private var oaidLimited = false
    private var channel: String? = null
    private var sourceTag: String? = null
    private var referrer: String? = null
    private var pageName: String? = null

    private var oaid1103Ready = false
    private var splashDismissed = false
    /**
     * Latched once, so within a process the event is sent at most once.
     */
    private var eventReported = false

    /**
     * 1103 阶段采集完成后调用，存储 OAID 数据并尝试上报事件
     */
    fun onOaid1103Collected(oaidValue: String?) {
        synchronized(lock) {
            oaid = oaidValue
            // Set even when oaidValue is null, so a null OAID still allows the report and is sent
            // as is.
            oaid1103Ready = true
            LogUtil.logInfo(TAG, "1103 阶段 OAID 采集完成")
            tryReportOaidEvent()
        }
    }

    /**
     * 开屏关闭时调用，标记开屏已关闭并尝试上报事件。
     */
    fun onSplashClosed() {
        synchronized(lock) {
            splashDismissed = true
            LogUtil.logInfo(TAG, "开屏已关闭，检查 OAID 监控事件上报条件")
            tryReportOaidEvent()
        }
    }

    fun setSourceTag(value: String?) {
        sourceTag = value
    }

    fun setOaidVersion(value: String?) {
        oaidVersion = value
    }

    fun setPageName(value: String?) {
        pageName = value
    }

    fun setReferrer(value: String?) {
        referrer = value
    }

    fun setChannel(value: String?) {
        channel = value
    }

    fun setOaidLimited(value: Boolean) {
        oaidLimited = value
    }

    fun tryReportOaidEvent() {
        if (eventReported) {
            LogUtil.logDebug(TAG, "OAID 监控事件已上报，忽略重复触发")
            return
        }
        // Whichever of the two signals arrives second triggers the report.
        if (splashDismissed && oaid1103Ready) {
            // Flipped before track(), so a builder that throws still counts as reported and no
            // retry is made.
            eventReported = true
            try {
                DzTrackEvents.adClose()
                    .oaidMonitor()
                    .withOaidLimited(oaidLimited)
                    .withSourceTag(sourceTag)
                    .withChannel(channel)
                    .withReferrer(referrer)
                    .withPageName(pageName)
                    .withOaid(oaid)
                    .withOaidVersion(oaidVersion)
                    .withCoverUrl(BBaseMC.coverUrl)
                    .withShortcutKey(BBaseMC.shortcutKey)
                    .track()
                LogUtil.logInfo(TAG, "OAID 监控事件上报完成")
            } catch (throwable: Throwable) {
                // A failure is only logged, and the exception does not reach the caller of the
                // signal methods.
                LogUtil.logError(TAG, "OAID 监控事件上报失败，异常信息=${throwable.message}")
            }
        } else {
            LogUtil.logDebug(TAG, "OAID 监控事件等待阶段数据，isSplashDismissed=$splashDismissed, isOaid1103Ready=$oaid1103Ready")
        }
    }
}
