package com.dz.business.base.flutter

import com.dz.foundation.base.service.ServiceRegistry
import com.dz.platform.common.service.ServiceBase

interface FlutterService : ServiceBase {

    /**
     * The params map is sent together with the event name.
     */
    fun sendEvent(event: String, params: Map<String, Any>)

    companion object {
        val service = ServiceRegistry.get(FlutterService::class.java)
    }
}
