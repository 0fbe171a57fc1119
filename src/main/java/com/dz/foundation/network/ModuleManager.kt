package com.dz.foundation.network

import java.util.concurrent.ConcurrentHashMap

/** The API of a module, made once per interface (see DzNetWorkManager.getApi). */
object ModuleManager {
    private val services = ConcurrentHashMap<Class<*>, Any>()

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T : NetworkApi> getService(api: Class<T>): T? =
        services.getOrPut(api) { DzNetWorkManager.getApi(api) } as T?
}
