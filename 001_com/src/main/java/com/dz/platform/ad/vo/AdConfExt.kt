package com.dz.platform.ad.vo

import com.dz.business.base.data.bean.BaseBean

/**
 * Every field defaults to null, so keys absent from the config stay distinguishable from zero.
 */
data class AdConfExt(
    var adStart: Int? = null,
    var startRandom: Int? = null,
    var adInterval: Int? = null,
    var theaterAdCnt: Int? = null,
    var firstPageLoad: Int? = null,
    var adIntervalTime: Int? = null,
    /**
     * 配置广告类型预加载
     */
    var adPreloadTypes: String? = null,
) : BaseBean()
