package com.dz.business.base.video.data

import com.dz.business.base.data.bean.BaseBean

data class CommentNumCheckDatabaseBean(
    var bookId: String? = null,
    var chapterId: String? = null
) : BaseBean()
