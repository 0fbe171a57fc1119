package com.dz.business.base.utils

import cn.shuzilm.core.Main
import com.dz.business.base.data.AppSettings
import com.dz.foundation.base.module.AppModule

/**
 * The device's OAID as the app keeps it (AppSettings.oaid, stored when the OAID SDK answers), and
 * the Shumeng device id.
 */
object OaidUtil {
    val instance: OaidUtil get() = this

    @JvmStatic
    fun getOaid(): String = AppSettings.oaid

    /** The stored OAID, null when there is none. */
    @JvmStatic
    fun getValue(): String? = AppSettings.oaid.ifEmpty { null }

    @JvmStatic
    fun clearOaid() {
        AppSettings.oaid = ""
    }

    /** The Shumeng SDK's device id (the SDK answers on the calling thread). */
    fun getShumengOaid(): String? {
        var id: String? = null
        Main.getOpenAnmsID(AppModule.getApplication()) { id = it }
        return id
    }
}
