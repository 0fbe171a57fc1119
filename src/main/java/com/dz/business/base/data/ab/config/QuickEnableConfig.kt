package com.dz.business.base.data.ab.config

import com.dz.business.base.data.bean.BaseBean

/**
 * @param enable 是否启用 QUIC（基础开关）
 * @param hostWhiteList 白名单（Host 列表）
 * @param skipRetryOnCronetNetError 是否在 Cronet 网络错误时跳过重试
 * @param enableCronetStaleDns 是否开启 Cronet 的 STALE DNS 动态调优
 *
* @constructor Create empty Http3 switch config
*/
data class QuickEnableConfig(
    var enable: Boolean = false,
    val hostWhiteList: Map<String, Boolean>? = null,
    val skipRetryOnCronetNetError: Boolean = false,
    val enableCronetStaleDns: Boolean = false,
    /**
     * 是否启用 HTTPDNS 解析，默认开启
     */
    val enableHttpDNS: Boolean = true,
    /** HTTP/3 采样与分域控制 */
    val http3Telemetry: Http3TelemetryConfig? = null
) : BaseBean()
