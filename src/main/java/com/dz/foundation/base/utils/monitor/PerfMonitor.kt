package com.dz.foundation.base.utils.monitor

/** The measured scenes by name (see PageMonitorManager). */
object PerfMonitor {
    @JvmStatic fun get(name: String): MonitorEvent = PageMonitorManager.getMonitor(name)
    @JvmStatic fun getInstance(name: String): MonitorEvent = get(name)
    @JvmStatic fun task(name: String): MonitorEvent = get(name)
    @JvmStatic fun scene(name: String): MonitorEvent = get(name)
}
