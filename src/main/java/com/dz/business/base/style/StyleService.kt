package com.dz.business.base.style

import android.content.Context
import com.dz.foundation.base.service.ServiceRegistry
import com.dz.foundation.ui.view.tabbar.commonnavigator.indicators.ArcPagerIndicator
import com.dz.platform.common.service.ServiceBase

/**
 * Style switches exposed as a service; the implementation comes from the registry, not this
 * interface.
 */
interface StyleService : ServiceBase {
    val isArcStyle: Boolean

    fun createArcIndicator(context: Context?): ArcPagerIndicator?

    companion object StyleServiceHolder {
        // Looked up once, when the holder is first touched; later calls reuse that instance (null while no style module is bound).
        private val sService: StyleService? = ServiceRegistry.getService(
            StyleService::class.java
        )
        val service: StyleService
            get() = sService!!

        @get:JvmName("instanceService")
        val instance: StyleService?
            get() = sService
    }
}
