package com.dz.business.search.util

import android.view.View
import com.dz.business.base.data.AppSettings
import com.dz.business.base.detail.DetailMR
import com.dz.business.base.reader.ReaderMR
import com.dz.business.base.search.data.BookSearchVo
import com.dz.business.base.search.data.SearchNovelVo
import com.dz.business.base.search.data.SearchTask
import com.dz.business.track.base.put
import com.dz.business.track.events.DzTrackEvents
import com.dz.business.track.trace.OmapNode

/** What a search result card does when tapped or shown: opens the drama (or the novel) and reports it. */
object SearchUtil {

    /**
     * A tapped drama of the results: opens its player with the search's sources (channelPos is
     * the first play source, page and site name where it was found) and reports the click.
     */
    fun trackSearchClick(
        task: SearchTask?, vo: BookSearchVo?, channelId: String, channelName: String, columnId: String,
        keyword: String?, channelPos: String, page: String, site: String, title: String,
        trace: String?, source: String?
    ) {
        val bookId = vo?.bookId ?: return
        DetailMR.get().videoList()?.apply {
            this.bookId = bookId
            keywordInSearch = keyword
            origin = "ssym"
            originName = page
            this.channelId = channelId
            this.channelName = channelName
            this.columnId = columnId
            columnName = site
            contentPos = vo.contentPos ?: 0
            coverWap = vo.coverWap
            firstPlaySource = channelPos
            firstTierPlaySource = page
            secondTierPlaySource = site
            thirdTierPlaySource = title
            searchTask = task
            searchType = vo.searchType?.toString()
            hashtagSource = source
        }?.start()
        DzTrackEvents.instance.appClick().withBookId(bookId).withBookName(vo.bookName)
            .withElementContent(title).put("Keyword", keyword).put("Trace", trace).report()
    }

    /** A result card came into view: reports its showing (off-site books included). */
    fun trackOffSiteClick(
        vo: BookSearchVo?, page: String, channelId: String, channelName: String, columnId: String,
        keyword: String?, title: String, isResult: Boolean, trace: String?
    ) {
        DzTrackEvents.instance.itemShow().withBookId(vo?.bookId ?: "").withBookName(vo?.bookName ?: "")
            .withTitle(title).withKeyword(keyword).withContentPos((vo?.contentPos ?: 0).toString())
            .withPage((vo?.page ?: 1).toString()).withChannel(AppSettings.getChannelParam())
            .withSearchSource(if (isResult) "搜索结果页" else page).put("Trace", trace).report()
    }

    /** A novel result came into view. */
    fun trackExpose(
        vo: SearchNovelVo?, page: String, channelId: String, channelName: String, columnId: String,
        keyword: String?, title: String?
    ) {
        DzTrackEvents.instance.itemShow().withBookId(vo?.bookId ?: "").withBookName(vo?.bookName ?: "")
            .withTitle("$channelName-${title ?: ""}").withKeyword(keyword)
            .withContentPos((vo?.contentPos ?: 0).toString()).withSearchSource(page).report()
    }

    /** A tapped novel result: opens the reader at the book. */
    fun trackClick(
        vo: SearchNovelVo?, channelId: String, channelName: String, columnId: String, keyword: String?,
        firstPlaySource: String
    ) {
        val bookId = vo?.bookId ?: return
        ReaderMR.instance.reader().apply {
            this.bookId = bookId
            routeSource = OmapNode().apply {
                reader_first_reading_source = "搜索-$channelName"
                this.firstPlaySource = firstPlaySource
                columnName = "搜索结果页-小说"
            }.toJson()
        }.start()
    }

    /** The card dims while pressed. */
    fun applyPressEffect(view: View?) {
        view?.setOnTouchListener { v, event ->
            v.alpha = if (event.actionMasked == android.view.MotionEvent.ACTION_DOWN) 0.7f else 1f
            false
        }
    }

    fun setupClickTrack(view: View?) = applyPressEffect(view)

    /** Reports a tapped result card of the screen [screenName], block [title]. */
    fun reportClick(
        view: View?, screenName: String, title: String, position: String?, bookId: String?, bookName: String?,
        searchType: Int?
    ) {
        DzTrackEvents.instance.appClick().withBookId(bookId).withBookName(bookName)
            .withElementContent(title).put("\$screen_name", screenName).put("SearchType", searchType).report()
    }

    fun reportBookClick(
        view: View?, screenName: String, title: String, position: String?, bookId: String?, bookName: String?,
        searchType: Int?
    ) = reportClick(view, screenName, title, position, bookId, bookName, searchType)
}
