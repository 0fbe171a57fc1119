/*
 * Looks up the watch-history entry for the video's book, then passes it, along with every playback
 * metric unchanged, to hiveTrackReport. As a suspend function it must be called from a coroutine.
 * The history query runs on the caller's dispatcher, and only the report moves to the main thread.
 */
package com.dz.business.detail.ui.page

import com.dz.business.base.data.bean.ChapterInfoVo
import com.dz.business.base.data.bean.StrategyInfo
import com.dz.business.base.data.bean.VideoInfoVo
import com.dz.business.base.detail.intent.VideoListIntent
import com.dz.business.base.load.DBHelper
import com.dz.business.repository.entity.HistoryEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun NewPlayDetailActivity.hiveTrack(
    mVideoInfo: VideoInfoVo,
    status: Int,
    realFirstPlaySource: String?,
    lastPlaySource: String?,
    curDuration: Long,
    duration: Long,
    playingTime: Long,
    endPart: Int,
    canReportInvalidPlay: Boolean,
    routeIntent: VideoListIntent?,
    mOmap: StrategyInfo?,
    mChapterInfoVo: ChapterInfoVo?,
    triggerScenario: String?,
    validTime: Long?
) {
    // Null when the book has no history entry; it is handed to hiveTrackReport unchanged.
    val protocols: HistoryEntity? = DBHelper.queryHistory(mVideoInfo.bookId)
    // hiveTrackReport runs on Dispatchers.Main, so it may touch views.
    withContext(Dispatchers.Main) {
        // Arguments keep the parameter order, with the history entry placed first as
        // hiveTrackReport expects.
        hiveTrackReport(
            protocols,
            mVideoInfo,
            status,
            realFirstPlaySource,
            lastPlaySource,
            curDuration,
            duration,
            playingTime,
            endPart,
            canReportInvalidPlay,
            routeIntent,
            mOmap,
            mChapterInfoVo,
            triggerScenario,
            validTime
        )
    }
}
