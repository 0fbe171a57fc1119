package com.dz.business.base.utils

import com.dz.foundation.base.module.AppModule
import com.dz.foundation.base.utils.NetworkUtil

/** Decides whether a subscription switch asks first to turn the system notifications on. */
object PushDialogHelper {

    /** The push-open dialog is shown only while the app's notifications are off. */
    fun shouldShowDialog(checkType: Int): Boolean =
        !NetworkUtil.isNotificationEnabled(AppModule.getApplication())
}
