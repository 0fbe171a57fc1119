/*
 * Logs the old audio book's chapter id, position and index with the opener's current chapter name.
 * It then publishes the updated entity to the view model and tells the audio opener the info was
 * refreshed.
 */
package com.dz.business.reader.vm

import com.dz.business.reader.repository.entity.AudioBookEntity
import com.dz.business.reader.ui.page.AudioOpener
import com.dz.foundation.base.utils.LogUtil
import kotlin.jvm.internal.Ref

internal class RefreshAudioBookInfo(
    private val bookInfo: Ref.ObjectRef<AudioBookEntity>,
    private val vm: ReaderVM,
    private val updated: AudioBookEntity
) {

    suspend operator fun invoke() {
        LogUtil.logDebug(
            "AudioActivity", "refreshBookInfo bookInfo curid=" + bookInfo.element.cur_cid.toString() + " cur_pos=" + bookInfo.element.cur_pos.toString() + " cur_index=" + bookInfo.element.cur_index.toString() + "  ChapterInfo=" + AudioOpener.instance().currentChapter()?.chapter_name
        )
        vm.audioBookLiveData().setValue(updated)
        // Runs after setValue, so the live data already holds the updated entity.
        AudioOpener.instance().onBookInfoRefreshed()
    }
}
