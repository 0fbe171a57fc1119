package com.dz.business.video.data

import com.dz.business.base.data.bean.BaseBean

/**
 * 评论列表的一页
 */
class CommentListBean(
    val commentList: List<CommentInfoVo>? = null,
    val hasMore: Boolean? = null
) : BaseBean()
