package com.dz.platform.ad.vo

import com.dz.platform.ad.vo.basic.AdSharedInfo

/**
 * “我的”页 banner 广告配置；feedbackAdCfgStr 为原始的反馈配置串
 */
class MineBannerAdVo(
    val adId: String? = null,
    val closeAdIntervalNum: Int? = null,
    val adCooldownTime: Int? = null,
    val obtainAdFailInterval: Int? = null,
    val adFailRetry: Int? = null,
    private val canFeedback: Int? = null,
    val feedbackAdCfg: Map<String, Any>? = null,
    val feedbackAdCfgStr: String? = null,
) : AdSharedInfo() {
    /** 1 为可以反馈广告 */
    fun canFeedbackAd(): Boolean = canFeedback == 1
}
