package com.dz.business.bcommon

import com.dz.business.base.bcommon.CommonPopupManager
import com.dz.business.base.widget.WidgetService
import com.dz.business.widget.WidgetServiceImpl
import com.dz.foundation.base.module.LibModule
import com.dz.foundation.base.service.ServiceRegistry

class BCommonModule : LibModule() {
    override fun onCreate() {
        ServiceRegistry.register(CommonPopupManager::class.java, CommonServiceImpl::class.java)
        ServiceRegistry.register(WidgetService::class.java, WidgetServiceImpl::class.java)
    }
}
