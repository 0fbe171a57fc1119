/*
 * Holds a short drama's rating data: score fields fixed at construction, and review counts,
 * recommend share, the user's review and feedback option, which stay mutable after construction.
 */
package com.dz.business.theatre.data

import com.dz.business.base.data.bean.BaseBean

/**
 * Every field defaults to null, so an instance can be built with any subset of values given.
 */
data class TheaterDetailVideoScoreVo(
    val bookScore: String? = null,
    val bookScoreExtend: String? = null,
    val bookScoreStare: Double? = null,
    val scoreCount: String? = null,
    val score: Int? = null,
    val unlockScoreLimit: Int? = null,
    val commentRules: String? = null,
    val showType: Int? = null,
    var totalNum: Int? = null, //总评论数
    var recNum: Int? = null, //推荐数
    var ordNum: Int? = null, //一般数
    var badNum: Int? = null, //不推荐数
    var recRate: String? = null, //推荐占比
    var reviewCount: Int? = null, //短剧总评分
    var reviewInfo: TheaterDetailReviewInfo? = null, //短剧评价
    var recSelect: String? = null,//评论反馈选项
    var bookId : String? = null,//短剧ID
    var bookName : String? = null,//短剧名称
) : BaseBean()
