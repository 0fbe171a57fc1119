package com.dz.business.web.util

import com.dz.business.base.ad.AdManager
import com.dz.business.base.ad.callback.RewardAdCallback
import com.dz.business.base.ui.component.BaseComp
import com.dz.foundation.base.manager.task.TaskManager
import com.dz.foundation.base.utils.LogUtil
import com.dz.platform.ad.sky.RewardAd
import org.json.JSONObject

/**
 * The welfare pages' reward videos: the page asks for one (`callRewardVideo`) or for one to be
 * loaded ahead (`preloadAdVideo`); the result goes back to the page through its common callback,
 * `nativeCallback({"action":"rewardVideo","params":{"adId":..., "result":1|0, "message":...}})`.
 */
object WelfareRVHelper {
    private const val TAG = "WelfareRVHelper"

    /** The ad play scene of the welfare pages' reward videos. */
    private const val WELFARE_AD_POSITION = 22

    /** The ad position loaded ahead for the page, if any. */
    @Volatile
    private var preloadAdId: String? = null

    fun getPreloadAdId(): String? = preloadAdId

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
                adTaskReqId = obj.optString("taskId"),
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
                showCallback = object : RewardAdCallback {
                    override fun onLoadFailed(errorCode: Int, desc: String) = answer(comp, adId, false, desc)
                    override fun onStartLoad() {}
                    override fun onAdLoaded(ad: RewardAd) {}
                    override fun onAdClicked() {}
                    override fun onAdError(errorCode: Int?, desc: String) = answer(comp, adId, false, desc)
                    override fun onAdClosed(errorCode: Int?, ad: RewardAd) =
                        answer(comp, adId, errorCode == null || errorCode == 0, "closed")
                }
            )
        }
    }

    /** Loads the page's next reward video `{"adId":...}` ahead, without showing it. */
    fun preloadAdVideo(json: String, comp: BaseComp, source: String) {
        val adId = parse(json).optString("adId")
        val activity = comp.activity ?: return
        if (adId.isEmpty()) return
        preloadAdId = adId
        TaskManager.runOnMainThread {
            AdManager.get()?.preloadRewardAd(
                activity, adId, source, null, null, WELFARE_AD_POSITION, null, null,
                null, null, null, null, null, null, null
            )
        }
    }
}
