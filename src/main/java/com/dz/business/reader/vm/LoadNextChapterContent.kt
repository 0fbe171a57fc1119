/*
 * Asks the content loader for the chapter after the current one. It uses the default audio type
 * when the reader intent gives none.
 */
package com.dz.business.reader.vm

import com.dz.business.base.helper.FloatWindowManage

class LoadNextChapterContent(private val vm: ReaderVM) {

    /**
     * 加载当前章节的下一章内容
     */
    suspend operator fun invoke() {
        val bookId = vm.bookId()
        // Without a current chapter id nothing loads and no callback fires.
        vm.chapterId()?.let { chapterId ->
            vm.contentLoader().loadNextContent(
                bookId, chapterId, vm.contentLoadCallback(),
                vm.readerIntent()?.audioType ?: FloatWindowManage.defaultAudioType()
            )
        }
    }
}
