package com.dz.business.base.theatre.data

import com.dz.business.base.data.bean.BaseBean

data class ColumnDataVo(
    var channelName: String? = null,
    var channelId: String? = null,
    var columnPos: Int? = null,
    var columnId: String? = null,
    var columnTitle: String? = null,
    var videoData: List<BookInfoVo>? = null,
    /** The column's style (3: a main title with subtitle and a "more" link). */
    var styleType: Int? = null,
    var columnSubtitle: String? = null
) : BaseBean()
