package com.dz.business.base.data.bean

open class BaseChapterInfo(
    open var bookId: String? = null
) : BaseBean()
