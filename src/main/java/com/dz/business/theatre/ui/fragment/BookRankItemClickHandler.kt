/*
 * Opens the reader for a tapped ranking book and passes a tracking node, built from the cell's
 * channel, sub-channel, position and book fields, as the route source.
 */
package com.dz.business.theatre.ui.fragment

import com.dz.business.base.reader.ReaderMR
import com.dz.business.theatre.ui.component.BookRankItemComp
import com.dz.business.track.trace.OmapNode

/**
 * 排行榜书籍点击处理器
 */
class BookRankItemClickHandler : BookRankItemComp.BookRankItemActionListener {

    override fun onBookClick(data: BookRankItemComp.BookRankItemViewData?) {
        // Nothing happens unless the data, its book and the book id are all present.
        data ?: return
        val book = data.book ?: return
        val bookId = book.bookId ?: return
        val omap = OmapNode().apply {
            origin = "phb"
            originName = "小说排行榜"
            channelId = data.channelId
            channelName = data.channelName
            channelPos = data.channelPos
            columnId = data.columnId
            columnName = data.columnName
            columnPos = data.columnPos
            contentId = bookId
            contentName = book.bookName.orEmpty()
            contentPos = data.index
            firstPlaySource = "phb"
            playletId = bookId
            playletName = book.bookName.orEmpty()
            finishStatus = book.statusTips.orEmpty()
            // Joins the first two tags with commas, so ["a","b","c"] gives "a,b"; null tags give
            // an empty string.
            tag = book.tags?.take(2)?.joinToString(",") ?: ""
        }

        val intent = ReaderMR.getInstance().reader()
        intent.bookId = bookId
        // The tracking node travels to the reader serialized as JSON.
        intent.routeSource = omap.toJson()
        intent.start()
    }
}
