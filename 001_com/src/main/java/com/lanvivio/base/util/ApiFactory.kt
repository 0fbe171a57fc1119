package com.lanvivio.base.util

import com.lanvivio.base.api.sky.SkyApi

/**
 * 渠道接入的注册表：按接口类型登记实现，按接口取实现。
 */
object ApiFactory {
    private val impls = LinkedHashMap<Class<out SkyApi>, SkyApi>()

    @JvmStatic
    @Synchronized
    fun <T : SkyApi> register(apiClass: Class<T>, impl: T) {
        impls[apiClass] = impl
    }

    @JvmStatic
    @Synchronized
    fun <T : SkyApi> getApiImpl(apiClass: Class<T>): T? = apiClass.cast(impls[apiClass])

    @JvmStatic
    @Synchronized
    fun all(): List<SkyApi> = impls.values.toList()
}
