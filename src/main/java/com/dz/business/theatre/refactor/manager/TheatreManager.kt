package com.dz.business.theatre.refactor.manager

import com.dz.business.base.BBaseMC
import com.dz.business.base.detail.DetailMR
import com.dz.business.base.reader.ReaderMR
import com.dz.business.base.theatre.data.BookInfoVo
import com.dz.business.theatre.refactor.network.bean.TheatreInfo
import com.dz.business.track.events.DzTrackEvents
import com.dz.business.track.trace.OmapNode
import com.dz.platform.common.router.SchemeRouter
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * 剧场页共享状态：最近一次加载的剧场页数据，以及剧场埋点的刷新类型和结果。
 */
object TheatreManager {
    /** The form some cards reach the manager by. */
    val instance: TheatreManager get() = this

    enum class RefreshType(val value: Int) {
        load(1),
        forceLaunch(2)
    }

    enum class RefreshResult(val value: Int) {
        success(1),
        empty(2),
        error(3)
    }

    /** A card's content type (BookInfoVo.contentType, the filter's card_type_id): the same 1/2/3 as the history kinds. */
    enum class MultiCard(val value: String) {
        theatre("1"),
        book("2"),
        audio("3")
    }

    private var theatreInfo: TheatreInfo? = null

    /** The books the cards' auto-play has played (CardBookPlayer records each one that starts). */
    private val cardBookIds = linkedSetOf<String>()

    fun setRVideoInfo(info: TheatreInfo?) {
        theatreInfo = info
    }

    fun getTheatreInfo(): TheatreInfo? = theatreInfo

    fun recordCardBookId(bookInfoVo: BookInfoVo) {
        bookInfoVo.bookId?.takeIf { it.isNotEmpty() }?.let { cardBookIds.add(it) }
    }

    /** A card's rank tip tapped: opens the rank its rankAction names (a scheme). */
    fun handleRankClick(bookInfoVo: BookInfoVo?) {
        bookInfoVo?.rankAction?.takeIf { it.isNotEmpty() }?.let { SchemeRouter.route(it) }
    }

    /**
     * Opens a theatre card's content: a novel in the reader, an audiobook in the audio player, a drama
     * in the player at its last watched episode ([applyItemClickIntent]).
     */
    fun clickBook(bookInfoVo: BookInfoVo?, fromTheatreFilter: Boolean? = null) {
        val book = bookInfoVo ?: return
        when (book.contentType) {
            MultiCard.book.value -> ReaderMR.get().reader().apply { bookId = book.bookId ?: "" }.start()
            MultiCard.audio.value -> ReaderMR.get().audioBook().apply {
                bookId = book.bookId
                bookCover = book.coverWap
            }.start()
            else -> MainScope().launch {
                DetailMR.get().videoList()?.applyItemClickIntent(book, fromTheatreFilter, null, null, null)
            }
        }
    }

    fun openBook(bookInfoVo: BookInfoVo?) = clickBook(bookInfoVo)

    fun handleItemClick(bookInfoVo: BookInfoVo?) = clickBook(bookInfoVo)

    /** A theatre card shown to the user: its hive exposure, with the card's channel and column. */
    fun exposeBook(bookInfoVo: BookInfoVo) {
        DzTrackEvents.get().hiveExposure().omapNode(OmapNode().apply {
            origin = BBaseMC.newShortcutKey
            channelName = bookInfoVo.channelName ?: ""
            columnId = bookInfoVo.columnId ?: ""
            columnName = bookInfoVo.columnTitle ?: ""
            contentId = bookInfoVo.bookId ?: ""
            contentName = bookInfoVo.bookName ?: ""
            contentPos = bookInfoVo.contentPos ?: 0
            playletId = bookInfoVo.bookId ?: ""
            playletName = bookInfoVo.bookName ?: ""
        }).track()
    }

    fun reportExpose(bookInfoVo: BookInfoVo) = exposeBook(bookInfoVo)

    fun reportCardExposure(bookInfoVo: BookInfoVo) = exposeBook(bookInfoVo)

    /** Items a horizontal list reports as newly exposed (ScrollTracker): its books are reported. */
    fun handleScrollExpose(items: MutableSet<Any>) = items.filterIsInstance<BookInfoVo>().forEach { exposeBook(it) }
}
