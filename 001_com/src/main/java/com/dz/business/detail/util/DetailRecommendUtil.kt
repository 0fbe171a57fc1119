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
}
