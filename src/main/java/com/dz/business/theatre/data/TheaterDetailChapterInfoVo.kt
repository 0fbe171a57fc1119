package com.dz.business.theatre.data

import com.dz.business.base.data.bean.BaseBean

//短剧详情集数列表
data class TheaterDetailChapterInfoVo(
    val chapterList: List<TheaterDetailChapterVo>? = null,
    val chapterExtend: String? = null
):BaseBean()
