package com.dz.business.video.evaluation.network

import com.dz.business.base.data.bean.BaseBean

/**
 * 点赞/取消评论点赞返回结果
 * result：点赞/取消评论点赞成功/失败
 * msg：点赞/取消评论点赞的消息提示
 */
data class EvaluationLikeResponse(
        var result: Int = 0,
        var msg: String? = null
) : BaseBean()
