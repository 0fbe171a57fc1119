package com.dz.business.notification.utils

import androidx.core.app.NotificationManagerCompat
import com.dz.foundation.base.module.AppModule

/**
 * 系统通知开关。
 */
object NotificationSwitchUtils {

    fun isEnabled(): Boolean =
        NotificationManagerCompat.from(AppModule.getApplication()).areNotificationsEnabled()
}
