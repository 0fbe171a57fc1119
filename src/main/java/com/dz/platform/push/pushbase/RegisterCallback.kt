/*
 * Channels report each obtained registration id or failure, tagged with their push type.
 */
package com.dz.platform.push.pushbase

/**
 * 各推送通道的回调接口
 */
interface RegisterCallback {
    fun onReceiveRegisterId(pushType: String, cid: String)
    fun onError(pushType: String, message: String)
}
