package com.dz.business.video.data

import com.dz.business.base.data.bean.BaseBean

/**
 * 发布评论的结果
 */
class CommentPostResult : BaseBean()
