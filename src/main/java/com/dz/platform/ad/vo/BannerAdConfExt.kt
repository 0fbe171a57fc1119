package com.dz.platform.ad.vo

import com.dz.business.base.data.bean.BaseBean

/**
 * Every field is nullable, so readers must handle null as well as the defaults. adCooldownTime is
 * the only limit here whose default is not zero (60).
 */
data class BannerAdConfExt(
    /**
     * 广告位ID
     */
    var adId: String? = null,
    /**
     * 广告关闭后重新触发
     */
    var closeAdIntervalNum: Int? = 0,
    /**
     * 广告冷却时间
     */
    var adCooldownTime: Int? = 60,
    /**
     * 广告失败重试次数
     */
    var adfailRetry: Int? = 0,
    /**
     * 拉取广告失败时间间隔
     */
    var obtainAdfailInterval: Int? = 0,
    /**
     * 广告次数
     */
    var maxShowNum: Int? = 0,

    /**
     * 展示高度
     */
    val bannerHeight: Int? = 0,
    /**
     * 最小观看时间来弹广告
     */
    val minWatchTimeForAd: Long? = 0L,

    /**
     * 第一次触发时长
     */
    val firstTriggerDuration: Long? = 0L,

    /**
     * 触发间隔时间
     */
    val triggerInterval: Long? = 0L,

    val filter: List<BannerAdDurations>? = null,
    //------------------------------关闭广告反馈相关---------------------------------
    //是否开启自定义关闭广告反馈
    val adFeedbackSwitch: Int? = 0,
    //反馈相关配置信息
    val adFeedbackCfg: AdFeedbackVo? = null,
    var clickIncentiveVo: ClickIncentiveVo? = null,
    /** Seconds before the next ad after the user closed one through the feedback. */
    var fbCloseAdIntervalNum: Int? = 0

) : BaseBean()
