package com.dz.business.theatre.refactor.network.bean

import com.dz.business.base.data.bean.BaseBean

/**
 * 榜单-新书 榜单-场景默认数据
 * @param title  听书榜单二级标签名称
 * @param isDefault 1:默认选项 0:非默认
 * @param rankId 听书榜单二级标签ID
 */
data class AudioRankSubChannelVo(
    val title: String? = null,
    val isDefault: Int? = null,
    val rankId: String? = null,
) : BaseBean()
