/*
 * Exposes a flow of arbitrary values as a flow of DynamicViewEvent.
 */
package com.dz.business.web.ui.page

import com.dz.business.base.livedata.DynamicViewEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 动态视图事件流
 * 职责：从上游事件流中过滤出 DynamicViewEvent 类型
 */
class DynamicViewEventFlow(
    private val upstream: Flow<Any?>
) : Flow<DynamicViewEvent> {

    /**
     * Each collect call starts a fresh collection of upstream, handing its values to a
     * DynamicViewEventCollector wrapped around the given collector.
     */
    override suspend fun collect(collector: FlowCollector<DynamicViewEvent>) {
        upstream.collect(DynamicViewEventCollector(collector))
    }
}
