package com.dz.foundation.base.utils.monitor

/** The measured scenes by name (see PageMonitorManager). */
object PerfMonitorManager {
    @JvmStatic
    fun get(name: String): MonitorEvent = PageMonitorManager.getMonitor(name)
}
