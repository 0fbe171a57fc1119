/*
 * Declares a monitoring service that can send collected monitor data on demand and take a new
 * MonitorConfig; callers reach its implementation through serviceInstance.
 */
package com.dz.business.base.monitor

import com.dz.business.base.data.bean.MonitorConfig
import com.dz.foundation.base.service.ServiceRegistry
import com.dz.platform.common.service.ServiceBase

/**
 * 监控服务
 */
interface MonitorService : ServiceBase {

    /**
     * 主动触发发送监控数据
     */
    fun flushMonitor()

    /**
     * 更新配置
     */
    fun updateConfig(config: MonitorConfig)

    companion object {

        // Looked up once in ServiceRegistry when the companion object is first initialised;
        // serviceInstance only returns this stored value.
        private val service: MonitorService  = ServiceRegistry.get(MonitorService::class.java)

        val serviceInstance:MonitorService
            get() = service

    }
}
