package com.lanvivio.base.jump

/**
 * 广告跳转判定上报信息。
 *
 * @param region 按下所在区域，无关联按下时为 [AdRegion.UNKNOWN]
 */
data class AdJumpDetectInfo(
    val region: AdRegion,
    val hasDown: Boolean,
    val hasThirdClick: Boolean,
    /** 广告开始可见→变为不可见的时长 */
    val visibleToHiddenMs: Long,
    /** ACTION_DOWN→变为不可见的时长（无关联按下时为 -1） */
    val downToHiddenMs: Long,
)
