package com.dz.foundation.base.utils

/**
 * Build-time log switch: the system property "dz.log.silent" set to true silences logging.
 */
object EnvironmentFlags {
    @JvmStatic
    fun isLogSilent(): Boolean = System.getProperty("dz.log.silent")?.toBoolean() ?: false
}
