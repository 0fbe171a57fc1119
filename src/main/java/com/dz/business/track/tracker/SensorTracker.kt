/*
 * Wraps SensorsLogger and, for fragment ignoring and screen views, SensorsDataAPI directly, so
 * callers never touch the analytics SDK. The companion object handles login, initialization and
 * flushing, excluding views and fragments from auto tracking, attaching titles and properties to
 * views, and sending named events. Common properties are not fixed once: setPubProperties
 * registers a supplier that rebuilds them from TrackAppInfo, CommInfoUtil and AppSettings whenever
 * the logger invokes it. Click reports from this class and from ElementClickUtils all end in
 * reportViewEvent.
 */
package com.dz.business.track.tracker

import android.app.Activity
import android.view.View
import com.dz.business.base.data.AppSettings
import com.dz.business.base.utils.CommInfoUtil
import com.dz.business.track.base.TrackEvent
import com.dz.business.track.trackConfig
import com.dz.business.track.data.TrackAppInfo
import com.dz.platform.uplog.SensorsLogger
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import org.json.JSONObject

/**
 * @description 数据埋点 帮助类
 */
class SensorTracker {
    companion object {


        /**
         * 登录方式埋点
         */
        fun loginUser(userId: String) {
            SensorsLogger.login(userId)
        }

        fun flush() {
            SensorsLogger.flush()
        }

        /**
         * ** 核心 ** 初始化方法
         */
        private fun initCore() {
            SensorsLogger.init()
        }

        /**
         * Flushes right after initCore, so events the logger has buffered are sent as soon as
         * setup is done.
         */
        fun init() {
            initCore()
            flush()
        }

        fun ignoreFragment(fragmentClass: Class<*>?) {
            // Tracker.init uses this to keep SupportRequestBarManagerFragment out of automatic
            // fragment tracking.
            SensorsDataAPI.sharedInstance().ignoreAutoTrackFragment(fragmentClass)
        }

        /**
         * 构建基础属性
         */
        private fun buildBaseProperties(): JSONObject {
            // Builds a new object on each call, so login and VIP state are read at that moment
            // rather than at startup.
            val commData = JSONObject()
            val trackAppInfo = TrackAppInfo
            commData.put("ChannelCode", trackAppInfo.platform)
            commData.put("SourceChannel", trackAppInfo.getAppName())
            commData.put("RegisterDate", trackAppInfo.getLastLaunchTime())
            commData.put("StartScene", trackAppInfo.getLaunchType())
            commData.put("InstallDate", trackAppInfo.getFormattedInstallTime())

            val commInfoUtil = CommInfoUtil
            commData.put("isLogin", commInfoUtil.isLogin())
            commData.put("VipStatus", commInfoUtil.vipStatus())
            // DeviceScore is added only when entryKey99 is zero or more; for example, -1 leaves
            // the key out and 85 adds "DeviceScore": 85.
            if (AppSettings.entryKey99 >= 0) {
                commData.put("DeviceScore", AppSettings.entryKey99)
            }
            return commData
        }

        /**
         * 忽略某个View
         */
        fun ignoreView(view: View) {
            SensorsLogger.ignoreView(view)
        }

        /**
         * Turns the SDK's automatic click tracking off for the view, and ElementClickUtils' report
         * of its clicks too.
         */
        fun ignoreAutoTrack(view: View) {
            view.trackConfig().ignoreAutoTrack = true
            ignoreView(view)
        }

        fun trackJsonEvent(eventName: String, jsonObj: JSONObject) {
            SensorsLogger.track(eventName, jsonObj)
        }

        /**
         * 设置应用公共属性
         */
        fun setPubProperties() {
            // A lambda is registered, not a JSONObject, so buildBaseProperties runs again each
            // time the logger asks for public properties.
            SensorsLogger.registerDynamicProperties { buildBaseProperties() }
        }

        /**
         * 设置View的埋点属性
         */
        fun setViewProperties(view: View, properties: Map<String, Any?>) {
            SensorsLogger.setViewProperties(view, properties)
        }

        fun setViewTitle(view: View, title: String) {
            SensorsLogger.setViewTitle(view, title)
        }

        /**
         * 操作上报
         */
        fun trackElementClick(
            view: View,
            elementContent: String?,
            bookId: String?,
            bookName: String?,
            chaptersNum: Int?,
            chaptersId: String?,
            positionName: String?
        ) {
            // Each key is added only when its argument is non-null, so elementContent "Read" plus
            // bookId "b1" gives {"$element_content":"Read","BookID":"b1"}; any exception while
            // building or sending is discarded and nothing is reported.
            try {
                val map = JSONObject().apply {
                    elementContent?.let { put("\$element_content", elementContent) }
                    positionName?.let { put("PositionName", positionName) }
                    bookId?.let { put("BookID", bookId) }
                    bookName?.let { put("BookName", bookName) }
                    chaptersNum?.let { put("ChaptersNum", chaptersNum) }
                    chaptersId?.let { put("ChaptersID", chaptersId) }
                }
                reportViewEvent(view, map)
            } catch (_: Exception) {
            }
        }

        /**
         * map may be null; ElementClickUtils passes null for automatic clicks, so they carry no
         * extra properties.
         */
        fun reportViewEvent(view: View, map: JSONObject?) {
            SensorsLogger.trackViewClick(view, map)
        }

        /**
         * 通用事件上报入口（TE 事件类）
         */
        fun trackEventObject(trackEvent: TrackEvent) {
            // An event whose eventName is null is dropped without being reported.
            trackEvent.eventName?.let { eventName ->
                SensorsLogger.track(eventName, trackEvent.toJson())
            }
        }

        fun trackViewScreen2(activity: Activity) {
            // Calls the SDK directly, bypassing SensorsLogger.
            SensorsDataAPI.sharedInstance().trackViewScreen(activity)
        }

    }
}
