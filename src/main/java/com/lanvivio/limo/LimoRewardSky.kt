/*
 * Wraps a VelmeraRewarded ad so the RewardSky base class can drive it. loadRewardAd checks that
 * the Limo SDK is initialized and the slot is configured. sdkLoad then builds the ad, attaches a
 * listener that turns SDK events into base-class callbacks, and starts loading. On load, the
 * winning network is recorded and ads priced below the filter are rejected before
 * callbackOnLoaded. Bidding results are forwarded through lossNotice and winNotice, and the SDK ad
 * is destroyed on release only if show was called.
 */
package com.lanvivio.limo

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.velmera.media.VelmeRaLossInfo
import com.velmera.media.VelmeRaPlatform
import com.velmera.media.VelmeraAdInfo
import com.velmera.media.VelmeraError
import com.velmera.media.VelmeraRewardListener
import com.velmera.media.ad.VelmeraRewarded
import com.lanvivio.base.Sky.RewardSky
import com.lanvivio.base.api.sky.LimoApi
import com.lanvivio.base.api.sky.SkyApi
import com.lanvivio.base.data.bean.AdBiddingLossReason
import com.lanvivio.base.data.bean.error.ErrorCode
import com.lanvivio.base.data.bean.sky.DZFeedSky
import com.lanvivio.base.ui.activity.RewardVideoFeedActivity
import com.lanvivio.base.util.ApiFactory
import com.lanvivio.base.util.UpLoadLog
import com.lanvivio.common.util.DzLog

/**
 * Adapts an VelmeraRewarded ad to the RewardSky callbacks. It loads in loadRewardAd, shows in show,
 * and releases in releaseRefs.
 */
class LimoRewardSky(private val skyApi: SkyApi) : RewardSky(skyApi) {

    /**
     * Holds the ad built by the latest sdkLoad; it is null before loading and after destroy, so
     * every use goes through a safe call.
     */
    var rewardedAd: VelmeraRewarded? = null

    /**
     * Releases the SDK ad and clears the reference, so isValid then returns false and later
     * notices or shows do nothing.
     */
    private fun destroy() {
        rewardedAd?.destroy()
        rewardedAd = null
    }

    /**
     * Adds nothing to the base load; the init and slot checks for this ad are in loadRewardAd.
     */
    override fun load() {
        super.load()
    }

    /**
     * 检查广告有效性
     */
    override fun isValid(context: Context): Boolean {
        // A null ad makes the comparison null == true, which is false, so the ad counts as valid
        // only when the SDK reports it ready.
        return super.isValid(context) && rewardedAd?.isReady() == true
    }

    override fun loadRewardAd() {
        // The !! throws if no LimoApi implementation is registered; this runs before the try, so
        // that case is not reported through callbackOnFail.
        val limoApi = ApiFactory.getApiImpl(LimoApi::class.java)!!
        if (!limoApi.isInitialized()) {
            // 子SDK需要调用callbackOnFail，并传入对应错误信息
            callbackOnFail(this, "${getTag()} sdk init fail", ErrorCode.CHILD_SDK_INIT_FAIL.codeStr)
            return
        }
        if (isSlotConfigError()) {
            callbackOnFail(this,"${getTag()} loadRewardAd() slot config error",ErrorCode.CHILD_SDK_SLOT_CONFIG_ERROR.codeStr)
            return
        }
        // Any exception thrown while building, wiring or starting the SDK load is reported as
        // CHILD_SDK_API_ERROR instead of reaching the caller.
        try {
            // 调用三方广告sdk预加载
            sdkLoad()

        } catch (e: Exception) {
            callbackOnFail(this, "${getTag()} sdkLoad() error", ErrorCode.CHILD_SDK_API_ERROR.codeStr)
        }

    }


    override fun releaseRefs() {
        super.releaseRefs()
        // Destroys the ad only after show was called; a loaded ad that was never shown keeps its
        // SDK object here.
        if (isShowCalled){
            destroy()
        }
    }

    private fun sdkLoad() {
        // Each call builds a fresh VelmeraRewarded for the current slot id, and the listener is
        // set before loadAd runs below.
        rewardedAd = VelmeraRewarded(getSlotId()).apply {
            // 注册响应监听函数
            setAdListener(object : VelmeraRewardListener {
                override fun onUserReward(info: VelmeraAdInfo?) {
                    callbackReward()
                }

                override fun onAdClicked(info: VelmeraAdInfo?) {
                    callbackAdClick()
                }

                // A display event reports both show and video start, in that order.
                override fun onAdDisplayed(info: VelmeraAdInfo?) {
                    callbackShow()
                    callbackVideoStart()
                }

                override fun onAdDisplayedFailed(info: VelmeraAdInfo?, e: VelmeraError?) {
                    UpLoadLog.e(getTag(),"领摩激励视频展示错误:${e?.message}")
                    callbackShowError()
                }

                override fun onAdHidden(info: VelmeraAdInfo?) {
                    callbackAdClose()
                }

                override fun onAdLoad(info: VelmeraAdInfo?) {
                    // A load event while the SDK reports the ad not ready ends as a data error and
                    // never reaches callbackOnLoaded.
                    if (null != rewardedAd && !rewardedAd!!.isReady()) {
                        callbackOnFail(this@LimoRewardSky,"${getTag()} onAdLoad: ad not ready",ErrorCode.CHILD_SDK_DATA_ERROR.codeStr)
                        return
                    }
                    //填充update 数据
                    updateWinnerInfo(info)
                    // A missing info or price gives 0, which is then compared against the filter
                    // price.
                    val ecpm: Long = info?.getPrice()?.toLong() ?: 0
                    if (ecpmLowerThanFilterPrice(ecpm)) {
                        callbackOnFail(this@LimoRewardSky, "${getTag()} lower than filter price",
                            ErrorCode.CHILD_SDK_OTHER_ERROR.codeStr
                        )
                        return
                    }
                    DzLog.d(getTag(),"${getTag()} 填充成功， agentId:${getStrategyInfo().agent_id}")
                    callbackOnLoaded()
                }

                override fun onAdLoadFail(msg: String?, e: VelmeraError?) {
                    // The code argument is the plain code, or CHILD_SDK_OTHER_ERROR when e or its code is null.
                    callbackOnFail(this@LimoRewardSky,"领摩无填充msg:${e?.message} code:${e?.code?.toString()}",e?.code?.toString() ?: ErrorCode.CHILD_SDK_OTHER_ERROR.codeStr)
                }

            })
        }
        // 加载广告
        rewardedAd?.loadAd()
    }

    /**
     * 竞价相关
     */
    override fun sendLossNotification(reason: AdBiddingLossReason?) {
        super.sendLossNotification(reason)
        // A null reason or name is looked up as an empty label.
        DzLog.d(getTag(),"领摩竞败 price：${reason?.getWinEcpm()},winAdnName :${VelmeRaPlatform.getByLabel(reason?.getWinAdnName()?:"")}")
        // With a null reason, the SDK receives the label lookup of "" and an eCPM of 0.0.
        rewardedAd?.lossNotice(VelmeRaLossInfo(VelmeRaPlatform.getByLabel(reason?.getWinAdnName() ?: ""), reason?.getWinEcpm() ?: 0.0))
    }

    override fun sendWinNotification() {
        super.sendWinNotification()
        // Only bidding-type strategies send a win notice to the SDK; other strategies get only the
        // base notification.
        if (getStrategyInfo().isBiddingType()){
            DzLog.d(getTag(),"领摩竞胜 price")
            rewardedAd?.winNotice(0.0)
        }
    }

    override fun show(context: Activity) {
        super.show(context)
        // With a feed holder present, the ad is presented through RewardVideoFeedActivity instead
        // of calling showAd here.
        if (getFeedAdHolder()!= null){
            context.startActivity(Intent(context, RewardVideoFeedActivity::class.java))
        }else{
            rewardedAd?.showAd()
        }
    }

    /**
     * Left empty; this adapter loads only the rewarded ad.
     */
    override fun loadFeedAd() {

    }

    /**
     * Always returns null, so no native items are converted.
     */
    override fun translateData(nativeInfos: List<*>?): List<DZFeedSky>? {
        return null
    }


    /**
     * 填充update 数据
     */
    fun updateWinnerInfo(info: VelmeraAdInfo?) {
        // Stores the network type and unit id as extras, using empty strings when info or a value
        // is missing.
        putExtraMap("SUB_AD_SOURCE", info?.getAdNetworkType() ?: "")
        putExtraMap("SUB_CODE_ID", info?.getAdUnitId() ?: "")
    }

    /**
     * Constant prefix used in every log and failure message of this class.
     */
    override fun getTag(): String {
        return "SkyLoader_limoReward"
    }
}
