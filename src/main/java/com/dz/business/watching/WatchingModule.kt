package com.dz.business.watching

import com.dz.business.base.watching.WatchingFragmentService
import com.dz.foundation.base.module.LibModule
import com.dz.foundation.base.service.ServiceRegistry

/** The watching module: binds the watching tab's page service. */
class WatchingModule : LibModule() {
    override fun onCreate() {
        ServiceRegistry.register(WatchingFragmentService::class.java, WatchingMSImpl::class.java)
    }
}
