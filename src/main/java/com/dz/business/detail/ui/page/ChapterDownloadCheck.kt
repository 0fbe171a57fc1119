/*
 * Checks whether the current chapter is downloaded, then opens the landscape resolution dialog
 * with the result.
 */
package com.dz.business.detail.ui.page

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 检查章节是否已下载，再显示横屏清晰度选择Dialog
 */
internal suspend fun NewPlayDetailActivity.checkChapterDownloaded() {
    val isDownloaded = mViewModel.isChapterDownloaded(getBookInfo()?.bookId ?: "", mViewModel.currentChapter?.chapterId ?: "")
    // 跳转到主线程显示Dialog
    withContext(Dispatchers.Main) {
        // The dialog must be shown on the main thread.
        showLandResolutionDialog(isDownloaded)
    }
}
