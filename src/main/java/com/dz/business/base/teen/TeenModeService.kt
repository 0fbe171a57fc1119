/*
 * Declares the teen-mode service contract, with a holder that fetches its implementation from
 * ServiceRegistry once, when the holder initialises.
 */
package com.dz.business.base.teen

import androidx.fragment.app.Fragment
import com.dz.business.base.data.bean.TeenConfigVo
import com.dz.business.base.teen.intent.TeenDialogIntent
import com.dz.foundation.base.service.ServiceRegistry
import com.dz.platform.common.service.ServiceBase

interface TeenModeService : ServiceBase {
    val isTeenMode: Boolean

    val teenFragment: Fragment?

    fun refreshTeenMode()

    fun createTeenDialog(shareSessionId: String?): TeenDialogIntent?

    fun applyConfig(teenConfigVo: TeenConfigVo?, isJump: Boolean)

    fun exitTeenMode()

    companion object TeenModeServiceHolder {
        private val sService: TeenModeService? = ServiceRegistry.getService(
            TeenModeService::class.java
        )
        // Throws NullPointerException when no implementation was registered; use the nullable
        // instance (instanceService from Java) to check first.
        val service: TeenModeService
            get() = sService!!

        @get:JvmName("instanceService")
        val instance: TeenModeService?
            get() = sService
    }
}
