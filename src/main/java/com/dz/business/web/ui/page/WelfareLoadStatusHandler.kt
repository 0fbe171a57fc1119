/*
 * Wraps a WelfareLoadStatus callback as a suspend function over Any?.
 */
package com.dz.business.web.ui.page

import com.dz.business.web.data.WelfareLoadStatus

/**
 * 福利页加载状态处理器
 * 职责：处理已验证的 WelfareLoadStatus 事件
 */
class WelfareLoadStatusHandler(
    private val onEvent: (WelfareLoadStatus) -> Unit
) : suspend (Any?) -> Unit {

    override suspend fun invoke(status: Any?) {
        // Precondition: the value must be a non-null WelfareLoadStatus, or the cast throws.
        onEvent(status as WelfareLoadStatus)
    }
}
