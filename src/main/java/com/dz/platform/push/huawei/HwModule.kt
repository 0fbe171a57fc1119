/*
 * Binds the HwPush service to HuaweiPushProvider in ServiceRegistry when the module is created.
 */
package com.dz.platform.push.huawei

import com.dz.foundation.base.module.LibModule
import com.dz.foundation.base.service.ServiceRegistry
import com.dz.platform.push.pushbase.HwPush

class HwModule : LibModule() {
    override fun onCreate() {
        ServiceRegistry.instance.bind(HwPush::class.java, HuaweiPushProvider::class.java)
    }
}
