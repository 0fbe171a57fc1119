package com.dz.business.theatre.refactor.network.bean

import com.dz.business.base.data.bean.BaseBean
import com.dz.business.theatre.data.HistoryItem

/**
 * The theatre page's "recently watched" card: the book it points at and how the card shows
 * (showType 2: history mode; limitTime in minutes; littleCardSwitch 1: the small card).
 */
class TheaterCard(
    var bookId: String? = null,
    var bookName: String? = null,
    var chapterId: String? = null,
    var coverWap: String? = null,
    var content: String? = null,
    var firstPlaySource: String? = null,
    var showCard: Int? = null,
    var showStyle: Int? = null,
    var showType: Int? = null,
    var limitTime: Int? = null,
    var littleCardSwitch: Int? = null,
    var contentType: MutableList<Int>? = null,
    var watchProgress: Int? = null,
    var isShowUndertake: Boolean? = null,
    /** The local history row the card was built from (client side only). */
    @Transient var historySealedEntity: HistoryItem? = null
) : BaseBean()
