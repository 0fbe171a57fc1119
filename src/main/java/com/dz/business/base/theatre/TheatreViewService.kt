package com.dz.business.base.theatre

import androidx.fragment.app.Fragment
import com.dz.foundation.base.service.ServiceRegistry
import com.dz.platform.common.service.ServiceBase

/**
 * Fragments may be null, so callers must check before attaching them.
 */
interface TheatreViewService : ServiceBase {
    val homeFragment: Fragment?

    val secondaryFragment: Fragment?

    fun refreshView()

    companion object TheatreViewServiceHolder {
        // Looked up once, when the holder is first touched, then reused; null while no theatre module is bound.
        private val sService: TheatreViewService? = ServiceRegistry.getService(
            TheatreViewService::class.java
        )
        val service: TheatreViewService
            get() = sService!!

        fun get(): TheatreViewService? = sService

        @get:JvmName("instanceService")
        val instance: TheatreViewService?
            get() = sService
    }
}
