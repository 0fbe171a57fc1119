package com.dz.business.base

import com.dz.business.base.api.BBasePushCommService
import com.dz.business.base.personal.PersonalServiceImpl
import com.dz.business.base.ui.component.AlertDialogComp
import com.dz.business.base.ui.component.CommonAlertDialogComp
import com.dz.business.base.ui.component.CommonButtonDialogComp
import com.dz.business.base.ui.component.CommonImageDialogComp
import com.dz.business.base.ui.component.FlutterDialogComp
import com.dz.business.base.ui.component.PushOpenDialogComp
import com.dz.foundation.base.module.LibModule
import com.dz.foundation.base.service.ServiceRegistry
import com.dz.foundation.router.Router

/** The base module: binds the common dialogs of [BBaseMR] to their components and the push service. */
class BBaseModule : LibModule() {
    override fun onCreate() {
        val baseMr = BBaseMR.get()
        Router.register(baseMr.alertDialog(), AlertDialogComp::class.java)
        Router.register(baseMr.pushOpenDialog(), PushOpenDialogComp::class.java)
        Router.register(baseMr.commonAlertDialog(), CommonAlertDialogComp::class.java)
        Router.register(baseMr.commonButtonDialog(), CommonButtonDialogComp::class.java)
        Router.register(baseMr.commonImageDialog(), CommonImageDialogComp::class.java)
        Router.register(baseMr.flutterDialog(), FlutterDialogComp::class.java)
        ServiceRegistry.register(BBasePushCommService::class.java, PersonalServiceImpl::class.java)
    }
}
