/*
 * Binds the OppoPush service to OppoPushManager in ServiceRegistry when the module is created.
 */
package com.dz.platform.push.oppo

import com.dz.foundation.base.module.LibModule
import com.dz.foundation.base.service.ServiceRegistry
import com.dz.platform.push.pushbase.OppoPush

class OppoModule : LibModule() {
    override fun onCreate() {
        ServiceRegistry.instance.bind(OppoPush::class.java,OppoPushManager::class.java)
    }
}
