/*
 * Module router for the watching module, created once through Router when the companion is
 * initialized.
 */
package com.dz.business.base.watching

import com.dz.foundation.router.IModuleRouter
import com.dz.foundation.router.Router

interface WatchingMR: IModuleRouter {
    companion object {
        val router: WatchingMR = Router.getInstance().createModuleRouter(WatchingMR::class.java)
    }
}
