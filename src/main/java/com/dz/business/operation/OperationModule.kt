package com.dz.business.operation

import com.dz.business.base.operation.OperationMR
import com.dz.business.base.operation.OperationService
import com.dz.business.operation.ui.OperationDialogComp
import com.dz.foundation.base.module.LibModule
import com.dz.foundation.base.service.ServiceRegistry
import com.dz.foundation.router.Router

class OperationModule : LibModule() {
    override fun onCreate() {
        ServiceRegistry.register(OperationService::class.java, OperationMSImpl::class.java)
        val operationMr = OperationMR.get()
        Router.register(operationMr.operationDialog(), OperationDialogComp::class.java)
        Router.register(operationMr.operationNewRecommendDialog(), OperationDialogComp::class.java)
        Router.register(operationMr.operationShortUserDialog(), OperationDialogComp::class.java)
        Router.register(operationMr.reservationReleaseDialog(), OperationDialogComp::class.java)
    }
}
