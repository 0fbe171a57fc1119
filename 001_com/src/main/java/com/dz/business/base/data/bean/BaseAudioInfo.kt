package com.dz.business.base.data.bean

open class BaseAudioInfo(
    open var bean: Any? = null,
    open var bookId: String? = null,
    open var chapterId: String? = null,
    open var coverWap: Any? = null
) : BaseBean()
