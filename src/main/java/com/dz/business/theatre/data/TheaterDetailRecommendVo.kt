/*
 * Pairs a title and moreTips text with a nullable list of TheaterDetailRecommendItemVo entries.
 */
package com.dz.business.theatre.data

import com.dz.business.base.data.bean.BaseBean

data class TheaterDetailRecommendVo(
    val title: String? = null,
    val moreTips: String? = null,
    val recommendVideoList: List<TheaterDetailRecommendItemVo>? = null
) : BaseBean()
