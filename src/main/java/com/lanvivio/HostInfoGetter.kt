package com.lanvivio

/**
 * 宿主应用信息
 */
interface HostInfoGetter {
    fun getHostVersionCode(): Int

    fun getHostVersionName(): String

    fun getHostPackageName(): String

    fun getPlanId(): String

    fun getUserAgent(): String
}
