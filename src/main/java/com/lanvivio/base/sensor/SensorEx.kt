package com.lanvivio.base.sensor

import com.lanvivio.base.util.uploadSensor

/**
 * 冷启动广告 SDK 阶段耗时上报（AdSDKStart）
 */
fun reportAdSdkStart(userType: String?, stage: String, costMs: Long, extra: Map<String, Any?>?) {
    val props = HashMap<String, Any?>()
    props["user_type"] = userType
    props["stage"] = stage
    props["cost_ms"] = costMs
    extra?.let { props.putAll(it) }
    uploadSensor("AdSDKStart", props)
}
