package com.dz.business.splash.utils

import com.dz.foundation.base.utils.AppLifecycleMonitor

/** Once the AB config has loaded: the cache-size monitor waits for the app's next background. */
internal object HmAbInitCallback : () -> Unit {
    override fun invoke() {
        AppLifecycleMonitor.register("cacheSizeMonitor", CacheMonitorActivityCallback())
    }
}
