package com.dz.business.detail.util

import com.dz.business.base.data.bean.VideoEndStyle

/**
 * The episode-end recommendation of the detail page: the drama and episode it was offered on and
 * where it came from.
 */
object DetailRecommendUtil {
    private var bookId: String? = null
    private var chapterId: String? = null
    private var source: String? = null

    /** How the episode end shows (DetailPlayerService.setEndStyle). */
    var videoEndStyle: VideoEndStyle? = null

    fun getBookId(): String? = bookId

    fun getChapterId(): String? = chapterId

    fun getSource(): String? = source

    /** How often the recommendation tip showed, and whether the viewer hid it. */
    private var showCount = 0
    private var recommendHidden = false

    fun getShowCount(): Int = showCount

    fun isRecommendHidden(): Boolean = recommendHidden

    /** The episode-end recommendation is on once the player service set its style (nothing calls setEndStyle). */
    fun isEnabled(): Boolean = videoEndStyle != null

    /** The recommendation tip's text. */
    fun getRecommendText(): String = "More dramas for you: swipe up"
}
