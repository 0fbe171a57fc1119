/*
 * Logs the old novel book's chapter id, position and index, then publishes the updated entity
 * through the view model's book info live data.
 */
package com.dz.business.reader.vm

import com.dz.business.reader.repository.entity.NovelBookEntity
import com.dz.foundation.base.utils.LogUtil

internal class RefreshBookInfoLog(
    private val bookInfo: NovelBookEntity,
    private val vm: ReaderVM,
    private val updated: NovelBookEntity
) {

    suspend operator fun invoke() {
        LogUtil.logDebug(
            "AudioActivity", "refreshBookInfo bookInfo curid=" + bookInfo.cur_cid.toString() + " cur_pos=" + bookInfo.cur_pos.toString() + " cur_index=" + bookInfo.cur_index.toString()
        )

        vm.bookInfoLiveData().setValue(updated)
    }
}
