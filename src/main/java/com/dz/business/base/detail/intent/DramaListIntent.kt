package com.dz.business.base.detail.intent

import com.dz.business.base.data.bean.ChapterInfoVo
import com.dz.platform.common.router.DialogRouteIntent

/** The player's episode list dialog: the drama's episodes, the one playing, and what choosing one does. */
class DramaListIntent : DialogRouteIntent() {
    var bookId: String? = null
    var bookName: String? = null
    var chapterList: List<ChapterInfoVo>? = null
    var currentChapterId: String? = null

    private var chapterSelectBlock: ((ChapterInfoVo) -> Unit)? = null

    fun onChapterSelect(block: (ChapterInfoVo) -> Unit): DramaListIntent {
        chapterSelectBlock = block
        return this
    }

    fun doOnChapterSelect(chapter: ChapterInfoVo) {
        chapterSelectBlock?.invoke(chapter)
    }
}
