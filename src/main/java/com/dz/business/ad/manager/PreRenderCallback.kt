/*
 * Receives the result of the feed-ad load that WelfareMallAdManager.preRenderAd starts when no
 * preloaded ad is cached, and on success passes the ad to renderFeedAd so that the manager ends up
 * holding a rendered ad and its view. onAdSkip acts as the success path and onAdLinkEvent as the
 * failure path, and both clear preRenderingFlag first. On success, rendering is posted to the main
 * looper instead of running inline. The activity travels as a WeakReference, so renderFeedAd can
 * notice if it was destroyed in the meantime. The caller's AdLoadListener gets onFail on each
 * failure here; success is reported later by renderFeedAd.
 */
package com.dz.business.ad.manager

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.lanvivio.base.data.constant.AdActionType
import com.dz.business.ad.manager.WelfareMallAdManager.TAG
import com.dz.business.ad.manager.WelfareMallAdManager.getAdStyleName
import com.dz.business.ad.manager.WelfareMallAdManager.preRenderingFlag
import com.dz.business.ad.manager.WelfareMallAdManager.trackAdEvent
import com.dz.business.base.ad.AdLoadListener
import com.dz.business.track.events.DzTrackEvents
import com.dz.foundation.base.utils.LogUtil
import com.dz.platform.ad.callback.AdActionListener
import com.dz.platform.ad.cache.AdVoMemCache
import com.dz.platform.ad.sky.SkyAd
import com.dz.platform.ad.sky.SkyAdWrapper
import com.dz.platform.ad.vo.WelfareMallAd
import java.lang.ref.WeakReference

/**
 * 预渲染回调：加载成功后通过主线程 Handler 异步执行渲染。
 */
internal class PreRenderCallback(
    private val listener: AdLoadListener?,
    private val startTime: Long,
    private val adVo: WelfareMallAd,
    private val fallbackRequestId: String,
    private val weakActivity: WeakReference<Activity>,
    private val withRebate: Boolean,
) : AdActionListener {

    /**
     * 预加载成功后执行渲染（供 [PreRenderCallback.onAdSkip] 调用）。
     * Guards against Activity destruction before handler fires.
     */
    companion object {
        fun renderAfterPreLoad(
            ad: SkyAd,
            weakActivity: WeakReference<Activity>,
            adVo: WelfareMallAd,
            withRebate: Boolean,
            listener: AdLoadListener?,
        ) {
            LogUtil.logDebug(TAG, "广告预加载成功，执行预渲染 requestId=${ad.slotId3}")
            // renderFeedAd clears preRenderingFlag again and calls the listener itself, so the
            // outcome is not reported here.
            WelfareMallAdManager.renderFeedAd(ad, weakActivity, adVo, withRebate, listener)
        }
    }

    /**
     * Only onAdSkip and onAdLinkEvent (the load failure) are used; every other event is ignored
     * while pre-rendering.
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
        // Cleared as soon as the load answers, so the flag covers only the load phase; the posted
        // render runs with it already false.
        preRenderingFlag.set(false)
        if (feedAd == null) {
            LogUtil.logWarn(TAG, "doPreRender feedAd is null")
            listener?.onFail()
            return
        }
        // isDrew is 1 here, unlike the preload path, because this ad goes on to be rendered.
        trackAdEvent(
            DzTrackEvents.instance().adResponse()
                .withSkyAd(feedAd)
                .withTimeResponseSpent(System.currentTimeMillis() - startTime)
                .withConfShowStyleList(getAdStyleName(adVo, feedAd))
                .withAdRewardType(if (feedAd.isRewardAd) 1 else 0)
                .withIsDrew(1),
            adVo,
            feedAd.slotId3 ?: fallbackRequestId
        )
        LogUtil.logDebug(TAG, "福利商城广告预加载成功")
        val ad = feedAd
        val config = adVo
        // Set before posting, so the gold value is fixed from the config at load time; 0 when
        // there is no mall config.
        ad.rewardTaskGold = AdVoMemCache.instance.getEcMallAdConfig()?.rewardTaskGold ?: 0
        // Posting moves rendering onto the main thread whichever thread delivers this callback,
        // and it always runs after this method has returned.
        Handler(Looper.getMainLooper()).post {
            renderAfterPreLoad(
                ad, weakActivity, config, withRebate, listener
            )
        }
    }

    override fun onAdLinkEvent(feedAd: SkyAd?, message: String?, code: String?) {
        preRenderingFlag.set(false)
        LogUtil.logWarn(TAG, "广告预加载失败 message=$message code=$code")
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
        // The listener learns of the failure only after the response has been tracked; the preload
        // path has no listener to tell.
        listener?.onFail()
    }

    override fun onAdPause(feedAd: SkyAd?) {}

    override fun onAdResume(feedAd: SkyAd?) {}
}
