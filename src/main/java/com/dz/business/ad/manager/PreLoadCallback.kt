/*
 * Receives the result of a background feed-ad load started by WelfareMallAdManager.preLoadAd and
 * stores a successful ad in the manager's shared preLoadedAd slot without rendering it. onAdSkip
 * serves as the success path and onAdLinkEvent as the failure path. Both first clear
 * preLoadingFlag, so a later tryPreLoad or onSceneTrigger can start another load, and both report
 * an ad-response event through trackAdEvent. The start time and fallback request id given at
 * construction let each report carry the elapsed time, and a request id even when no ad came back.
 */
package com.dz.business.ad.manager

import com.lanvivio.base.data.constant.AdActionType
import com.dz.business.ad.manager.WelfareMallAdManager.TAG
import com.dz.business.ad.manager.WelfareMallAdManager.getAdStyleName
import com.dz.business.ad.manager.WelfareMallAdManager.preLoadedAd
import com.dz.business.ad.manager.WelfareMallAdManager.preLoadingFlag
import com.dz.business.ad.manager.WelfareMallAdManager.trackAdEvent
import com.dz.business.track.events.DzTrackEvents
import com.dz.foundation.base.utils.LogUtil
import com.dz.platform.ad.callback.AdActionListener
import com.dz.platform.ad.cache.AdVoMemCache
import com.dz.platform.ad.sky.SkyAd
import com.dz.platform.ad.sky.SkyAdWrapper
import com.dz.platform.ad.vo.WelfareMallAd

/**
 * 预加载回调：仅缓存广告，不执行渲染。
 */
internal class PreLoadCallback(
    private val startTime: Long,
    private val adVo: WelfareMallAd,
    private val fallbackRequestId: String,
) : AdActionListener {

    /**
     * Only onAdSkip and onAdLinkEvent (the load failure) are used; every other event is ignored
     * while preloading.
     */
    override fun onSkyAdLoaded(wrapper: SkyAdWrapper?) {}

    override fun onSkyAdError(wrapper: SkyAdWrapper?) {}

    override fun onAdAction(feedAd: SkyAd?, actionType: AdActionType?) {}

    override fun onAdShow(feedAd: SkyAd?) {}

    override fun onAdClick(feedAd: SkyAd?) {}

    override fun onAdClose(feedAd: SkyAd?) {}

    override fun onAdFinish(feedAd: SkyAd?) {}

    override fun onAdReward(feedAd: SkyAd?) {}

    override fun onAdSkip(feedAd: SkyAd?) {
        // Cleared before anything else, even when feedAd is null, so an empty result never leaves
        // the manager thinking a preload is still in flight.
        preLoadingFlag.set(false)

        if (feedAd != null) {
            val adConfig = AdVoMemCache.instance.getEcMallAdConfig()
            // Reward gold is copied from the mall config as it stands when the load returns; with
            // no config it becomes 0.
            feedAd.rewardTaskGold = adConfig?.rewardTaskGold ?: 0
            // Replaces any earlier cached ad; consumePreLoadedAd later hands this one out once and
            // clears the slot.
            preLoadedAd = feedAd
            LogUtil.logDebug(TAG, "doPreLoad success requestId=${feedAd.slotId3}")
        } else {
            LogUtil.logWarn(TAG, "doPreLoad feedAd is null")
        }

        // A null ad is still reported as a response. The reward type is 1 only for a non-null
        // reward ad, and isDrew is 0 because nothing is rendered on this path.
        trackAdEvent(
            DzTrackEvents.instance().adResponse()
                .withSkyAd(feedAd)
                .withTimeResponseSpent(System.currentTimeMillis() - startTime)
                .withConfShowStyleList(getAdStyleName(adVo, feedAd))
                .withAdRewardType(if (feedAd != null && feedAd.isRewardAd) 1 else 0)
                .withIsDrew(0),
            adVo,
            feedAd?.slotId3 ?: fallbackRequestId
        )
    }

    override fun onAdLinkEvent(feedAd: SkyAd?, message: String?, code: String?) {
        preLoadingFlag.set(false)
        LogUtil.logWarn(TAG, "doPreLoad fail message=$message code=$code")

        // The fail code joins message and code as strings, so a null part appears as the text
        // null; message "timeout" with code "40" gives "timeout40". With no ad, the reward type
        // comes from the config's nextHaveRewardTask.
        trackAdEvent(
            DzTrackEvents.instance().adResponse()
                .withSkyAd(feedAd)
                .withAdResponseFailCode(message + code)
                .withTimeResponseSpent(System.currentTimeMillis() - startTime)
                .withAdRewardType(
                    if (AdVoMemCache.instance.getEcMallAdConfig()?.nextHaveRewardTask() == true) 1 else 0
                )
                .withIsDrew(0),
            adVo,
            feedAd?.slotId3 ?: fallbackRequestId
        )
    }

    override fun onAdPause(feedAd: SkyAd?) {}

    override fun onAdResume(feedAd: SkyAd?) {}
}
