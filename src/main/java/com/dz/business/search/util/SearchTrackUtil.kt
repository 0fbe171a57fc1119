package com.dz.business.search.util

import com.dz.business.base.search.data.BookSearchVo

/**
 * Exposure reporting of the result blocks: each book is reported once per showing of the result
 * page; prepare/release (and a return to the page) start a new showing.
 */
object SearchTrackUtil {
    private val reported = HashSet<String>()

    fun prepare() = reported.clear()

    fun release() = reported.clear()

    fun onPageResume() = reported.clear()

    fun onResultPageResume() = reported.clear()

    /** A block's book came into view: reported unless already reported in this showing. */
    fun trackBookExpose(
        vo: BookSearchVo?, page: String, channelId: String, channelName: String, columnId: String,
        keyword: String?, title: String, trace: String?
    ) {
        val key = "$channelId:${vo?.bookId}"
        if (vo?.bookId == null || !reported.add(key)) return
        SearchUtil.trackOffSiteClick(vo, page, channelId, channelName, columnId, keyword, title, false, trace)
    }

    fun trackBookExpose(
        vo: BookSearchVo?, page: String, channelId: String, channelName: String, columnId: String, trace: String?
    ) = trackBookExpose(vo, page, channelId, channelName, columnId, vo?.keyword, channelName, trace)
}
