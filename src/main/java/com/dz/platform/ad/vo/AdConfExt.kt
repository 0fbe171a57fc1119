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
    /** Welfare action-reward tasks: seconds to watch for the reward. */
    var viewTime: Int? = null,
    /** How many of the task's ads are kept loaded ahead. */
    var preLoadNum: Int? = null,
    /** 0: no ads loaded ahead, every request goes to the network. */
    var preLoadConfig: Int? = null,
    /** How often a duplicate ad is requested again before the slot gives up. */
    var behavioralRetries: Int? = null,
    /** 1: the same ad may be shown in several slots. */
    var behavioralRepeatable: Int? = null,
) : BaseBean()
