package com.dz.business.base.data.bean

open class BaseNovelInfo(
    open var bean: Any? = null,
    open var bookId: String? = null,
    open var chapterId: String? = null
) : BaseBean()
