/*
 * Reports a hive play event for one video by reading the book's stored history and forwarding the
 * playback figures to VideoDetailTracker.trackHivePlay. The history query runs first, in whatever
 * context the caller's coroutine uses. Only after that does the work switch to Dispatchers.Main,
 * where the list view model's selected mode is set and the tracker is called.
 */
package com.dz.business.detail.delegate.floating

import com.dz.business.base.data.bean.ChapterInfoVo
import com.dz.business.base.data.bean.StrategyInfo
import com.dz.business.base.data.bean.VideoInfoVo
import com.dz.business.base.detail.intent.VideoListIntent
import com.dz.business.base.load.DBHelper
import com.dz.business.detail.vm.VideoDetailTracker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun MiniWindowManager.hiveTrack(
    videoInfo: VideoInfoVo,
    status: Int,
    lastPlaySource: String?,
    curDuration: Long,
    duration: Long,
    playingTime: Long,
    endPart: Int,
    canReportInvalidPlay: Boolean,
    routeIntent: VideoListIntent?,
    strategyInfo: StrategyInfo?,
    chapterInfo: ChapterInfoVo?,
    triggerScenario: String?,
    validTime: Long?,
) {
    // Runs before the switch to Main, so the history is already loaded when the main-thread block
    // starts.
    val historyEntity = DBHelper.queryHistory(videoInfo.bookId)
    withContext(Dispatchers.Main) {
        // If there is no history row or focusVideoPlay is null, the mode becomes "0". Otherwise it
        // is that value as a string.
        videoListVm()?.selectedMode = historyEntity?.focusVideoPlay?.toString() ?: "0"
        // The !! on selectedMode throws if videoListVm() returns null or has no selectedMode, so
        // this needs an attached list view model.
        VideoDetailTracker.trackHivePlay(
            status,
            currentPlaySource(),
            lastPlaySource,
            curDuration,
            duration,
            playingTime,
            endPart,
            videoListVm()?.selectedMode!!,
            canReportInvalidPlay,
            routeIntent,
            strategyInfo,
            chapterInfo,
            videoInfo,
            endType = triggerScenario,
            validTime = validTime
        )
    }
}
