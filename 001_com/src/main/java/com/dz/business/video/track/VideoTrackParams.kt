package com.dz.business.video.track

/**
 * The tracking fields a player page shares between its events: the page, the drama and episode
 * playing, and whether the episode was unlocked automatically.
 */
class VideoTrackParams {
    var pageName: String? = null
        private set
    var bookId: String? = null
    var bookName: String? = null
    var chapterId: String? = null
    var chapterIndex: Int? = null
    var autoUnlock: Boolean? = null

    fun setPageName(pageName: String?): VideoTrackParams {
        this.pageName = pageName
        return this
    }
}
