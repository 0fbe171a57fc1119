/*
 * Wraps a VelmeraAppOpen ad so the SplashSky base class can drive it. sdkLoad attaches a listener
 * that maps SDK events to base callbacks, mutes the ad and starts loading. On load, the winning
 * network is recorded and ads below the filter price are rejected before callbackOnLoaded. show
 * clears the container, adds a full-size PreprocessingTouchEventsFrameLayout and displays the ad
 * inside it. Closing the ad destroys it at once, and releaseRefs destroys it again only if show
 * was called.
 */
package com.lanvivio.limo

import android.content.Context
import android.view.ViewGroup
import com.velmera.media.VelmeRaLossInfo
import com.velmera.media.VelmeRaPlatform
import com.velmera.media.VelmeraAdInfo
import com.velmera.media.VelmeraError
import com.velmera.media.VelmeraListener
import com.velmera.media.ad.VelmeraAppOpen
import com.lanvivio.base.Sky.SplashSky
import com.lanvivio.base.api.sky.LimoApi
import com.lanvivio.base.api.sky.SkyApi
import com.lanvivio.base.data.bean.AdBiddingLossReason
import com.lanvivio.base.data.bean.error.ErrorCode
import com.lanvivio.base.data.showparam.SplashShowParam
import com.lanvivio.base.util.ApiFactory
import com.lanvivio.base.util.UpLoadLog
import com.lanvivio.common.util.DzLog
import com.lanvivio.ui.view.PreprocessingTouchEventsFrameLayout

/**
 * Adapts an VelmeraAppOpen ad to SplashSky. The init and slot checks run in load after super.load().
 */
class LimoSplashSky(api: SkyApi) : SplashSky(api) {

    /**
     * Null before loading, after the ad is closed and after destroy; every use goes through a safe
     * call.
     */
    private var appOpenAd: VelmeraAppOpen? = null

    private fun destroy() {
        // Can run twice, on close and on release; the second run only logs, because the reference
        // is already null.
        DzLog.d("${getTag()} destroy")
        appOpenAd?.destroy()
        appOpenAd = null
    }

    override fun load() {
        super.load()
        // The !! throws if no LimoApi implementation is registered; this happens before the try,
        // so no callbackOnFail is sent.
        val adLimoApi: LimoApi = ApiFactory.getApiImpl(LimoApi::class.java)!!
        if (!adLimoApi.isInitialized()) {
            // 子SDK需要调用callbackOnFail，并传入对应错误信息
            callbackOnFail(this, "${getTag()} ad sdk init fail", ErrorCode.CHILD_SDK_INIT_FAIL.codeStr)
            return
        }
        if (isSlotConfigError()) {
            callbackOnFail(this,"${getTag()} slot config error", ErrorCode.CHILD_SDK_SLOT_CONFIG_ERROR.codeStr)
            return
        }
        // Any exception thrown while building, wiring or starting the SDK load is reported as
        // CHILD_SDK_API_ERROR.
        try {
            // 调用三方广告sdk预加载
            sdkLoad()
        } catch (e: Exception) {
            callbackOnFail(this, "${getTag()} sdkLoad() error", ErrorCode.CHILD_SDK_API_ERROR.codeStr)
        }
    }


    /**
     * 检查广告有效性
     */
    override fun isValid(context: Context): Boolean {
        // A null ad gives null == true, which is false, so a destroyed or unloaded ad is never
        // valid.
        return super.isValid(context) && appOpenAd?.isReady() == true
    }


    override fun releaseRefs() {
            super.releaseRefs()
            // Destroys the ad only if show was called; an ad that was loaded but never shown keeps
            // its SDK object.
            if (isShowCalled){
                destroy()
            }
    }

    private fun sdkLoad() {
        // Each call builds a fresh VelmeraAppOpen for the current slot id, with the listener set
        // before loadAd runs.
        appOpenAd = VelmeraAppOpen(getSlotId()).apply {
            // 注册响应监听函数
            setAdListener(object : VelmeraListener {

                override fun onAdClicked(info: VelmeraAdInfo?) {
                    callbackOnClick()
                }

                override fun onAdDisplayed(info: VelmeraAdInfo?) {
                    callbackOnShow()
                }

                // A display failure is only logged here; no base callback fires.
                override fun onAdDisplayedFailed(info: VelmeraAdInfo?, e: VelmeraError?) {
                    UpLoadLog.e(getTag(),"开屏广告曝光失败：${e?.message}")
                }

                override fun onAdHidden(info: VelmeraAdInfo?) {
                    callbackOnClose()
                    // The qualified receiver selects this class's destroy, which also clears
                    // appOpenAd; unqualified, the call would bind to the VelmeraAppOpen receiver
                    // of apply.
                    this@LimoSplashSky.destroy()
                }

                override fun onAdLoad(info: VelmeraAdInfo?) {
                    // A load event while the SDK reports the ad not ready ends as a data error and
                    // never reaches callbackOnLoaded.
                    if (null != appOpenAd && !appOpenAd!!.isReady()) {
                        callbackOnFail(this@LimoSplashSky, "${getTag()} onAdLoad: ad not ready", ErrorCode.CHILD_SDK_DATA_ERROR.codeStr)
                        return
                    }
                    //填充update 数据
                    updateWinnerInfo(info)

                    // A missing info or price yields 0 before the filter check.
                    val ecpm: Long = info?.getPrice()?.toLong() ?: 0
                    DzLog.d(getTag(),"领摩ecpm: $ecpm")
                    if (ecpmLowerThanFilterPrice(ecpm)) {
                        callbackOnFail(this@LimoSplashSky, "${getTag()} lower than filter price", ErrorCode.CHILD_SDK_OTHER_ERROR.codeStr)
                        return
                    }
                    DzLog.d(getTag(),"${getTag()} 填充成功， agentId:${getStrategyInfo().agent_id}")
                    callbackOnLoaded()
                }

                override fun onAdLoadFail(msg: String?, e: VelmeraError?) {
                    // The code argument is e's code as text, or null when e or its code is null.
                    callbackOnFail(this@LimoSplashSky, "${getTag()} onAdLoadFail: ${e?.message} code: ${e?.code}", e?.code?.toString())
                }

            })
        }
        //设置静音
        appOpenAd?.setAdMuted(true)
        // 加载广告
        appOpenAd?.loadAd()
    }

    /**
     * 竞价相关
     */
    override fun sendLossNotification(reason: AdBiddingLossReason?) {
        super.sendLossNotification(reason)
        DzLog.d(getTag(),"领摩竞败 price：${reason?.getWinEcpm()},winAdnName :${VelmeRaPlatform.getByLabel(reason?.getWinAdnName()?:"")}")
        // With a null reason, the SDK receives the label lookup of "" and an eCPM of 0.0.
        appOpenAd?.lossNotice(VelmeRaLossInfo(VelmeRaPlatform.getByLabel(reason?.getWinAdnName() ?: ""),reason?.getWinEcpm() ?: 0.0))
    }
    override fun sendWinNotification() {
        super.sendWinNotification()
        // Only bidding-type strategies send a win notice to the SDK.
        if (getStrategyInfo().isBiddingType()){
            DzLog.d(getTag(),"领摩竞胜")
            appOpenAd?.winNotice(0.0)
        }
    }

    override fun show(container: ViewGroup?, showParam: SplashShowParam?) {
        super.show(container,showParam)
        // Clears the container's existing children so only the new wrapper holds the ad.
        container?.removeAllViews()
        // A non-null container gets a full-size touch wrapper as the ad's parent; a null container
        // leaves touchView null, so showAd receives null.
        val touchView =
            container?.let { group -> PreprocessingTouchEventsFrameLayout(group.context).also {
                it.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                group.addView(it)
            }
            }
        appOpenAd?.showAd(touchView ?: container)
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

    override fun getTag(): String {
        // Constant prefix used in every log and failure message of this class.
        return "SkyLoader_limoSplash"
    }

}
