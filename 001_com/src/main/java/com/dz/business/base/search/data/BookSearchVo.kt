package com.dz.business.base.search.data

import com.dz.business.base.data.bean.BaseBean

data class BookSearchVo(
    var searchTask: Any? = null,
    var insertPosition: Int? = null,
    var bookId: String? = null,
    var showUrgeTip: Boolean? = null,
    var showReserveTip: Boolean? = null,
    var bookName: String? = null,
    var reserveStatus: Int? = null,
    var kocFlag: Int? = null,
    var searchDuration: Long? = null,
    var searchAward: Any? = null,
    var award: Any? = null,
    var keyword: String? = null,
    var isAlias: Boolean? = null,
    var isOffSiteBook: Boolean? = null,
    var isNovel: Boolean? = null,
    var contentPos: Int? = null,
    var tagIds: String? = null,
    var tags: List<Any>? = null,
    var finishStatusCn: Any? = null,
    var omap: String? = null,
    var recommendTag: String? = null,
    var page: String? = null,
    var searchWord: String? = null,
    var bookTags: List<Any>? = null,
    var originalBookName: String? = null,
    var initBookId: String? = null,
    var coverCutWap: Any? = null,
    var reservationNum: Int? = null,
    var data: Any? = null
) : BaseBean()
