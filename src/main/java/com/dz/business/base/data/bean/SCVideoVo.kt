/*
 * Carries optional settings as a mutable data class extending BaseBean, and every parameter has a
 * default, so it can be built with no arguments.
 */
package com.dz.business.base.data.bean

/**
 * Most fields are nullable and default to null, but videoMix and autoJumpType are non-null Ints
 * that default to 0, so an absent value reads as 0.
 */
data class SCVideoVo(
    var tabRank: Int? = null,
    var tabName: String? = null,
    // 页面id
    var rcmdPageId: String? = null,
    var source: Int? = null,
    var cardStyle: Int? = null,
    var needVideoClass: Int? = null,
    var hasRedDot: Int? = null,
    var entranceColor: Int? = null,
    var subscribeNumber: Int? = null,
    var autoplay: Int? = null,
    // 拖动自动连播集数
    var autoNum: Int? = null,
    var videoMix: Int = 0,
    var autoJumpType: Int = 0,
    // 上滑气泡停留时间
    var bubbleTime: Int? = null,
) : BaseBean()
