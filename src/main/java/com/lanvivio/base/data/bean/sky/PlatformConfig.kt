package com.lanvivio.base.data.bean.sky

/**
 * 服务端下发的渠道应用配置：渠道类型、渠道应用 id 和 key。
 */
data class PlatformConfig(val chnType: String?, val appId: String?, val appKey: String?)
