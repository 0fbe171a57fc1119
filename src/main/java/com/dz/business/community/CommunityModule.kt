package com.dz.business.community

import com.dz.business.base.community.CommunityMS
import com.dz.foundation.base.module.LibModule
import com.dz.foundation.base.service.ServiceRegistry

/** The community module: its service (CommunityMSImpl). */
class CommunityModule : LibModule() {
    override fun onCreate() {
        ServiceRegistry.register(CommunityMS::class.java, CommunityMSImpl::class.java)
    }
}
