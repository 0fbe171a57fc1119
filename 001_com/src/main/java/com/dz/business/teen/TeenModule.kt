package com.dz.business.teen

import com.dz.business.base.teen.TeenMR
import com.dz.business.base.teen.TeenModeService
import com.dz.business.teen.ui.page.TeenModeActivity
import com.dz.foundation.base.module.LibModule
import com.dz.foundation.base.service.ServiceRegistry
import com.dz.foundation.router.Router

class TeenModule : LibModule() {
    override fun onCreate() {
        // Callers of TeenModeService get TeenMSImpl; the teen-mode route opens TeenModeActivity.
        ServiceRegistry.register(TeenModeService::class.java, TeenMSImpl::class.java)
        Router.register(TeenMR.instance.teenMode(), TeenModeActivity::class.java)
    }
}
