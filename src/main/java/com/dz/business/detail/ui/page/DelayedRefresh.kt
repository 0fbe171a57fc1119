/*
 * If the calling coroutine is cancelled during the wait, no refresh event is posted.
 */
package com.dz.business.detail.ui.page

import com.dz.business.base.main.MainEvents
import kotlinx.coroutines.delay

/**
 * 延迟 10 秒后发送刷新事件。
 */
internal suspend fun delayedRefresh() {
    delay(10_000L)
    MainEvents.events.refreshEvent.post(Any())
}
