/*
 * Asks the list view model, when one is attached, to sync chapter data into its intent.
 */
package com.dz.business.detail.delegate.floating

/**
 * 事件订阅扩展函数
 */

/**
 * 同步章节信息
 */
private fun MiniWindowManager.syncChapterOnEvent() {
    videoListVm()?.syncChapterToIntent()
}
