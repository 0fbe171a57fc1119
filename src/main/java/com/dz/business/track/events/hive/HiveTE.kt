/*
 * Base class for Hive tracking events: it assembles the upload payload and sends it off the
 * calling thread. buildBaseParams fills a fresh map with app, device and screen fields. It then
 * attaches the event's own params as omap, after adding login state, channel type and trigger time
 * to that same map, and attaches extras as qmap. Subclasses override getEventCode and toJson;
 * track hands the event to Tracker on a background task.
 */
package com.dz.business.track.events.hive

import com.dz.business.base.data.AppSettings
import com.dz.business.base.utils.HmHiveSDK
import com.dz.business.track.base.TrackEvent
import com.dz.business.track.data.TrackAppInfo
import com.dz.business.track.tracker.Tracker
import com.dz.foundation.base.manager.task.TaskManager
import com.dz.foundation.base.module.AppModule
import com.dz.foundation.base.utils.ScreenUtil
import com.dz.foundation.base.utils.ThemeStyleHelper
import org.json.JSONObject

/**
 * Hive 数据事件父类
 */
open class HiveTE : TrackEvent() {

    /**
     * Default event code, 103. It is reported under "tag" by buildBaseParams; HiveAppViewScreenTE
     * overrides it to 703.
     */
    open fun getEventCode(): Int = 103

    /**
     * The default is empty, and buildBaseParams does not call getTopic. Its topic entry is a fixed
     * string gated only by HmHiveSDK.isTopicEnabled.
     */
    open fun getTopic(): String = ""

    override fun toJson(): JSONObject {
        val mapData = buildBaseParams()
        mapData["event"] = eventName
        return JSONObject(mapData)
    }

    /**
     * The upload runs inside a TaskManager task, so track returns at once and the event is
     * serialized later on that task.
     */
    override fun track() {
        TaskManager.launchTask {
            Tracker.trackToHive(this@HiveTE)
        }
    }

    /**
     * 构建omap公共参数
     */
    fun addExtraInfo(mapData: HashMap<String, Any?>): HashMap<String, Any?> {
        // Any exception while reading these values is only printed. The map still goes out with
        // whichever entries were set before the failure.
        try {
            val appInfo = TrackAppInfo
            mapData["trigger_time"] = appInfo.getServerTime()
            mapData["isLogin"] = AppSettings.isLogin()
            mapData["nowChType"] = AppSettings.getNowChType()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return mapData
    }

    fun buildBaseParams(): HashMap<String, Any?> {
        val mapData: HashMap<String, Any?> = HashMap<String, Any?>()
        //application
        val appModule = AppModule
        mapData["appVer"] = appModule.getAppVersionName()
        mapData["domain"] = "34"
        mapData["pname"] = appModule.getPackageName()
        //app
        val appInfo = TrackAppInfo
        mapData["name"] = appInfo.getAppChannel()
        mapData["channelCode"] = appInfo.platform
        mapData["brand"] = appInfo.brand
        mapData["model"] = appInfo.getDeviceModel()
        mapData["ptx"] = "2"
        mapData["utdid"] = appInfo.getAccountId()
        mapData["userId"] = appInfo.getUserToken()
        mapData["t"] = appInfo.getAppVersionName()
        mapData["tag"]=getEventCode()
        if (HmHiveSDK.isTopicEnabled()) {
            mapData["topic"] = "hmjc_nonrealtime_log"
        }
        mapData["osvc"] = ThemeStyleHelper.getOsVersionCode()
        mapData["osvn"] = appInfo.getOsVersion()
        //屏幕参数
        val screenUtil = ScreenUtil
        mapData["scw"] = screenUtil.getScreenWidth()
        mapData["sch"] = screenUtil.getScreenHeight()
        //检查OMap信息
        val omap = params
        // The map passed in is params itself, so addExtraInfo writes trigger_time, isLogin and
        // nowChType into the event's own params. Each build overwrites the trigger_time and
        // nowChType that fillFromNode may have set.
        mapData["omap"] = addExtraInfo(omap)
        //检查QMap信息
        val qmap = extras
        // The qmap entry is left out entirely when extras is empty.
        if (qmap.isNotEmpty()) {
            mapData["qmap"] = qmap
        }
        return mapData
    }

    companion object
}
