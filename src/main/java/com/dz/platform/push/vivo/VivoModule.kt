package com.dz.platform.push.vivo

import com.dz.foundation.base.module.LibModule
import com.dz.foundation.base.service.ServiceRegistry
import com.dz.platform.push.pushbase.VivoPush

class VivoModule : LibModule() {
    override fun onCreate() {
        // Makes VivoPushProvider the implementation looked up for VivoPush.
        ServiceRegistry.instance.bind(VivoPush::class.java, VivoPushProvider::class.java)
    }
}
