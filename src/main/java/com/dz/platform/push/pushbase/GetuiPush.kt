package com.dz.platform.push.pushbase

/**
 * 个推推送
 */
interface GetuiPush : PushChannel {

    /**
     * 获取个推clientId
     */
    val clientId: String?
}
