/*
 * Wraps a DynamicViewEvent callback as a suspend function over Any?.
 */
package com.dz.business.web.ui.page

import com.dz.business.base.livedata.DynamicViewEvent

/**
 * 动态视图事件处理器
 * 职责：处理已验证的 DynamicViewEvent 事件
 */
class DynamicViewEventHandler(
    private val onEvent: (DynamicViewEvent) -> Unit
) : suspend (Any?) -> Unit {

    override suspend fun invoke(event: Any?) {
        // Precondition: the value must be a non-null DynamicViewEvent, or the cast throws.
        onEvent(event as DynamicViewEvent)
    }
}
