package com.dz.business.base.data.bean

data class CommentConfVo(
    var isSwitchOn: Boolean? = null,
    /** The comment type the comment-count request sends (1 when not given). */
    var commentType: Int? = null
) : BaseBean()
