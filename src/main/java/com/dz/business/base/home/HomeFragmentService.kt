/*
 * Gives access to the home fragment and its visibility through one implementation that
 * ServiceRegistry looks up when the companion is first used.
 */
package com.dz.business.base.home

import androidx.fragment.app.Fragment
import com.dz.foundation.base.service.ServiceRegistry
import com.dz.platform.common.service.ServiceBase

/**
 * 首页Fragment service
 */
interface HomeFragmentService : ServiceBase {

    /**
     * The result is nullable, so callers must handle the case where there is no fragment.
     */
    fun getHomeFragment(): Fragment?

    fun isVisible(): Boolean


    companion object {
        /**
         * 获取【首页】Fragment 的 service 对象
         */
        val service: HomeFragmentService = ServiceRegistry.getService(
            HomeFragmentService::class.java
        )
    }
}
