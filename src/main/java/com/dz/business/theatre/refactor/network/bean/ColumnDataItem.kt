package com.dz.business.theatre.refactor.network.bean

import com.dz.business.base.data.bean.BaseBean
import com.dz.business.base.theatre.data.BookInfoVo

/**
 * A column (section) of a channel: its title and style and the books it lists. The bd* fields are
 * set on the client from the channel group the column was loaded for.
 */
class ColumnDataItem(
    var columnId: String? = null,
    var columnTitle: String? = null,
    var columnPos: Int? = null,
    var styleType: Int? = null,
    var styleTypeCn: String? = null,
    /** "更多"文案；moreActionType 2 时点开弹窗展示 moreActionContent */
    var moreTips: String? = null,
    var moreActionType: Int? = null,
    var moreActionContent: String? = null,
    var videoData: List<BookInfoVo>? = null,
    var currentChannel: ChannelDataVo? = null,
    var bdChannelGroupId: Long? = null,
    var bdChannelGroupName: String? = null,
    var bdChannelGroupPos: Int = 0
) : BaseBean()
