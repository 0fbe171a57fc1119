/*
 * Holds the result of a chapter unlock request as one data class extending BaseBean, so it gets
 * value equality and copy; every field is nullable, and each one is null unless it is set.
 */
package com.dz.business.detail.data

import com.dz.business.base.data.bean.BaseBean
import com.dz.business.base.data.bean.CoinDataVo
import com.dz.business.base.recharge.data.PayListResp

/**
 * The vals such as sysTime, bookId and coinData are fixed once the object is built, while the vars
 * such as status, chapterInfo and payListResp can be reassigned afterwards; preload alone defaults
 * to false rather than null.
 */
data class ChapterUnlockBean(
    val sysTime: Long? = null,
    var status: Int? = null,
    var preloadNum: Int? = null,
    var isVip: Boolean? = null,
    var payType: String? = null,
    val omap: String? = null,
    val maxChapter: Int? = null,
    var isInBookShelf: Boolean? = null,
    var chaptersPayType: String? = null,
    var chapterInfo: List<ChapterInfo>? = null,
    val bookStatus: String? = null,
    val bookId: String? = null,
    val bookFinishStatus: String? = null,
    val author: String? = null,
    var autoAdd: Int? = null,
    var remain: Long? = null,
    var orderPage: OrderPage? = null,

    var chaptersCoins: Int? = null,

    var preload: Boolean? = false,
    var payListResp: PayListResp? = null,
    var jumpTheaterImg: String? = null,
    var tomorrowUnlockTip: String? = null,

    // IAA 解锁返回的起止 集数
    var startChapterIndex: Int? = null,
    var endChapterIndex: Int? = null,

    /**
     * 广告金币
     */
    val iaaCoin: Int? = null,

    /**
     * 金豆：iaaCoin，余额
     */
    val coinData: CoinDataVo? = null

) : BaseBean()
