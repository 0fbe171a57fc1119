/*
 * Asks the download service, when an instance exists, to count a book's downloaded chapters. The
 * returned count is discarded.
 */
package com.dz.business.detail.delegate.floating

import com.dz.business.base.download.DownloadService

/**
 * 同步已下载章节数
 */
private suspend fun syncDownloadedChapters(bookId: String, chapterId: String) {
    DownloadService.instance()?.countDownloadedChapters(bookId, chapterId, 2)
}
