package com.dz.business.welfare

import com.dz.business.base.welfare.WelfareService
import com.dz.foundation.base.module.LibModule
import com.dz.foundation.base.service.ServiceRegistry

class WelfareModule : LibModule() {
    override fun onCreate() {
        // WelfareMSImpl serves both welfare service interfaces.
        ServiceRegistry.register(WelfareMS::class.java, WelfareMSImpl::class.java)
        ServiceRegistry.register(WelfareService::class.java, WelfareMSImpl::class.java)
    }
}
