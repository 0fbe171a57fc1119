package com.dz.business.base.data.bean

data class BaseBookInfo(
    var bookName: String? = null,
    var isPayVideo: Boolean? = null,
    var isPermanentFree: Boolean? = null,
    var performerInfo: Any? = null,
    var aiDramaPrompt: Any? = null,
    var indexOf: Any? = null,
    var bean: Any? = null,
    var bookId: String? = null,
    var chapterIndex: Int? = null,
    var chapterId: String? = null,
    var updateNum: Int? = null,
    var videoStarsNum: Int? = null,
    var omap: String? = null
) : BaseBean()
