package com.dz.business.video.data

import com.dz.business.base.data.bean.BaseBean

/**
 * 评论操作（点赞、点踩、删除、举报）的结果：result 0 为成功，否则 msg 为服务端的提示
 */
class CommentOperateResultBean(
    val result: Int? = null,
    val msg: String? = null
) : BaseBean()
