package com.dz.business.theatre.data

import com.dz.business.base.data.bean.BaseBean

//短剧集数信息
data class TheaterDetailChapterVo(
    val chapterId: String? = null,
    val chapterName: String? = null
):BaseBean()
