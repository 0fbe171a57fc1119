/*
 * Turns each screenshot or screen-recording event into one analytics report, using the activity's
 * current chapter and playback time.
 */
package com.dz.business.detail.ui.page

import com.dz.business.base.data.bean.ChapterInfoVo
import com.dz.business.bcommon.utils.CaptureEvent
import com.dz.business.track.utis.VideoActionTracker
import kotlinx.coroutines.flow.FlowCollector

/**
 * 截屏/录屏事件追踪器
 */
class CaptureRecordTracker(
    private val activity: NewPlayDetailActivity
) : FlowCollector<CaptureEvent> {

    override suspend fun emit(value: CaptureEvent) {
        // With no video holder, the event is dropped unreported.
        val holder = activity.videoViewHolder ?: return

        // 获取当前章节信息
        val chapter = holder.mData
        val chapterInfo = chapter as ChapterInfoVo?

        // 确定事件类型
        val eventType = if (value is CaptureEvent.Screenshot) {
            "截图"
        } else {
            "录屏"
        }

        // 判断是否VIP
        val isVip = chapterInfo?.iconType == 1

        // 获取播放时间
        val playTime = if (activity.playerPosition2 > 0) {
            // A positive live position wins; at 0, for example, lastPlayTime2 is reported instead.
            activity.playerPosition2
        } else {
            activity.lastPlayTime2
        }

        // A missing chapter still reports, with null book and chapter fields and a false VIP flag.
        VideoActionTracker.reportVideoCapture(
            eventName = eventType,
            position = "二级播放页",
            bookId = chapterInfo?.bookId,
            chaptersNum = chapterInfo?.chapterIndex,
            isNewBook = isVip,
            playCurrentTime = playTime
        )
    }
}
