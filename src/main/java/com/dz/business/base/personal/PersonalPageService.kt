/*
 * Describes the personal page's fragment and its view state (tab index, header height, login,
 * visibility, refresh and red-dot flags) as a service found through ServiceRegistry.
 */
package com.dz.business.base.personal

import androidx.fragment.app.Fragment
import com.dz.business.base.ui.BaseFragment
import com.dz.foundation.base.service.ServiceRegistry
import com.dz.platform.common.service.ServiceBase

interface PersonalPageService : ServiceBase {

    val fragment: Fragment

    val selectedTabIndex: Int
    val headerHeight: Int

    val isLogin: Boolean
    val isPageVisible: Boolean
    val isRefreshing: Boolean

    val baseFragment: BaseFragment<*, *>

    val isShowRedDot: Boolean

    //页面实现类
    companion object {
        /**
         * Looked up once at companion initialization, whereas get() queries
         * ServiceRegistry.getService on every call and does not reuse this value.
         */
        val service: PersonalPageService? =
            ServiceRegistry.obtainPlatformService(PersonalPageService::class.java)

        /** The bound implementation, or null while none is bound. */
        fun get(): PersonalPageService? = ServiceRegistry.getService(PersonalPageService::class.java)
    }
}
