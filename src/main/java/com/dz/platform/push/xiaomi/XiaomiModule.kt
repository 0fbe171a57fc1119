package com.dz.platform.push.xiaomi

import com.dz.foundation.base.module.LibModule
import com.dz.foundation.base.service.ServiceRegistry
import com.dz.platform.push.pushbase.MiPush

class XiaomiModule : LibModule() {
    override fun onCreate() {
        // Makes XiaomiPushProvider the implementation looked up for MiPush.
        ServiceRegistry.instance.bind(MiPush::class.java, XiaomiPushProvider::class.java)
    }
}
