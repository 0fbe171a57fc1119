package com.dz.business.base.flutter

import com.dz.foundation.base.service.ServiceRegistry
import com.dz.platform.common.service.ServiceBase

interface FlutterService : ServiceBase {

    /**
     * The params map is sent together with the event name.
     */
    fun sendEvent(event: String, params: Map<String, Any>)

    companion object {
        val service: FlutterService? = ServiceRegistry.get(FlutterService::class.java)

        /** The same service under the other name its callers use. */
        fun get(): FlutterService? = service
    }
}
