package com.dz.business.base.video.data

import com.dz.business.base.data.bean.BaseBean

data class CommentNumBean(
    var onResponse: Any? = null,
    var onFailure: Any? = null
) : BaseBean()
