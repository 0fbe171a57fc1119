/*
 * Builds the ad-module tracking event on top of ReadingTE. Each builder stores one named property
 * through withProperty or put, and most return the event so calls can chain; setGoodsPrice and
 * setInteractionTemplate return Unit instead. Several builders filter their input first, skipping
 * null, empty, blank or non-positive values, or rescale eCPM figures to whole hundredths.
 * withAdType reads the ADStyle already recorded, so the order in which callers set style and type
 * matters. On serialization, toJson first writes the SDK name, SDK version and device identifiers,
 * and then defers to the superclass's toJson.
 */
package com.dz.business.track.events.sensor

import android.text.TextUtils
import com.lanvivio.base.data.constant.SkyStyle
import com.lanvivio.common.util.DzLog
import com.dz.business.base.data.bean.UserTacticsVo
import com.dz.business.track.base.put
import com.dz.business.track.base.withProperty
import com.dz.business.track.data.TrackAppInfo
import com.dz.foundation.base.utils.LogUtil
import com.dz.platform.ad.AdManager
import com.dz.platform.ad.sky.RewardAd
import org.json.JSONObject
import kotlin.math.roundToInt

/**
 * <p>神策埋点事件-广告模块</p>
 */
abstract class AdTE : ReadingTE() {

    companion object

    /**
     * Only a positive time is written. Null, zero or a negative value returns the event with
     * ADPlayEndTime left untouched.
     */
    fun withAdPlayEndTime(value: Long?) =
        if (value != null && value > 0) withProperty("ADPlayEndTime", value) else this

    fun withJuHeType(value: String?) = withProperty("JuHeType", value)

    /**
     * These five builders go through put rather than withProperty and are open, so a subclass can
     * override them while keeping the AdTE return type.
     */
    open fun withBookId(value: Any?): AdTE = put("BookId", value)

    open fun withBookName(value: Any?): AdTE = put("BookName", value)

    open fun withChapterId(value: Any?): AdTE = put("ChapterId", value)

    open fun withChapterName(value: Any?): AdTE = put("ChapterName", value)

    open fun withChapterIndex(value: Any?): AdTE = put("ChapterIndex", value)

    fun withClickInfo(value: Any?) = withProperty("ClickInfo", value)

    fun withRewardDescription(value: String?) = withProperty("RewardDescription", value)

    fun withClickAdDetail(value: Any?) = withProperty("ClickAdDetail", value)

    fun withCloseAdDetail(value: Any?) = withProperty("CloseAdDetail", value)

    fun withShowAdDetail(value: Any?) = withProperty("ShowAdDetail", value)

    fun withShowInfo(value: Any?) = withProperty("ShowInfo", value)

    fun withVideoPlayed(value: String?) = withProperty("VideoPlayed", value)

    fun withVideoPlayTime(value: Long?) = withProperty("VideoPlayTime", value)

    fun withShowDuration(value: Long?) = withProperty("ShowDuration", value)

    fun withStayDuration(value: Long?) = withProperty("StayDuration", value)

    fun withVideoDuration(value: Long?) = withProperty("VideoDuration", value)

    fun withEntrance(value: String?) = withProperty("Entrance", value)

    fun withAdPlayVoice(value: Int?) = withProperty("ADPlayVoice", value)

    /**
     * Only null and "" are skipped here, so a whitespace-only string is still written as
     * LoadOrigin.
     */
    fun withLoadOrigin(value: String?) =
        if (value.isNullOrEmpty()) this else withProperty("LoadOrigin", value)

    fun withAdPosition(value: Int?) = withProperty("ADPosition", value)

    fun withLoadType(value: Int?) = withProperty("LoadType", value)

    /**
     * Writes the same ADPosition key as withAdPosition, but with a text value instead of an Int.
     */
    fun withAdPositionText(value: String?) = withProperty("ADPosition", value)

    fun withMessage(value: String?) = withProperty("message", value)

    fun withAdSdk(value: String?) = withProperty("ADSDK", value)

    fun withOaid(value: String?) = withProperty("Oaid", value)

    /**
     * 广告sdk版本
     */
    fun withAdSdkVersion(value: String?) = withProperty("AdSdkVersion", value)

    fun withOrder(value: String?) = withProperty("Order", value)

    /**
     * 广告展示时间
     */
    fun withAdShowTime(value: Long?) = withProperty("ADShowTime", value)

    /**
     * 页面标识
     */
    fun withPageName(pageName: String) = withProperty("pageName", pageName)

    /**
     * 广告位id
     */
    fun withAdSotId(value: String?) = withProperty("ADSotId", value)

    /**
     * The property is written inside apply and the event itself is returned, so a blank or
     * whitespace-only type leaves PlayEnterFrom unset.
     */
    fun withPlayEnterFrom(type: String) =
        this.apply { if (type.isNotBlank()) withProperty("PlayEnterFrom", type) }

    fun withAdSource(value: String?) = withProperty("AdSource", value)

    /**
     * 广告位标识
     */
    fun withPositionName(name: PositionName?) = withProperty("PositionName", name?.positionName)

    /**
     * 见SkyStyle.value
     */
    fun withAdStyle(value: Int?) = withProperty("ADStyle", value)

    /** The ad's extra info; the show and click events give it back as their own type. */
    open fun withAdExtra(value: Any?): AdTE = withProperty("AdExtra", value)

    fun withSceneStyle(value: String?) = withProperty("SceneStyle", value)

    fun withSubAdSource(value: String?) = withProperty("SubAdSource", value)

    /**
     * 请求id
     */
    fun withRequestId(value: String?) = withProperty("RequestId", value)

    /**
     * 广告位子id
     */
    fun withAdSubSotId(value: String?) = withProperty("ADSubSotId", value)

    /**
     * withRewardAd, withRewardAdInteraction and withRewardAdTemplate behave identically: each
     * copies the ad's interaction template into InteractionTemplate via setInteractionTemplate and
     * returns this event.
     */
    fun withRewardAd(ad: RewardAd) = this.apply { setInteractionTemplate(ad) }

    fun withAdSwipe(adSwipe: String) = withProperty("AdSwipe", adSwipe)

    fun withRewardAdInteraction(ad: RewardAd) = this.apply { setInteractionTemplate(ad) }

    /**
     * 广告文案
     */
    fun withAdText(value: String?) = withProperty("ADText", value)

    fun withRewardMode(value: String?) = withProperty("RewardMode", value)

    fun withAdTitle(value: String?) = withProperty("ADTitle", value)

    /**
     * 激励规则
     */
    fun withRewardRule(value: String?) = withProperty("RewardRule", value)

    /**
     * Call this after withAdStyle. The override below checks the ADStyle stored at call time, so a
     * style set later does not change the ADType already written.
     */
    fun withAdType(value: Int?): AdTE {
        val adStyle = properties["ADStyle"]
        // 插屏类样式统一按 TYPE_INSERT(40) 上报
        val finalAdType =
            if (adStyle == SkyStyle.REWARD_AD_INTERSTITIAL_HALF.value
                || adStyle == SkyStyle.REWARD_AD_INTERSTITIAL_FULL.value
                || adStyle == SkyStyle.INTERSTITIAL_HALF_SCREEN.value
                || adStyle == SkyStyle.INTERSTITIAL_FULL_SCREEN.value
            ) {
                DzLog.d("adStyle", "adType() adStyle:$adStyle 强转成：TYPE_INSERT")
                // Example: with ADStyle holding SkyStyle.INTERSTITIAL_HALF_SCREEN.value,
                // withAdType(2) records 40, not 2.
                40
            } else {
                DzLog.d("adStyle", "adType() adStyle:$adStyle adType:$value")
                // Any other stored style keeps the caller's value unchanged, which may be null.
                value
            }
        return withProperty("ADType", finalAdType)
    }

    fun withRewardAdTemplate(ad: RewardAd) = this.apply { setInteractionTemplate(ad) }

    /**
     * Shares the ADType key with withAdType but writes the string as given, without the
     * interstitial override.
     */
    fun withAdTypeName(value: String?) = withProperty("ADType", value)

    /** The ad type's code (102 the detail page's draw ads). */
    fun withAdTypeCode(value: Int?) = withProperty("ADTypeCode", value)

    fun withAdIdPosition(value: Int?) = withProperty("AdIdPosition", value)

    fun withAdSwipeType(value: Int?) = withProperty("AdSwipeType", value)

    /** The screen the ad was shown on (横屏 / 竖屏). */
    fun withAdPositionTextOrientation(value: String?) = withProperty("ADPositionOrientation", value)

    fun withAdRequestSeq(value: String?) = withProperty("AdRequestSeq", value)

    fun withSeriesTimeSpent(value: Long?) = withProperty("SeriesTimeSpent", value)

    /**
     * 视频时长
     */
    fun withAdVideoDuration(value: String?) = withProperty("ADVideoDuration", value)

    /**
     * 广告曝光时间
     */
    fun withAdExpoTime(value: Long?) =
        this.apply { value?.takeIf { it > 0 }?.let { this.withProperty("AdExpoTime", value) } }

    /**
     * 广告视频播放结束时间
     */
    fun withAdVideoEndTime(value: Long?) = withProperty("ADVideoEndTime", value)

    /**
     * eCPM差值，乘以100取整后上报
     */
    fun withDiffEcpm(diffEcpm: String) =
        this.apply {
            // A string that does not parse leaves DiffEcpm unset. "1.5" becomes 150, and "-0.29"
            // becomes -29.
            diffEcpm.toDoubleOrNull()?.let { ecpm ->
                val value = (ecpm * 100).roundToInt()
                // roundToInt sends ties upward, so "0.125" becomes 13 and "-0.125" becomes -12.
                // Results beyond the Int range are clamped to Int.MAX_VALUE or Int.MIN_VALUE.
                withProperty("DiffEcpm", value)
            }
        }

    fun withAdVideoFinish(value: Int?) = withProperty("AdVideoFinish", value)

    /**
     * Returns Unit, unlike the with builders, so it cannot sit in the middle of a call chain.
     */
    fun setGoodsPrice(goodsPrice: String) {
        withProperty("GoodsPrice", goodsPrice)
    }

    /**
     * 广告视频播放结束标识
     */
    fun withAdVideoIsEnd(value: String?) = withProperty("ADVideoIsEnd", value)

    /**
     * Only a positive value is written. Null, zero and negatives leave PDSAverageBegin unset,
     * while the event is still returned for chaining.
     */
    fun withPdsAverageBegin(value: Long?) =
        this.apply { value?.takeIf { it > 0 }?.let { this.withProperty("PDSAverageBegin", value) } }

    /**
     * 视频链接
     */
    fun withAdVideoUrl(value: String?) = withProperty("ADVideoUrl", value)

    /**
     * Same positive-only filter as withPdsAverageBegin.
     */
    fun withPdsAverageEnd(value: Long?) =
        this.apply { value?.takeIf { it > 0 }?.let { this.withProperty("PDSAverageEnd", value) } }

    /**
     * 广告视频播放时长
     */
    fun withAdVideoPlayTime(value: Long?) = withProperty("ADVideoplayTime", value)

    /**
     * Only null is skipped; an empty string is still written as PlayerQOSBegin.
     */
    fun withPlayerQosBegin(value: String?) =
        this.apply { value?.let { this.withProperty("PlayerQOSBegin", value) } }

    fun withIsDrew(value: Int) = withProperty("IsDrew", value)

    /**
     * Same null-only filter as withPlayerQosBegin.
     */
    fun withPlayerQosEnd(value: String?) =
        this.apply { value?.let { this.withProperty("PlayerQOSEnd", value) } }

    /**
     * Returns Unit; the three reward builders wrap it in apply so that they can still return the
     * event.
     */
    fun setInteractionTemplate(ad: RewardAd) {
        withProperty("InteractionTemplate", ad.getInteractionTemplate())
    }

    /**
     * Same positive-only filter as withPdsAverageBegin, applied to PlayerRemainBufferBegin;
     * withPlayerRemainBufferEnd repeats it for the end value.
     */
    fun withPlayerRemainBufferBegin(value: Long?) =
        this.apply { value?.takeIf { it > 0 }?.let { this.withProperty("PlayerRemainBufferBegin", value) } }

    /**
     * 展示方式
     */
    fun withShowMethod(value: Int?) =
        this.apply {
            // A null value writes nothing. 1 selects the centred fill-screen label, and every
            // other number, 0 or 2 alike, selects the adaptive width-and-height label.
            value?.let {
                withProperty(
                    "ShowMethod",
                    if (it == 1) {
                        "中心固定，铺满屏幕"
                    } else {
                        "宽高自适应"
                    }
                )
            }
        }

    fun withPlayerRemainBufferEnd(value: Long?) =
        this.apply { value?.takeIf { it > 0 }?.let { this.withProperty("PlayerRemainBufferEnd", value) } }

    /**
     * 广告编号
     */
    fun withAdNumber(adNumber: Long, where: String): AdTE {
        return this.apply {
            // Zero counts as valid and is written; only negatives are dropped. Both outcomes are
            // logged together with the caller's where text.
            if (adNumber >= 0) {
                LogUtil.logDebug("player_cur_buffer_1", "AdNumber:${adNumber} 上报 $where")
                this.withProperty("AdNumber", adNumber)
            } else {
                LogUtil.logDebug(
                    "player_cur_buffer_1",
                    "videoCacheMs:$adNumber < 0 不上报 $where"
                )
            }
        }
    }

    fun withSecondAdSource(source: String) = withProperty("SecondAdSource", source)

    fun withAndroidId(value: String?) = withProperty("AndroidId", value)

    fun withShowStyles(value: String?) = withProperty("ShowStyles", value)

    /**
     * 广告应用包名
     */
    fun withAdAppPackage(value: String?) = withProperty("ADAppPackage", value)

    /**
     * Stores the page's pageName string, or null when no page is given.
     */
    fun withSourcePage(page: SourcePage?) = withProperty("SourcePage", page?.pageName)

    /**
     * 折让金额
     */
    fun withBiddingDiscount(value: Double?) =
        value?.let { this.withProperty("BiddingDiscount", it) } ?: this

    fun withStrategyInfo(value: String?) = withProperty("StrategyInfo", value)

    /**
     * Every serialization overwrites ADSDK, AdSdkVersion, Imei, Oaid and AndroidId, so values a
     * caller set through those builders never reach the JSON. The base class serializes only
     * after these are written.
     */
    override fun toJson(): JSONObject {
        withAdSdk("com.lanvivio.ad")
        withAdSdkVersion(AdManager.getSdkVersion2())
        // Device identifiers are read from TrackAppInfo.instance at each toJson call, so every
        // serialization picks up the values current at that moment.
        val trackAppInfo = TrackAppInfo.instance
        withImei(trackAppInfo.getUserIdentifier())
        withOaid(trackAppInfo.getOaid())
        withAndroidId(trackAppInfo.getDeviceId())
        return super.toJson()
    }

    fun withAdStyleType(value: String?) = withProperty("ADStyleType", value)

    /**
     * A null value returns the event unchanged instead of writing EcpmCompete.
     */
    fun withEcpmCompete(value: Long?) = value?.let { this.withProperty("EcpmCompete", it) } ?: this

    fun withStrategyLevel(value: Int?) = withProperty("StrategyLevel", value)

    /**
     * 跳转链接
     */
    fun withAdActionUrl(value: String?) = withProperty("ADActionUrl", value)

    /**
     * This key, like biddingID, message and code, is lowercase, unlike the capitalised keys used
     * elsewhere in this class.
     */
    fun withBidResult(result: String) = withProperty("bidresult", result)

    /**
     * 广告子代码位编号
     */
    fun withSubCodeId(value: String?) = withProperty("SubCodeID", value)

    fun withAdId(value: String?) = withProperty("AdId", value)

    /**
     * 竞价标识ID
     */
    fun withBiddingId(biddingId: String) = withProperty("biddingID", biddingId)

    /**
     * TextUtils.isEmpty treats only null and "" as empty, so a whitespace-only value is still
     * written, unlike withBlockConfigId, which skips blanks.
     */
    fun withSubDiffEcpm(value: String?) =
        if (!TextUtils.isEmpty(value)) {
            withProperty("SubDiffEcpm", value)
        } else this

    /**
     * 广告品牌名称
     */
    fun withAdBrandName(value: String?) = withProperty("ADBrandName", value)

    fun withBlockConfigId(value: String?) =
        this.apply {
            // Null and blank values such as "  " are skipped, and the event is returned either
            // way.
            value?.takeIf { it.isNotBlank() }?.let {
                withProperty("BlockConfigId", it)
            }
        }

    /**
     * 子层二次来源广告渠道
     */
    fun withSubSecondAdSource(value: String?) =
        if (!TextUtils.isEmpty(value)) {
            // Same null-or-empty filter as withSubDiffEcpm.
            withProperty("SubSecondAdSource", value)
        } else this

    fun withAdBtnText(value: String?) = withProperty("ADBtnText", value)

    /**
     * Null or empty values are logged and dropped, returning this event. Any other value is
     * written, and that call's result is returned.
     */
    fun withBrushRestart(value: String?): AdTE {
        if (!value.isNullOrEmpty()) {
            return withProperty("BrushRestart", value)
        }
        DzLog.d("BrushRestart", "非首刷不上报")
        return this
    }

    fun withTimeSpent(value: Long?) = withProperty("TimeSpent", value)

    /**
     * 广告缓存状态
     */
    fun withAdCacheStatus(value: Int?) = withProperty("ADCacheStatus", value)

    fun withCLayered(value: String?) = withProperty("CLayered", value)

    /**
     * <p>策略参数</p>
     *
     * @param vo 策略参数
     */
    fun withUserTactics(vo: UserTacticsVo?): AdTE {
        // A null vo returns the event untouched. Otherwise all six keys are written, and each
        // missing field is sent as an empty string rather than left out.
        vo ?: return this
        withProperty("ShuntId", vo.shuntID ?: "")
        withProperty("ShuntName", vo.shuntName ?: "")
        withProperty("SourceId", vo.sourceId ?: "")
        withProperty("SourceName", vo.sourceName ?: "")
        withProperty("TacticsId", vo.tacticsId ?: "")
        withProperty("TacticsName", vo.tacticsName ?: "")
        return this
    }

    fun withAdChnType(value: String?) = withProperty("ADChnType", value)

    /**
     * 穿山甲返点比例
     */
    fun withCsjRebateRate(value: Int) = withProperty("CSJRebateRate", value)

    /**
     * 广告列表ID
     */
    fun withAdListId(value: String?) = withProperty("ADListId", value)

    fun withAdClickType(adClickType: String) = withProperty("ADClickType", adClickType)

    fun withCode(value: String?) = withProperty("code", value)

    fun withAdCloseBtnTiming(value: String?) = withProperty("ADCloseBtnTiming", value)

    /**
     * 广告位编号
     */
    fun withCodeId(value: String?) = withProperty("CodeID", value)

    /**
     * 关闭广告类型
     */
    fun withAdCloseType(value: String?) = withProperty("ADCloseType", value)

    /**
     * 奖励金币数量
     */
    fun withCoinsQuantity(value: Int?) = withProperty("CoinsQuantity", value)

    fun withAdConfShowTime(value: Int?) = withProperty("ADConfShowTime", value)

    /**
     * 优惠券类型
     */
    fun withCouponType(value: String?) = withProperty("CouponType", value)

    fun withCostMode(value: Int?) = withProperty("CostMode", value)

    fun withAdCacheDestroyReason(value: String?) = withProperty("AdCacheDestoryReason", value)

    /**
     * 广告语
     */
    fun withAdDescription(value: String?) = withProperty("ADDescription", value)

    /**
     * eCPC
     */
    fun withEcpc(value: Double?) = withProperty("Ecpc", value)

    /**
     * 模块版本
     */
    fun withAdEdition(value: String?) = withProperty("ADEdition", value)

    /**
     * eCPM 单位分
     */
    fun withEcpm(value: Double?) = value?.let {
        // The value is scaled and rounded to cents: 0.29 becomes 29. A null value is still passed
        // on under the Ecpm key rather than skipped.
        withProperty("Ecpm", (it * 100).roundToInt())
    } ?: withProperty("Ecpm", value)

    /**
     * 错误码
     */
    fun withAdErrorCode(value: String?) = withProperty("ADErrorCode", value)

    fun withHmRebateRate(value: Int) = withProperty("HMRebateRate", value)

    /**
     * 广告icon图片链接
     */
    fun withAdIconUrl(value: String?) = withProperty("ADIconUrl", value)

    /**
     * 设备国际移动设备身份码
     */
    fun withImei(value: String?) = withProperty("Imei", value)

    /**
     * 广告图片链接
     */
    fun withAdImageUrl(value: String?) = withProperty("ADImageUrl", value)

    /**
     * These flags take non-nullable parameters, unlike most builders here, so callers must always
     * supply a concrete value.
     */
    fun withIsAdWall(value: Boolean) = withProperty("isAdWall", value)

    fun withAdInteractionType(value: Int?) = withProperty("ADInteractionType", value)

    fun withBidding(value: Boolean) = withProperty("bidding", value)

    /**
     * 是否首次加载
     */
    fun withAdIsFirstLoad(value: Boolean) = withProperty("ADIsFirstLoad", value)

    /**
     * A null value is replaced by "0", so this builder never hands null to IsFullScreen.
     */
    fun withIsFullScreen(value: String?) = withProperty("IsFullScreen", value ?: "0")

    /**
     * 是否来自缓存
     */
    fun withAdIsFromCache(value: Boolean) = withProperty("ADIsFromCache", value)

    fun withIsRebate(value: Boolean) = withProperty("IsRebate", value)

    /**
     * 广告加载顺序
     */
    fun withAdLoadOrder(value: String?) = withProperty("ADLoadOrder", value)

    fun withReuseCrossPage(value: Boolean) = withProperty("ReuseCrossPage", value)

    /**
     * 强制观看时长
     */
    fun withAdMandatoryDuration(value: Int?) = withProperty("ADMandatoryDuration", value)

    fun withIsReward(value: Int) = withProperty("IsReward", value)
}
