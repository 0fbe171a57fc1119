package com.dz.business.base.utils

/** The channel the app was installed from. */
object ChannelHelper {
    /** The channel code as a number (0 when it is not one). */
    fun getAppChannel(): Int = CommInfoUtil.getChannelCode().toIntOrNull() ?: 0
}
