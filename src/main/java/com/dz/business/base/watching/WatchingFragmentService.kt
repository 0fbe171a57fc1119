/*
 * Looks up the watching fragment service once, when the companion is initialized. The service
 * getter then fails with a null-pointer exception if nothing was registered.
 */
package com.dz.business.base.watching

import androidx.fragment.app.Fragment
import com.dz.foundation.base.service.ServiceRegistry
import com.dz.platform.common.service.ServiceBase

interface WatchingFragmentService: ServiceBase {
    fun getWatchingFragment(): Fragment

    companion object{
        private val sService: WatchingFragmentService? = ServiceRegistry.get(WatchingFragmentService::class.java)

        val service: WatchingFragmentService
            get() = sService!!
    }
}
