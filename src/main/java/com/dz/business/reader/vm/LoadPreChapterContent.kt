/*
 * Loads the chapter before the current one by one of three paths. A book-end source jumps to its
 * parsed previous chapter. A missing chapter id sends a failed result to the view model's load
 * callback. Otherwise the content loader is called with a wrapping callback.
 */
package com.dz.business.reader.vm

import com.dz.business.base.helper.FloatWindowManage
import com.dz.business.reader.data.BookEndFid
import com.dz.business.reader.load.LoadResult

class LoadPreChapterContent(
    private val vm: ReaderVM,
    private val onNoMorePage: Boolean,
    private val isPreViewPayPage: Boolean
) {

    /**
     * 加载当前章节的上一章内容
     */
    suspend operator fun invoke() {
        val bookId = vm.bookId()
        val chapterId = vm.chapterId()
        if (BookEndFid.isBookEnd(vm.bookEndSource())) {
            val fid = BookEndFid.parse(vm.bookEndSource())
            vm.loadChapter(fid.preChapterId)
        } else if (chapterId.isNullOrBlank()) {
            //找不到具体的章号
            val loadResult = LoadResult(0)
            loadResult.setErrorMessage("\u627e\u4e0d\u5230\u5f53\u524d\u7ae0\u8282id")
            vm.contentLoadCallback().onLoadResult(loadResult)
        } else {
            // The wrapper may change the read position before passing the result to the view
            // model.
            vm.contentLoader().loadPreContent(
                onNoMorePage, bookId, chapterId, PreChapterLoadCallback(
                    vm, onNoMorePage, isPreViewPayPage
                ), vm.readerIntent()?.audioType ?: FloatWindowManage.defaultAudioType()
            )
        }
    }
}
