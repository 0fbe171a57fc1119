package com.dz.business.theatre.refactor.network.bean

import com.dz.business.base.data.bean.BaseBean

/**
 * 排行榜二级Channle bean
 */
data class RankSubChannelVo(
    val title: String? = null,
    val isDefault: Int? = null,
    val rankId: Int? = null
) : BaseBean() {

}
