package com.lanvivio

/**
 * 宿主提供的配置开关
 */
interface HostConfigGetter {
    fun isInterceptQuickApp(): Boolean
}
