/*
 * Handles a failed invite code request by reapplying the theme to the application context when one
 * exists; the exception itself is ignored.
 */
package com.dz.business.splash.utils

import com.dz.foundation.base.utils.ThemeStyleHelper
import com.dz.foundation.network.requester.RequestException
import com.therouter.getApplicationContext

internal object InviteCodeErrorHandler : (RequestException) -> Unit {
    override fun invoke(it: RequestException) {
        getApplicationContext()?.let { mContext ->
            ThemeStyleHelper.applyTheme(mContext)
        }
    }
}
