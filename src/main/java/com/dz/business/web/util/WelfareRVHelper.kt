package com.dz.business.web.util

import com.dz.business.base.ad.AdManager
import com.dz.business.base.ad.callback.RewardAdCallback
import com.dz.business.base.ui.component.BaseComp
import com.dz.foundation.base.manager.task.TaskManager
import com.dz.foundation.base.utils.LogUtil
import com.dz.business.base.utils.JsonUtil
import com.dz.business.web.data.AdPreLoadBean
import com.dz.business.web.data.AdShowBean
import com.dz.platform.ad.sky.RewardAd
import com.lanvivio.base.data.showparam.RewardSkyShowParam
import org.json.JSONObject
import android.app.Activity
import kotlin.jvm.internal.Ref

/**
 * The welfare pages' reward videos: the page asks for one (`callRewardVideo`) or for one to be
 * loaded ahead (`preloadAdVideo`); the result goes back to the page through its common callback,
 * `nativeCallback({"action":"rewardVideo","params":{"adId":..., "result":1|0, "message":...}})`.
 */
object WelfareRVHelper {
    private const val TAG = "WelfareRVHelper"

    /** How a reward video played by [showRewardAd] ended. */
    fun interface RewardCallback {
        fun onResult(success: Boolean, message: String)
    }

    /** The ad play scene of the welfare pages' reward videos. */
    private const val WELFARE_AD_POSITION = 22

    /** The ad position loaded ahead for the page, if any. */
    @Volatile
    private var preloadAdId: String? = null

    fun getPreloadAdId(): String? = preloadAdId

    /** The task id of the next reward video the native side starts (a page's own request names its taskId). */
    @Volatile
    private var rewardTaskId: Long? = null

    fun setRewardTaskId(id: Long) {
        rewardTaskId = id
    }

    fun reset() {
        preloadAdId = null
    }

    /** The payload of the page's common callback for [action], with no parameters. */
    fun buildActionPayloadOf(action: String): String =
        JSONObject().put("action", action).put("params", JSONObject()).toString()

    private fun parse(json: String): JSONObject = runCatching { JSONObject(json) }.getOrElse { JSONObject() }

    private fun answer(comp: BaseComp, adId: String, success: Boolean, message: String) {
        LogUtil.logAd(TAG, "reward video $adId: $success $message")
        val params = JSONObject().put("adId", adId).put("result", if (success) 1 else 0).put("message", message)
        TaskUtils.sendNativeCallbackJson(comp, "rewardVideo", params)
    }

    /** The page's reward video `{"adId":..., "taskId":...}`: plays it and tells the page how it ended. */
    fun callRewardVideo(json: String, comp: BaseComp) {
        val obj = parse(json)
        val adId = obj.optString("adId")
        val activity = comp.activity
        if (adId.isEmpty() || activity == null) {
            answer(comp, adId, false, "unavailable")
            return
        }
        TaskManager.runOnMainThread {
            AdManager.get()?.loadAndShowRewardAd(
                activity = activity,
                position = WELFARE_AD_POSITION,
                adId = adId,
                adTaskReqId = obj.optString("taskId").ifEmpty { rewardTaskId?.toString().also { rewardTaskId = null } ?: "" },
                blockConfigId = null,
                commonTrackParam = null,
                timeout = obj.optLong("timeout"),
                layerTimeout = null,
                adPosition = null,
                posName = null,
                sourcePage = null,
                needPreload = null,
                needPreNum = null,
                firstLoadTimeout = null,
                firstLoadFilterSdks = null,
                firstLoadAllowSdks = null,
                rewardInterstitialData = null,
                allowedAdType = null,
                showParam = null,
                // The ad service's names (AdMsImpl, as RewardFileCardsDialogVM reads them): onAdClosed is the ad shown,
                // onAdError its close once watched to the end, onAdClicked a network's show failure.
                showCallback = object : RewardAdCallback {
                    override fun onLoadFailed(errorCode: Int, desc: String) = answer(comp, adId, false, desc)
                    override fun onStartLoad() {}
                    override fun onAdLoaded(ad: RewardAd) {}
                    override fun onAdClicked() = answer(comp, adId, false, "show failed")
                    override fun onAdError(errorCode: Int?, desc: String) = answer(comp, adId, true, "closed")
                    override fun onAdClosed(errorCode: Int?, ad: RewardAd) {}
                }
            )
        }
    }

    /** Loads the page's next reward videos ([AdPreLoadBean]: adId, preLoadNum, adConfExt) ahead, without showing them. */
    fun preloadAdVideo(json: String, comp: BaseComp, source: String) {
        val activity = comp.activity ?: return
        if (parse(json).optString("adId").isEmpty()) return
        val bean = JsonUtil.fromJson(json, AdPreLoadBean::class.java) ?: return
        val adId = bean.getAdId()
        preloadAdId = adId
        TaskManager.runOnMainThread {
            AdManager.get()?.preloadRewardAd(
                activity, adId, source, null, null, WELFARE_AD_POSITION, null, null,
                bean.preloadNum, null, null, null, null, null, bean.rewardInterstitialData
            )
        }
    }

    /**
     * Shows the page's next reward video [config] (the "one more" offer after one ended): the
     * index-th of [adPositionList]; the page hears how it ended as for [callRewardVideo].
     */
    fun showRewardVideo(
        comp: BaseComp,
        config: AdShowBean,
        adPositionList: List<Int>,
        loadConfigs: List<Any>,
        trackParams: Map<String, Any?>,
        index: Int,
        isOneMore: Boolean,
        isSelfRenderRVShow: Boolean,
        handleAdByNative: Boolean? = null
    ) {
        LogUtil.logAd(TAG, "showRewardVideo ${config.adId} index=$index oneMore=$isOneMore selfRender=$isSelfRenderRVShow native=$handleAdByNative")
        val show = RewardShowRunnable(
            AdManager.get(), comp.activity, config, trackParams, adPositionList.size, loadConfigs,
            Ref.BooleanRef(), Ref.IntRef().apply { element = index }, isOneMore, null
        ) { success, message -> answer(comp, config.adId ?: "", success, message) }
        TaskManager.runOnMainThread { show.run() }
    }

    /**
     * Plays [adShowBean] through [adManager]; once it ends, [finishedFlag] is set, [indexRef] moves
     * on to the next of [count] ads when it paid, and [helperCallback] hears the result.
     */
    fun showRewardAd(
        adManager: AdManager?,
        activity: Activity?,
        adShowBean: AdShowBean?,
        extras: Map<*, *>?,
        count: Int?,
        items: List<*>?,
        finishedFlag: Ref.BooleanRef,
        indexRef: Ref.IntRef,
        isOneMore: Boolean,
        showParam: RewardSkyShowParam?,
        helperCallback: RewardCallback?
    ) {
        val adId = adShowBean?.adId
        fun end(success: Boolean, message: String) {
            if (finishedFlag.element) return
            finishedFlag.element = true
            if (success && indexRef.element < (count ?: 0) - 1) indexRef.element++
            helperCallback?.onResult(success, message)
        }
        if (adManager == null || activity == null || adId.isNullOrEmpty()) {
            end(false, "unavailable")
            return
        }
        LogUtil.logAd(TAG, "showRewardAd $adId oneMore=$isOneMore configs=${items?.size}")
        adManager.loadAndShowRewardAd(
            activity = activity,
            position = WELFARE_AD_POSITION,
            adId = adId,
            adTaskReqId = adShowBean.ad_req_id,
            blockConfigId = null,
            commonTrackParam = extras?.entries?.associate { it.key.toString() to it.value },
            timeout = 0L,
            layerTimeout = null,
            adPosition = null,
            posName = null,
            sourcePage = null,
            needPreload = null,
            needPreNum = null,
            firstLoadTimeout = null,
            firstLoadFilterSdks = null,
            firstLoadAllowSdks = null,
            rewardInterstitialData = null,
            allowedAdType = null,
            showParam = showParam,
            showCallback = object : RewardAdCallback { // the names as in callRewardVideo
                override fun onLoadFailed(errorCode: Int, desc: String) = end(false, desc)
                override fun onStartLoad() {}
                override fun onAdLoaded(ad: RewardAd) {}
                override fun onAdClicked() = end(false, "show failed")
                override fun onAdError(errorCode: Int?, desc: String) = end(true, "closed")
                override fun onAdClosed(errorCode: Int?, ad: RewardAd) {}
            }
        )
    }
}
