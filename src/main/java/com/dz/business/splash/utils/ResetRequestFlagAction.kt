/*
 * A no-argument action that resets the request flag in AppSettings to 0.
 */
package com.dz.business.splash.utils

import com.dz.business.base.data.AppSettings

internal object ResetRequestFlagAction : kotlin.Function0<kotlin.Unit> {
    override fun invoke() {
        AppSettings.instance.setRequestFlag(0)
    }
}
