package com.dz.business.video.utils

import com.dz.business.track.base.put
import com.dz.business.track.events.DzTrackEvents

object VideoTrackReporter {

    /** Reports the end of an episode's play when its page is left. */
    fun reportPageRelease(
        bookId: String?,
        bookName: String?,
        chapterIndex: Int?,
        videoUrl: String?,
        pageName: String?,
        reason: String,
        playDuration: Long,
        playPosition: Long,
        bufferDuration: Long
    ) {
        DzTrackEvents.get().endOfVideoPlayback()
            .put("BookId", bookId)
            .put("BookName", bookName)
            .put("ChapterIndex", chapterIndex)
            .put("VideoUrl", videoUrl)
            .put("PageName", pageName)
            .put("EndReason", reason)
            .put("PlayDuration", playDuration)
            .put("PlayPosition", playPosition)
            .put("BufferDuration", bufferDuration)
            .track()
    }
}
