/*
 * Single entry point that starts analytics and sends events to two back ends. init must run first:
 * it starts UpLogManager, runs the Sensors SDK setup only under a settings flag, logs in with the
 * stored user token, registers dynamic public properties and excludes the immersion bar fragment.
 * The Sensors methods and trackToHive do their work inside TaskManager tasks, not on the caller's
 * stack. Hive events go to the Hive SDK, either realtime or normal by topic, and fall back to
 * TrackEventFactory storage when that SDK is disabled.
 */
package com.dz.business.track.tracker

import android.view.View
import com.dz.business.base.data.AppSettings
import com.dz.business.base.utils.HmHiveSDK
import com.dz.business.track.base.TrackEvent
import com.dz.business.track.base.TrackEventFactory
import com.dz.business.track.data.TrackAppInfo
import com.dz.business.track.data.TrackKV
import com.dz.business.track.events.hive.HiveTE
import com.dz.business.track.utis.TrackEventValidator
import com.dz.foundation.base.manager.task.TaskManager
import com.dz.foundation.base.utils.LogUtil
import com.dz.platform.uplog.UpLogManager
import com.gyf.immersionbar.SupportRequestBarManagerFragment
import org.json.JSONObject

object Tracker {
    fun loginUser(userId: String) {
        SensorTracker.loginUser(userId)
    }

    /**
     * 初始化sdk
     */
    private fun initSdk() {
        SensorTracker.init()
    }

    fun ignoreFragment(fragmentClass: Class<*>?) {
        SensorTracker.ignoreFragment(fragmentClass)
    }

    fun init() {
        UpLogManager.init()
        // SensorTracker.init runs only when dataKey106 is on and the TrackKV flag is still false;
        // setting the flag afterwards keeps this block from running again while the flag stays
        // true.
        if (AppSettings.dataKey106 && !TrackKV.hasClearOldSensorPubProperties) {
            initSdk()
            TrackKV.hasClearOldSensorPubProperties = true
        }
        loginUser(TrackAppInfo.getUserToken())
        setPublicProperties()
        ignoreFragment(SupportRequestBarManagerFragment::class.java)
    }

    fun setPublicProperties() {
        SensorTracker.setPubProperties()
    }

    /**
     * 设置页面标题
     *
     * @param title 页面标题
     */
    fun setViewTitle(view: View, title: String) {
        SensorTracker.setViewTitle(view, title)
    }

    /**
     * The event is turned into JSON inside the task, so the values sent are those the event holds
     * when the task runs.
     */
    fun trackToSensor(trackEvent: TrackEvent) {
        TaskManager.launchTask {
            SensorTracker.trackEventObject(trackEvent)
        }
    }

    /**
     * 使用 TE 事件类进行通用事件上报
     */
    fun trackToHive(trackEvent: TrackEvent) {
        // Events that are not HiveTE are ignored by this method.
        if (trackEvent is HiveTE) {
            TaskManager.launchTask {
                val hiveSDK = HmHiveSDK
                LogUtil.logDebug("HiveSDKTracker", "trackToHive: ${hiveSDK.isSdkEnabled()}")
                if (hiveSDK.isSdkEnabled()) {
                    val jsonObject = trackEvent.toJson()
                    TrackEventValidator.validateTrackJson(jsonObject)
                    // Only these two topics go through trackRealtime; every other topic is sent
                    // with track.
                    if (trackEvent.getTopic() == "hmjc_realtime_log" || trackEvent.getTopic() == "hmjc_user_applist") {
                        hiveSDK.trackRealtime(jsonObject)
                    } else {
                        hiveSDK.track(jsonObject)
                    }
                } else {
                    // Hive SDK 不可用时，转交 TrackEventFactory 处理
                    val jsonObject = trackEvent.toJson()
                    TrackEventValidator.validateTrackJson(jsonObject)
                    TrackEventFactory.getInstance().saveEvent(
                        jsonObject.toString(),
                        trackEvent.getEventCode(),
                        trackEvent.getTopic()
                    )
                }
            }
        }
    }

    fun trackToSensor(eventName: String, jsonObj: JSONObject) {
        // jsonObj is captured by reference, so changes the caller makes before the task runs are
        // included in the report.
        TaskManager.launchTask {
            SensorTracker.trackJsonEvent(eventName, jsonObj)
        }
    }

}
