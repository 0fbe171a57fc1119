package com.dz.platform.ad.vo

import com.dz.business.base.data.bean.BaseBean

/**
 * The banner ad's click-for-coins settings ([BannerAdConfExt.clickIncentiveVo]), parsed from the server config.
 */
data class ClickIncentiveVo(
    val coinDisplayMode: Int? = null,
    val maxShowCoins: Int? = null,
    val dailyMaxImpCnt: Int? = null,
    val coinJumpLoopCnt: Int? = null,
    val adIntervalCnt: Int? = null,
    val browseDuration: Int? = null
) : BaseBean()
