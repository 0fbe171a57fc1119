/*
 * Declares the notification service and resolves its implementation from ServiceRegistry when the
 * companion is first loaded.
 */
package com.dz.business.base.notification

import android.content.Context
import com.dz.business.base.data.bean.CommonConfigBean
import com.dz.foundation.base.service.ServiceRegistry
import com.dz.platform.common.service.ServiceBase

interface NotificationService : ServiceBase {

    fun register(context: Context)
    fun showNotification(context: Context, notificationId: Int, message: String)
    fun cancelNotification(context: Context, notificationId: Int)
    fun isNotificationEnabled(): Boolean
    fun clearAll()
    fun updateConfig(config: CommonConfigBean)

    companion object NotificationServiceHolder {
        val service: NotificationService = ServiceRegistry.get(NotificationService::class.java)

        /** The same service under the other names its callers use. */
        fun getInstance(): NotificationService? = service

        // The JVM getter is renamed to instanceService because the default name, getInstance,
        // would clash with the function above. Both return the same object as service.
        @get:JvmName("instanceService")
        val instance: NotificationService?
            get() = service
    }
}
