package com.dz.business.theatre.data

import com.dz.business.base.data.bean.BaseBean

/**
 * Description：原著小说信息
 */
data class TheaterOriginNovelVo(
    val bookId: String? = null,
    val bookName: String? = null,
    val coverWap: String? = null,
    val author: String? = null,
    val introduction: String? = null,
    val statusTips: String? = null,
    val status: Int? = null,
    val readNumTips: String? = null,
    val clickNumCn: String? = null,
    val bookScore: String? = null,
    val tags: List<String>? = null,
    val bdOrigin: String? = null,
    val bdOriginName: String? = null,
    val bdChannelId: String? = null,
    val bdChannelName: String? = null,
    val bdChannelPos: String? = null,
    val bdColumnId: String? = null,
    val bdColumnName: String? = null,
    val bdColumnPos: String? = null,
    val bdContentId: String? = null,
    val bdContentName: String? = null,
    val bdContentPos: Int? = null,
    val bdFirstPlaySource: String? = null,
    val novelAbstract: String? = null,
    val ddescription: String? = null,
    val firstChapterContent: String? = null,
    val chapterContent: String? = null,
) : BaseBean()
