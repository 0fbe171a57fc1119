package com.dz.business.theatre.refactor.network.bean

import com.dz.business.base.data.bean.BaseBean

/**
 * 排行榜书籍 bean
 */
data class RankBookVo(
    val bookId: String? = null,
    val bookName: String? = null,
    val author: String? = null,
    val coverWap: String? = null,
    val desc: String? = null,//简介
    val statusTips: String? = null,//正在热播：xx  这种
    val tags: MutableList<String>? = null,
    val rankSort: Int? = null,
    var listIndex: Int = 0
) : BaseBean() {
}
