/*
 * Binds the HonorPush service to HonorPushProvider when the module is created, so lookups through
 * ServiceRegistry get this provider.
 */
package com.dz.platform.push.honor

import com.dz.foundation.base.module.LibModule
import com.dz.foundation.base.service.ServiceRegistry
import com.dz.platform.push.pushbase.HonorPush

class HonorModule : LibModule() {
    override fun onCreate() {
        ServiceRegistry.instance.bind(HonorPush::class.java,HonorPushProvider::class.java)
    }

    override fun getPriority(): Int = 2
}
