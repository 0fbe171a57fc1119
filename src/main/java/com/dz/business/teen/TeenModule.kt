package com.dz.business.teen

import com.dz.business.base.teen.TeenMR
import com.dz.business.base.teen.TeenModeService
import com.dz.business.teen.ui.compoment.TeenModeDialogComp
import com.dz.business.teen.ui.page.EnterTeenActivity
import com.dz.business.teen.ui.page.GrievanceResetActivity
import com.dz.business.teen.ui.page.PreventIndulgenceActivity
import com.dz.business.teen.ui.page.TeenModeActivity
import com.dz.business.teen.ui.page.TeenPasswordActivity
import com.dz.foundation.base.module.LibModule
import com.dz.foundation.base.service.ServiceRegistry
import com.dz.foundation.router.Router

class TeenModule : LibModule() {
    override fun onCreate() {
        // Callers of TeenModeService get TeenMSImpl; each teen route opens its page.
        ServiceRegistry.register(TeenModeService::class.java, TeenMSImpl::class.java)
        Router.register(TeenMR.instance.teenMode(), TeenModeActivity::class.java)
        Router.register(TeenMR.instance.enterTeen(), EnterTeenActivity::class.java)
        Router.register(TeenMR.instance.teenSetPassword(), TeenPasswordActivity::class.java)
        Router.register(TeenMR.instance.preventIndulgence(), PreventIndulgenceActivity::class.java)
        Router.register(TeenMR.instance.grievanceReset(), GrievanceResetActivity::class.java)
        Router.register(TeenMR.instance.teenModeDialog(), TeenModeDialogComp::class.java)
    }
}
