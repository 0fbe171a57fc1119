package com.dz.business.welfare

import com.dz.business.base.welfare.WelfareService
import com.dz.foundation.base.module.LibModule
import com.dz.foundation.base.service.ServiceRegistry

class WelfareModule : LibModule() {
    override fun onCreate() {
        // One WelfareMSImpl serves both welfare service interfaces (its offline package download runs once at a time).
        ServiceRegistry.register(WelfareMS::class.java, WelfareMSImpl::class.java)
        ServiceRegistry.registerInstance(WelfareService::class.java, ServiceRegistry.get(WelfareMS::class.java) as WelfareService)
    }
}
