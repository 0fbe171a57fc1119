/*
 * Exposes welfare anchor ad settings from an optional config extension, mostly from its nested
 * welfarePoint block, and substitutes a fixed default for each null link in the chain. The two
 * ad-count getters feed the hasOnly checks, so their defaults decide those checks when config is
 * missing.
 */
package com.dz.platform.ad.vo

import com.dz.platform.ad.vo.basic.AdSharedInfo

data class WelfareAnchorAdVo(
    val adConfExt: WelfareAnchorAdVoConfExt? = null,
) : AdSharedInfo() {
    /**
     * 信息流广告id
     */
    fun getAdId(): String {
        return adConfExt?.adId ?: ""
    }

    /**
     * 每日重试广告次数
     */
    fun getDayRetryAdNum(): Int {
        return adConfExt?.dayTime ?: 100
    }

    /**
     * 普通广告加载失败，默认重试次数
     */
    fun getAdRetryNum(): Int {
        return adConfExt?.adfailRetry ?: 0
    }

    fun getAdConf(): WelfareAnchorAdVoConfExt? {
        return adConfExt
    }

    /**
     * 完整观看视频最小时间（秒）
     */
    fun getMinWatchTimeForAdSec(): Long {
        // Scales the configured value by 60, e.g. 3 becomes 180; a missing value gives 0.
        return (adConfExt?.minWatchTimeForAd ?: 0) * 60
    }

    /**
     * 自渲染广告数量
     */
    fun getSelfrenderAdNum(): Int {
        return adConfExt?.welfarePoint?.selfrenderAdNum ?: 0
    }

    /**
     * 只有普通广告 即csj的广告
     */
    fun hasOnlyCsjAds(): Boolean {
        // True when the common ad count is nonzero and the self-render count is zero; with no
        // welfarePoint, the defaults 1 and 0 make this true.
        return getWelfareAdNum() != 0 && getSelfrenderAdNum() == 0
    }

    /**
     * 只有自渲染的广告
     */
    fun hasOnlyCommonAds(): Boolean {
        // True only for the reverse mix of zero common ads and a nonzero self-render count, so it
        // is false when config is missing.
        return getWelfareAdNum() == 0 && getSelfrenderAdNum() != 0
    }

    /**
     * 自渲染广告的宽
     */
    fun getAdWidth(): Int {
        return adConfExt?.welfarePoint?.width ?: 180
    }

    /**
     * 自渲染广告的高
     */
    fun getAdHeight(): Int {
        return adConfExt?.welfarePoint?.height ?: 138
    }

    /**
     * 触发福利锚点广告的间隔时长
     */
    fun getDelayDuration(): Int {
        return adConfExt?.welfarePoint?.delayDuration ?: 1
    }

    /**
     * 福利锚点广告展示时长
     */
    fun getShowDuration(): Int {
        return adConfExt?.welfarePoint?.showDuration ?: 10
    }

    /**
     * 福利锚点广告，普通广告数量
     */
    fun getWelfareAdNum(): Int {
        return adConfExt?.welfarePoint?.adNum ?: 1
    }

    /**
     * 商城子页面浏览数
     */
    fun getMallViewerNum(): Long {
        return adConfExt?.mallViewerNum ?: 0
    }

    /**
     * 福利锚点广告，自渲染的广告展示时长
     */
    fun getSelfrenderShowDuration(): Int {
        return adConfExt?.welfarePoint?.selfrenderShowDuration ?: 5
    }

    /**
     * 福利锚点广告，普通广告的广告展示时长
     */
    fun getWelfareShowDuration(): Int {
        return adConfExt?.welfarePoint?.welfareShowDuration ?: 5
    }

    /**
     * 福利锚点广告，自渲染关闭区域配置
     */
    fun getSelfrenderCloseArea(): Int {
        return adConfExt?.welfarePoint?.selfrenderCloseArea ?: 1
    }
}
