package com.dz.business.theatre.refactor.network.bean

import com.dz.business.base.data.bean.BaseBean

/**
 * 榜单-新书 榜单-场景默认数据
 * @param title  听书榜单标签名称
 * @param isDefault 1:默认选项 0:非默认
 * @param rankChannelId 听书榜单标签ID
 */
data class AudioRankChannelVo(
    val title: String? = null,
    val isDefault: Int? = null,
    val rankChannelId: Int? = null
) : BaseBean()
