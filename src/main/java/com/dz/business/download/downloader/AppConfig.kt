package com.dz.business.download.downloader

import com.dz.foundation.base.service.ServiceRegistry

/** The downloader's pluggable parts, by type, as the modules register them (null: none registered). */
object AppConfig {
    inline fun <reified T> get(): T? = ServiceRegistry.get(T::class.java)
}
