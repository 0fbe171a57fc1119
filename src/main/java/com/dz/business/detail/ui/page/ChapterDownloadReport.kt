/*
 * Counts a downloaded chapter through the download service.
 */
package com.dz.business.detail.ui.page

import com.dz.business.base.data.bean.ChapterInfoVo
import com.dz.business.base.download.DownloadService

/**
 * 上报章节下载次数
 */
internal suspend fun NewPlayDetailActivity.reportChapterDownloadCount(chapter: ChapterInfoVo) {
    // A null service skips the count; a null book id, chapter id or charge flag throws.
    DownloadService.get()?.countDownloadedChapters(
        mViewModel.getVideoDetailBean()?.videoInfo?.bookId!!,
        chapter.chapterId!!,
        chapter.isCharge!!
    )
}
