/*
 * Holds one published review as a mutable bean, with reviewer identity, recommendation level, like
 * count and status, text and time; numbers default to zero and strings to null.
 */
package com.dz.business.base.detail.intent

import com.dz.business.base.data.bean.BaseBean

data class EvaluationPublish(
    var reviewId: Long = 0,
    var userId: Long = 0,
    var recLevel: Int = 0,
    var nickname: String? = null,
    var avatar: String? = null,
    var vip: Int = 0,
    var likeNum: Int = 0,
    var likeStatus: Int = 0,
    var content: String? = null,
    var criticizeTime: String? = null
) : BaseBean()
