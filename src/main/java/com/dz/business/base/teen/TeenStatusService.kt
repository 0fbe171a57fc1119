package com.dz.business.base.teen

import com.dz.foundation.base.service.ServiceRegistry
import com.dz.platform.common.service.ServiceBase

interface TeenStatusService : ServiceBase {
    /**
     * Status is a plain Int whose meaning is left to the implementation.
     */
    fun getTeenStatus(): Int

    companion object TeenStatusServiceHolder {
        /**
         * Looked up once at holder initialisation; every caller gets the same instance (null while no
         * style module is bound).
         */
        private val sService: TeenStatusService? = ServiceRegistry.getService(
            TeenStatusService::class.java
        )
        val service: TeenStatusService
            get() = sService!!

        fun get(): TeenStatusService? = sService
    }
}
