/*
 * Forwards one playback report to VideoDetailTracker.trackHivePlay. It adds a focus flag taken
 * from the history record and the trace id from the view model's list intent. For videos that are
 * not recommended videos, it also stores that flag as the view model's selectedMode.
 */
package com.dz.business.detail.ui.page

import com.dz.business.base.data.bean.ChapterInfoVo
import com.dz.business.base.data.bean.StrategyInfo
import com.dz.business.base.data.bean.VideoInfoVo
import com.dz.business.base.detail.intent.VideoListIntent
import com.dz.business.detail.vm.VideoDetailTracker
import com.dz.business.repository.entity.HistoryEntity

fun NewPlayDetailActivity.hiveTrackReport(
    historyEntity: HistoryEntity?,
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
    // With no history record or no focusVideoPlay value the flag is "0"; otherwise it is that
    // value's string form, e.g. 1 becomes "1".
    val isFocus = historyEntity?.focusVideoPlay?.toString() ?: "0"
    if (!mVideoInfo.isRecVideo) {
        mViewModel.selectedMode = isFocus
    }
    val traceId = mViewModel.getVideoListIntent()?.traceId
    // mVideoInfo and the detail bean's video info go in as separate arguments; the latter is null
    // when no detail bean is loaded.
    VideoDetailTracker.trackHivePlay(status, realFirstPlaySource, lastPlaySource, curDuration, duration, playingTime, endPart, isFocus, canReportInvalidPlay, routeIntent, mOmap, mChapterInfoVo, mVideoInfo, triggerScenario, traceId, mViewModel.getVideoDetailBean()?.videoInfo, validTime)
}
