package com.dz.business.base.search.data

import com.dz.business.base.data.bean.BaseBean

data class ShortVideoVo(
    var discussId: Long? = null,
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
    var isAdd: Boolean = false,
    var index: Int? = null,
    var coverWap: String? = null,
    var title: String? = null
) : BaseBean()
