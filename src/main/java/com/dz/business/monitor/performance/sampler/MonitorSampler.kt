package com.dz.business.monitor.performance.sampler

import com.dz.business.base.data.bean.MonitorConfig
import com.dz.business.monitor.data.MonitorRecord

/**
 * 一类性能指标的采样器：collect 把本次采样写进记录，report 给出采样耗时，
 * alertMessage 在超过配置阈值时给出告警文字（否则为空）。
 */
interface MonitorSampler {
    fun report(): String

    fun collect(record: MonitorRecord)

    fun alertMessage(): String = ""

    fun setConfig(config: MonitorConfig)
}
