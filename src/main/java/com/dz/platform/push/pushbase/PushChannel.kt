package com.dz.platform.push.pushbase

import android.content.Context

import com.vivo.push.util.VivoPushException

/**
 * 推送通道的顶级接口
 */
interface PushChannel {

    /**
     * 注册推送
     */
    @Throws(VivoPushException::class)
    fun register(context: Context)

    /**
     * 是否支持当前的pushChannel
     */
    fun isSupported(context: Context): Boolean

    /**
     * 设置各推送通道获取token回调接口
     */
    fun setCallback(callback: RegisterCallback)
}
