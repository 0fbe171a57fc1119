package com.dz.business.base.data.bean

data class BaseAudioInfo(
    var bean: Any? = null,
    var bookId: String? = null,
    var chapterId: String? = null,
    var coverWap: Any? = null
) : BaseBean()
