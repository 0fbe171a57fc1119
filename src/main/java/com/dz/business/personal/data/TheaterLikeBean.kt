package com.dz.business.personal.data

import com.dz.business.base.data.bean.BaseBean

/** One liked drama of the local likes table: its book, its chapter and when it was liked. */
data class TheaterLikeVo(
    val bookId: String?,
    val chapterId: String?,
    val updateTime: Long,
) : BaseBean()

/** The local likes, handed on as JSON. */
data class TheaterLikeBean(
    val list: List<TheaterLikeVo?>,
) : BaseBean()
