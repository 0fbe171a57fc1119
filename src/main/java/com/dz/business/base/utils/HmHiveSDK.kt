package com.dz.business.base.utils

import com.dz.business.base.data.AppSettings
import com.dz.business.base.network.DomainManager
import com.dz.foundation.base.utils.LogUtil
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/**
 * The big-data ("hive") log channel. While big-data upload is on (AppSettings.bigDataUploadSwitch,
 * set from the server configuration) each event is posted as JSON to the API server's tracking
 * code; realtime reporting is on when the report config says 1.
 */
object HmHiveSDK {
    private const val TRACK_CODE = "9999"
    private val client by lazy { OkHttpClient() }
    private val jsonType = "application/json; charset=utf-8".toMediaType()

    private var initialized = false
    private var reportType = "1"
    private var realtimeConfig = 0
    private var nonRealtimeConfig = 0

    fun init() {
        initialized = true
        updateReportConfig(AppSettings.hiveRealtimeConfig, AppSettings.hiveNonRealtimeConfig)
    }

    fun isSdkEnabled(): Boolean = initialized && AppSettings.bigDataUploadSwitch

    /** The report type: "2" for new users whose big-data upload is off. */
    fun changeReportType(type: String) {
        reportType = type
    }

    fun updateReportConfig(realtime: Int, nonRealtime: Int) {
        realtimeConfig = realtime
        nonRealtimeConfig = nonRealtime
    }

    fun isRealtime(): Boolean = realtimeConfig == 1

    fun isRealTimeLog(): Boolean = isRealtime()

    fun isRealtimeEnabled(): Boolean = isRealtime()

    /** Whether events carry their topic, which the channel sorts them by. */
    fun isTopicEnabled(): Boolean = isSdkEnabled()

    /** This program is the hmjc app (topics hmjc_*). */
    fun isHmjc(): Boolean = true

    fun track(json: JSONObject) = upload(json)

    fun trackRealtime(json: JSONObject) = upload(json)

    private fun upload(json: JSONObject) {
        json.put("reportType", reportType)
        val request = Request.Builder()
            .url(DomainManager.getBaseUrl() + "/" + TRACK_CODE)
            .post(json.toString().toRequestBody(jsonType))
            .build()
        try {
            client.newCall(request).execute().close()
        } catch (e: Exception) {
            LogUtil.logError("HmHiveSDK", "upload failed: ${e.message}")
        }
    }
}
