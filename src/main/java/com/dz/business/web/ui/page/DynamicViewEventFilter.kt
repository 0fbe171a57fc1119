/*
 * Forwards to the wrapped collector only values that are DynamicViewEvent instances; every other
 * value, including null, is dropped without notice.
 */
package com.dz.business.web.ui.page

import com.dz.business.base.livedata.DynamicViewEvent
import kotlinx.coroutines.flow.FlowCollector

class DynamicViewEventFilter<T>(private val collector: FlowCollector<T>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        if (value is DynamicViewEvent) {
            collector.emit(value)
        }
    }
}
