package com.dz.business.base.data.bean

/** 继续观看 (1118): the drama to resume and how long its small/long card stays. */
data class ContinueWatchInfo(
    var bookId: String? = null,
    var bookName: String? = null,
    var chapterId: String? = null,
    var chapterIndex: Int? = null,
    var videoPayType: String? = null,
    var newContent: Int? = null,
    var omap: String? = null,
    var littleCardSwitch: Int? = null,
    var littleCardTime: Int? = null,
    var longCardVanishTime: Int? = null
) : BaseBean()
