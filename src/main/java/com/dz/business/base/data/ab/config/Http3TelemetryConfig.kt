package com.dz.business.base.data.ab.config

import com.dz.business.base.data.bean.BaseBean

/**
 * @param enabled 是否开启采样埋点, 默认关闭
 * @param sampleRatePercent 采样比例（0..100）
 * @param apiAllowList Host 白名单
 *
* @constructor Create empty Http 3 telemetry config
*/
data class Http3TelemetryConfig(
    val enabled: Boolean = false,
    val sampleRatePercent: Int = 0,
    val apiAllowList: Set<String>? = null
) : BaseBean()
