package com.dz.business.video.track

/**
 * The tracking fields a player page shares between its events: the page, the drama and episode
 * playing, whether the episode was unlocked automatically, and the picture-in-picture window's ratio.
 */
class VideoTrackParams {
    var pageName: String? = null
        private set
    var bookId: String? = null
    var bookName: String? = null
    var chapterId: String? = null
    var chapterIndex: Int? = null
    var autoUnlock: Boolean? = null
    var pipRatio: String? = null

    /** The episode playing (its chapterId). */
    fun currentChapterId(): String? = chapterId

    fun setPageName(pageName: String?): VideoTrackParams {
        this.pageName = pageName
        return this
    }
}
