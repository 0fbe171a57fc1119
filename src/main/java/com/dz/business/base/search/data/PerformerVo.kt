package com.dz.business.base.search.data

import com.dz.business.base.data.bean.BaseBean

/** A performer: the search result card and the player (home) show it; action is where a tap on it goes. */
data class PerformerVo(
    var action: String? = null,
    var performerName: String? = null,
    var avatar: String? = null,
    var performerId: String? = null,
    var performNum: String? = null
) : BaseBean()
