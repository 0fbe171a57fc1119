package com.dz.business.base.track

import com.dz.business.track.events.DzTrackEvents
import org.json.JSONObject

/** Reports a player failure of a feed (error code and message, the episode, and the player's state then) as an error event. */
object PlayerErrorTracker {
    fun reportPlayerError(
        code: Int,
        errorMsg: String,
        createTime: Long,
        bookId: String?,
        bookName: String?,
        chapterId: String?,
        chapterIndex: Int?,
        playUrl: String?,
        scene: String,
        contentLinkType: String?,
        readDuration: Float,
        bufferProgress: Float,
        cacheRate: Float,
        progressOffset: Float,
        isAdLoading: Boolean,
        isExpose: Boolean,
        isDrawAdShown: Boolean
    ) {
        val state = JSONObject()
            .put("createTime", createTime).put("chapterIndex", chapterIndex).put("url", playUrl)
            .put("contentLinkType", contentLinkType).put("readDuration", readDuration.toDouble())
            .put("bufferProgress", bufferProgress.toDouble()).put("cacheRate", cacheRate.toDouble())
            .put("progressOffset", progressOffset.toDouble()).put("adLoading", isAdLoading)
            .put("expose", isExpose).put("drawAdShown", isDrawAdShown)
        DzTrackEvents.get().error()
            .type("player")
            .setSceneName(scene)
            .setCodeText("$code $errorMsg")
            .setMessage(state.toString())
            .setBookId(bookId)
            .setChaptersId(chapterId)
            .module(bookName ?: "")
            .track()
    }
}
