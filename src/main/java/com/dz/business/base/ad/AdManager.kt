package com.dz.business.base.ad

import android.app.Activity
import android.content.Context
import com.lanvivio.base.data.showparam.RewardSkyShowParam
import com.dz.business.base.ad.callback.AdListener
import com.dz.business.base.ad.callback.AdLoadCallback
import com.dz.business.base.ad.callback.AdSlotController
import com.dz.business.base.ad.callback.FeedWallCallback
import com.dz.business.base.ad.callback.RewardAdCallback
import com.dz.business.base.data.bean.CommonConfigBean
import com.dz.business.base.data.bean.UserTacticsVo
import com.dz.business.track.events.sensor.PositionName
import com.dz.business.track.events.sensor.SourcePage
import com.dz.foundation.base.service.ServiceRegistry
import com.dz.platform.ad.RewardAdType
import com.dz.platform.ad.data.RewardInterstitialData
import com.dz.platform.common.service.ServiceBase

/**
 * One implementation is looked up through ServiceRegistry; reach it through getService() rather
 * than constructing one.
 */
interface AdManager: ServiceBase {
    /**
     * Reports one request's outcome, matched to its caller by reqId.
     */
    interface ResultCallback {
        fun onResult(reqId: String?, result: Boolean)
    }

    companion object {

        /**
         * Resolved once, when the companion object is first used; null while no module has
         * bound an AdManager (getService then throws).
         */
        private val service: AdManager? = ServiceRegistry.getService(AdManager::class.java)

        /**
         * Returns the same cached instance on every call.
         */
        fun getService(): AdManager {
            return service!!
        }

        fun get(): AdManager? = service

        /** The same service under the other names its callers use. */
        fun getInstance(): AdManager? = service

        fun currentInstance(): AdManager? = service
    }


    /**
     * isAdFree is passed alongside the config, so the ad-free state and the config are applied
     * together in one call.
     */
    fun applyCommonConfig(isUpdate: Boolean, bean: CommonConfigBean?)

    /**
     * 设置去广告
     */
    fun setAdFree(isAdFree: Boolean)

    /**
     * 创建广告位控制器
     *
     * @param context  上下文
     * @param tacticsId 策略ID
     * @return 广告位控制器实例
     */
    fun createAdSlot(context: Context, tacticsId: String): AdSlotController

    /**
     * 加载并展示激励广告
     */
    fun loadAndShowRewardAd(
        activity: Activity,
        position: Int,
        adId: String,
        adTaskReqId: String?,
        blockConfigId: String?,
        commonTrackParam: Map<String, *>?,
        timeout: Long,
        layerTimeout: Long?,
        adPosition: Int?,
        posName: PositionName?,
        sourcePage: SourcePage?,
        needPreload: Boolean?,
        needPreNum: Int?,
        firstLoadTimeout: Long?,
        firstLoadFilterSdks: List<String>?,
        firstLoadAllowSdks: List<String>?,
        rewardInterstitialData: RewardInterstitialData?,
        allowedAdType: RewardAdType?,
        showParam: RewardSkyShowParam?,
        showCallback: RewardAdCallback
    ): AdLoadCallback?

    /**
     * 预热: 只load广告，不showActivity
     */
    fun preloadRewardAd(
        activity: Activity,
        adId: String,
        scene: String?,
        pageName: String?,
        pageId: String?,
        position: Int?,
        positionName: PositionName?,
        page: SourcePage?,
        preLoadNum: Int?,
        timeout: Long?,
        layerTimeout: Long?,
        firstLoadTimeout: Long?,
        firstLoadFilterSdks: List<String>?,
        firstLoadAllowSdks: List<String>?,
        rewardInterstitialData: RewardInterstitialData?
    )

    /**
     * As preloadRewardAd, then resultCallback hears whether the ad is ready.
     */
    fun startPreloadRewardAd(
        activity: Activity,
        adId: String,
        scene: String?,
        pageName: String?,
        pageId: String?,
        position: Int?,
        positionName: PositionName?,
        page: SourcePage?,
        preLoadNum: Int?,
        timeout: Long?,
        layerTimeout: Long?,
        firstLoadTimeout: Long?,
        firstLoadFilterSdks: List<String>?,
        firstLoadAllowSdks: List<String>?,
        rewardInterstitialData: RewardInterstitialData?,
        resultCallback: ResultCallback?
    )

    /**
     * Preloads the ad of adId for a page that shows it later (the welfare page's reward ad): loads
     * it only, as preloadRewardAd does for that position.
     */
    fun preloadAd(
        activity: Activity,
        adId: String,
        position: Int,
        adType: Int? = null,
        screenWidth: Int? = null,
        screenHeight: Int? = null,
        screenWidthDp: Int? = null,
        screenHeightDp: Int? = null,
        configId: String? = null,
        fromType: String? = null,
        userTactics: UserTacticsVo? = null
    ) = preloadRewardAd(
        activity, adId, null, null, null, position, null, null, 1,
        null, null, null, null, null, null
    )

    /** Stops the preloads of these ad ids. */
    fun cancelPreloadAd(adId: List<String>)

    /**
     * Loads the ad wall of adId (up to maxCount items in a viewWidth x viewHeight view); results
     * arrive through FeedWallCallback.
     */
    fun loadFeedWallAd(
        activity: Activity,
        adId: String,
        adPosition: String?,
        pageIndex: Int,
        blockConfigId: String?,
        commonTrackParam: Map<String, *>?,
        viewWidth: Int,
        viewHeight: Int,
        maxCount: Int,
        callback: FeedWallCallback
    )

    /**
     * Nullable: callers must handle a sceneId that has no listener.
     */
    fun getAdListener(sceneId: String): AdListener?

    /**
 * 获取当前广告数量
 */
    fun getAdCount(): Int

    /**
     * 检查广告是否已准备就绪
     *
     * @param activity 当前Activity
     * @param sceneId  广告位ID
     * @return 广告是否可用
     */
    fun isAdReady(activity: Activity, sceneId: String): Boolean


    /**
     * 根据广告位ID清除广告缓存
     *
     * @param sceneId 广告位ID
     */
    fun clearAdCache(sceneId: String)

    /**
     * 释放AdManager的所有资源
     */
    fun release()



    /**
     * adFreeCount must be passed, even as null. nextCount may be left out and then defaults to
     * null.
     */
    fun updateAdFreeInfo(freeTime: Int, adFreeCount: Int?, nextCount: Int? = null)
}
