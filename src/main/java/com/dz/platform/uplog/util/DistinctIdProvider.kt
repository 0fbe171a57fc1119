package com.dz.platform.uplog.util

import com.dz.platform.uplog.SensorsLogger

/** The analytics id of this install, sent with a login. */
object DistinctIdProvider {
    fun distinctId(): String = SensorsLogger.distinctId()
}
