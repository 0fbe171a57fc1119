/*
 * Holds a result code, a message and a video score; every field may be null.
 */
package com.dz.business.theatre.data

import com.dz.business.base.data.bean.BaseBean

data class TheaterScoreResponseVo(
    val code: Int? = null,
    val msg: String? = null,
    val videoScoreVo: TheaterDetailVideoScoreVo? = null,
) : BaseBean()
