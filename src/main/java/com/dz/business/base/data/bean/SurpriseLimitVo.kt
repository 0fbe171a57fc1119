/*
 * Holds optional server limits on how long, how often and after which chapters the surprise card
 * pops up.
 */
package com.dz.business.base.data.bean

data class SurpriseLimitVo (
    // 调卡后停留时间
    var stayTime: Int? = null,
    // 调卡频次
    var interval: Int? = null,
    // 单章限弹，一次阅读单个章节的限弹次数
    var popNum: Int? = null,
    // 前置章节
    var preNum: Int? = null,
    // 广告场景
    var scene: List<Int>? = null
): BaseBean()
