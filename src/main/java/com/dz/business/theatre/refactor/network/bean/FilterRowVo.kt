package com.dz.business.theatre.refactor.network.bean

import com.dz.business.base.data.bean.BaseBean

/**
 * 筛选行VO
 *
 * @param dimensionType 维度类型
 * @param items 筛选项列表
 */
data class FilterRowVo(
    val dimensionType: Int,
    val items: List<FilterInfo.FilterType>
) : BaseBean()
