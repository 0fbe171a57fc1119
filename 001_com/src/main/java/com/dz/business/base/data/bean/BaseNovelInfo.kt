package com.dz.business.base.data.bean

data class BaseNovelInfo(
    var bean: Any? = null,
    var bookId: String? = null,
    var chapterId: String? = null
) : BaseBean()
