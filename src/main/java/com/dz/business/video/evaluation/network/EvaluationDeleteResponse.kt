package com.dz.business.video.evaluation.network

import com.dz.business.base.data.bean.BaseBean

/**
 * 删除评论返回结果
 * result：删除评论成功/失败
 * msg：删除评论的消息提示
 */
data class EvaluationDeleteResponse(
        var result: Int = 0,
        var msg: String? = null
) : BaseBean()
