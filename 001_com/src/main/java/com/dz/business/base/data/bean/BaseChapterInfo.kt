package com.dz.business.base.data.bean

data class BaseChapterInfo(
    var bookId: String? = null
) : BaseBean()
