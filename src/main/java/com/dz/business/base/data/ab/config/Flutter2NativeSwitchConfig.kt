/*
 * Holds ten boolean switches, one per page or feature, as an A/B config bean; each defaults to
 * false when the constructor omits it.
 */
package com.dz.business.base.data.ab.config

import com.dz.business.base.data.bean.BaseBean

/**
 * Every field is a var, so switches can be changed after construction, and equality compares all
 * ten values.
 */
data class Flutter2NativeSwitchConfig(
    /** 榜单更换 */
    var audioRankNative: Boolean = false,
    var bookRankNative: Boolean = false,
    /** 专题 */
    var marketSinglePageNative: Boolean = false,
    /** 多倍速 */
    var multipleSpeedNative: Boolean = false,
    /** 历史首页 */
    var historyHomeNative: Boolean = false,
    /** 偏好设置 */
    var userPreferencesNative: Boolean = false,
    /** 兑换码 */
    var exchangeNative: Boolean = false,
    /** 邀请 */
    var inviteNative: Boolean = false,
    /** 下载清单 */
    var downloadNative: Boolean = false,
    /** 详情 */
    var detailNative: Boolean = false
) : BaseBean()
