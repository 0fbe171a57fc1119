package com.dz.business.theatre.refactor.network.bean

import com.dz.business.base.data.bean.BaseBean

/**
 * 榜单-新书 听书榜单-场景-分页
 * @param bookId 书籍ID
 * @param bookName 书籍名称
 * @param coverWap 书籍-封面-wap
 * @param coverBottomTips 书籍-封面-右下角角标
 * @param finishStatusCn 书籍完结状态
 * @param bookTags 书籍标签
 * @param listIndex 列表位置
 */
data class AudioRankBookVo(
    val bookId: String? = null,
    val bookName: String? = null,
    val coverWap: String? = null,
    val coverBottomTips: String? = null,
    val finishStatusCn : String? = null,
    val bookTags : List<String>? = null,
    var listIndex: Int = 0
) : BaseBean()
