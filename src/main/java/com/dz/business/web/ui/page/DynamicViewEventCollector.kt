/*
 * Filters a flow of untyped values, passing only DynamicViewEvent instances to the downstream
 * collector and dropping everything else, including null.
 */
package com.dz.business.web.ui.page

import com.dz.business.base.livedata.DynamicViewEvent
import kotlinx.coroutines.flow.FlowCollector

/**
 * 动态视图事件收集器
 * 职责：只处理 DynamicViewEvent 类型事件，其他事件忽略
 */
class DynamicViewEventCollector(
    private val downstream: FlowCollector<DynamicViewEvent>
) : FlowCollector<Any?> {

    /**
     * Awaits the downstream emit inline, so upstream waits for each forwarded event.
     */
    override suspend fun emit(event: Any?) {
        // 类型过滤：只处理 DynamicViewEvent
        if (event is DynamicViewEvent) {
            // 转发给下游处理器
            downstream.emit(event)
        }
        // 其他类型事件：在此被忽略
    }
}
