package com.dz.business.recharge

import com.dz.business.base.recharge.RechargeMR
import com.dz.foundation.base.module.LibModule
import com.dz.foundation.router.Router

/**
 * Stand-in for the recharge module, which is not in the tree: it registers the one route that code opens,
 * `recharge`, on the billing stand-in's page [RechargeActivity]. The other RechargeMR routes have no caller.
 */
class RechargeModule : LibModule() {
    override fun onCreate() {
        Router.register(RechargeMR.get().recharge(), RechargeActivity::class.java)
    }
}
