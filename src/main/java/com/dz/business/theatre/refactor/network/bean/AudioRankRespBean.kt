package com.dz.business.theatre.refactor.network.bean

import com.dz.business.base.data.bean.BaseBean

/**
 * 听书排行-新书 听书榜单-场景默认数据
 * @param rankChannelVoList 听书榜单标签集合
 * @param rankSubChannelVoList 听书榜单二级标签集合
 * @param rankBookList 听书榜单书籍信息集合
 * @param lastIndexId 最后一条数据的indexId
 * @param hasMore 1:存在下一页 0:不存在下一页
 */
data class AudioRankRespBean(
    val rankChannelVoList: List<AudioRankChannelVo>? = null,
    val rankSubChannelVoList: List<AudioRankSubChannelVo>? = null,
    val rankBookList: List<AudioRankBookVo>? = null,
    val lastIndexId: String? = null,
    val hasMore: Int? = null,
) : BaseBean()
