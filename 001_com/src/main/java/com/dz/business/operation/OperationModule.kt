package com.dz.business.operation

import com.dz.business.base.operation.OperationService
import com.dz.foundation.base.module.LibModule
import com.dz.foundation.base.service.ServiceRegistry

class OperationModule : LibModule() {
    override fun onCreate() {
        ServiceRegistry.register(OperationService::class.java, OperationMSImpl::class.java)
    }
}
