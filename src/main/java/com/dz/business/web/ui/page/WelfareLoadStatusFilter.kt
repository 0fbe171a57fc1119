/*
 * Forwards only WelfareLoadStatus values to the wrapped collector and drops everything else,
 * including null.
 */
package com.dz.business.web.ui.page

import com.dz.business.web.data.WelfareLoadStatus
import kotlinx.coroutines.flow.FlowCollector

class WelfareLoadStatusFilter<T>(private val collector: FlowCollector<T>) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        if (value is WelfareLoadStatus) {
            collector.emit(value)
        }
    }
}
