package com.dz.business.base.data.bean

data class VideoDetailBean(
    var bottomAdVo: Any? = null,
    var videoInfo: Any? = null
) : BaseBean()
