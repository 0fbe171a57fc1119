package com.dz.business.bcommon

import com.dz.business.base.bcommon.CommonPopupManager
import com.dz.foundation.base.module.LibModule
import com.dz.foundation.base.service.ServiceRegistry

class BCommonModule : LibModule() {
    override fun onCreate() {
        ServiceRegistry.register(CommonPopupManager::class.java, CommonServiceImpl::class.java)
    }
}
