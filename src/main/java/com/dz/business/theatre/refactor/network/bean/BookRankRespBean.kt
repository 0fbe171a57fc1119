package com.dz.business.theatre.refactor.network.bean

import com.dz.business.base.data.bean.BaseBean

/**
 * 榜单-新书 榜单-场景默认数据
 * @param rankChannelVoList 榜单标签集合
 * @param rankSubChannelVoList 榜单二级标签集合
 * @param rankBookList 榜单书籍信息集合
 * @param lastIndexId 最后一条数据的indexId
 * @param hasMore 1:存在下一页 0:不存在下一页
 */
data class BookRankRespBean(
    val rankChannelVoList: List<RankChannelVo>? = null,
    val rankSubChannelVoList: List<RankSubChannelVo>? = null,
    val rankBookList: List<RankBookVo>? = null,
    val lastIndexId: String? = null,
    val hasMore: Int? = null,
) : BaseBean()
