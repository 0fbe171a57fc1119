/*
 * Filters a flow of non-null values down to WelfareLoadStatus instances for the downstream
 * collector, dropping all others.
 */
package com.dz.business.web.ui.page

import com.dz.business.web.data.WelfareLoadStatus
import kotlinx.coroutines.flow.FlowCollector

/**
 * 福利页加载状态收集器
 * 职责：只处理 WelfareLoadStatus 类型事件，其他事件忽略
 */
class WelfareLoadStatusCollector(
    private val downstream: FlowCollector<WelfareLoadStatus>
) : FlowCollector<Any> {

    /**
     * Awaits the downstream emit inline, so upstream waits for each forwarded status.
     */
    override suspend fun emit(value: Any) {
        // 类型过滤：只处理 WelfareLoadStatus
        if (value is WelfareLoadStatus) {
            // 转发给下游处理器
            downstream.emit(value)
        }
        // 其他类型事件：在此被忽略
    }
}
