package com.dz.business.base.theatre

import androidx.fragment.app.Fragment
import com.dz.foundation.base.service.ServiceRegistry
import com.dz.platform.common.service.ServiceBase

/**
 * Both fragments are nullable and must be checked before use.
 */
interface TheatreTabService : ServiceBase {
    fun getHomeFragment(): Fragment?

    fun getTabFragment(): Fragment?

    companion object TheatreTabServiceHolder {
        // Resolved once at holder initialisation and shared afterwards; null while no style module is bound.
        private val sService: TheatreTabService? = ServiceRegistry.getService(
            TheatreTabService::class.java
        )
        val service: TheatreTabService
            get() = sService!!

        fun get(): TheatreTabService? = sService

        @get:JvmName("instanceService")
        val instance: TheatreTabService?
            get() = sService
    }
}
