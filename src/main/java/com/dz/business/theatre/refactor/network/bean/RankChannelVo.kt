package com.dz.business.theatre.refactor.network.bean

import com.dz.business.base.data.bean.BaseBean

/**
 * 排行榜一级Channle bean
 */
data class RankChannelVo(
    val title: String? = null,
    val isDefault: Int? = null,
    val rankChannelId: Int? = null
) : BaseBean() {
}
