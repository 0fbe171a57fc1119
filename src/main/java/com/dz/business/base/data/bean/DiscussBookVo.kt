package com.dz.business.base.data.bean

/** A drama a community post links to: where the post's "watch the drama" opens it. */
data class DiscussBookVo(
    var bookId: String? = null,
    var bookName: String? = null,
    var chapterId: String? = null,
    var chapterIndex: Int? = null,
    var content_pos: String? = null,
    var omap: StrategyInfo? = null,
    var coverWap: String? = null,
    var updateNum: Int? = null,
    var bookTags: List<String>? = null
) : BaseBean()
