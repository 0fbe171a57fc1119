/*
 * Reads the book's history entry, which may be null, then starts playback with it on the main
 * thread.
 */
package com.dz.business.home.ui.page

import com.dz.business.base.data.bean.VideoInfoVo
import com.dz.business.base.data.enums.EnterTypeMode
import com.dz.business.base.load.DBHelper
import com.dz.business.repository.entity.HistoryEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadHistoryAndStart(
    vo: VideoInfoVo,
    startType: Int,
    fragment: NewRecommendFragment,
    enterTypeMode: EnterTypeMode
) {
    val entity: HistoryEntity? = DBHelper.queryHistory(vo.bookId)
    // The query runs in the caller's context; only playback switches to Main.
    withContext(Dispatchers.Main) {
        fragment.startVideoPlayback(startType, vo, entity, enterTypeMode)
    }
}
