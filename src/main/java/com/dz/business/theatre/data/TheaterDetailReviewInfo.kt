package com.dz.business.theatre.data

import com.dz.business.base.data.bean.BaseBean

/**
 * 评论实体
 */
data class TheaterDetailReviewInfo(
    val reviewId: Int? = null,
    val recLevel: Int? = null,
    val nickname: String? = null,
    val avatar: String? = null,
    val vip: Int? = null,
    val likeNum: Int? = null,
    val likeStatus: Int? = null,
    val content: String? = null,
    val criticizeTime: String? = null,
): BaseBean()
