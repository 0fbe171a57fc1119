package com.dz.business.home

import com.dz.business.base.home.HomeMR
import com.dz.business.base.home.HomeService
import com.dz.business.base.ui.component.AlertDialogComp
import com.dz.business.home.ui.component.FollowTipDialogComp
import com.dz.foundation.base.module.LibModule
import com.dz.foundation.base.service.ServiceRegistry
import com.dz.foundation.router.Router

/** The home module: its service (HomeMSImpl), and binds the home routes to their pages. */
class HomeModule : LibModule() {
    override fun onCreate() {
        ServiceRegistry.register(HomeService::class.java, HomeMSImpl::class.java)
        Router.register(HomeMR.get().followTipDialog(), FollowTipDialogComp::class.java)
        Router.register(HomeMR.get().favoriteDialog(), AlertDialogComp::class.java)
    }
}
