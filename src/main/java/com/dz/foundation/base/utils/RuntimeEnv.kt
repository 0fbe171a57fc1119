package com.dz.foundation.base.utils

/**
 * Run-time log switch: the environment variable DZ_LOG_SILENT set to true silences logging.
 */
object RuntimeEnv {
    @JvmStatic
    fun isLogSilent(): Boolean = System.getenv("DZ_LOG_SILENT")?.toBoolean() ?: false
}
