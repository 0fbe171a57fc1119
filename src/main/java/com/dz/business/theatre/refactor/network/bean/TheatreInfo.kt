package com.dz.business.theatre.refactor.network.bean

/**
 * The theatre page's answer (1125 for the page, 1126 for a channel's columns): the channel groups,
 * the columns of the selected channel with their paging state, the recent card and the operation
 * spots.
 */
class TheatreInfo(
    var channelGroupData: List<ChannelDataItem>? = null,
    var columnData: List<ColumnDataItem>? = null,
    var theaterCard: TheaterCard? = null,
    var operLocationConf: OperLocationConf? = null,
    var hasMore: Boolean? = null,
    var fromColumnId: String? = null,
    var fromItemId: String? = null,
    var storePageId: Int? = null,
    var pageFlag: String? = null,
    var lastColumnStyle: Int? = null
) : com.dz.business.base.theatre.data.TheatreInfo()
