/*
 * Waits 300 ms, yields once so other pending coroutines can run, then refreshes the content.
 */
package com.dz.business.theatre.refactor.page.theatre

import kotlinx.coroutines.delay
import kotlinx.coroutines.yield

/**
 * [功能]
 * 延迟后让出执行，再刷新内容。
 */
internal suspend fun TheatreFragment.subscribeEventDelay() {
    
    delay(300)
    
    // 让出执行，待其他任务处理后再刷新
    yield()
    refreshContent()
    
}
