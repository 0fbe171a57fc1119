package com.lanvivio.base.util

/**
 * 宿主的埋点通道：SDK 事件交给宿主上报。
 */
interface SensorLog {
    fun onUpload(event: String, properties: Map<String, Any?>)
}

internal var sensorLog: SensorLog? = null

fun uploadSensor(event: String, properties: Map<String, Any?>) {
    sensorLog?.onUpload(event, properties)
}

fun uploadSentryLog(throwable: Throwable?) {
    if (throwable != null) sentryLogger?.onSentryLog(throwable)
}

@JvmName("uploadSentryLogOf")
fun Throwable.uploadSentryLog() = uploadSentryLog(this)
