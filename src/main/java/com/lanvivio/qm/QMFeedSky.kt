package com.lanvivio.qm

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import com.lanvivio.base.Sky.FeedSky
import com.lanvivio.base.api.sky.QMApi
import com.lanvivio.base.api.sky.SkyApi
import com.lanvivio.base.data.bean.error.ErrorCode
import com.lanvivio.base.data.bean.sky.DZFeedSky
import com.lanvivio.base.data.bean.sky.DzFeedSkyExt
import com.lanvivio.base.data.bean.sky.StrategyInfo
import com.lanvivio.base.data.constant.SkySource
import com.lanvivio.base.data.loadparam.FeedSkyLoadParam
import com.lanvivio.base.util.ApiFactory
import com.lanvivio.common.util.DzLog
import com.qumeng.advlib.api.AiClkAdManager
import com.qumeng.advlib.core.AdRequestParam
import com.qumeng.advlib.core.IMultiAdObject

/**
 * 趣盟信息流：一次请求一条原生素材，曝光、点击经 QMDZFeedAdViewInflateListener 回调。
 */
class QMFeedSky(skyApi: SkyApi) : FeedSky(skyApi) {
    override fun getTag(): String = "SkyLoader_QM_FEED:"

    override fun loadAd() {
        if (ApiFactory.getApiImpl(QMApi::class.java)?.isInitialized != true) {
            callbackOnFail(this, "${tag}child sdk init fail", ErrorCode.CHILD_SDK_INIT_FAIL.codeStr)
            return
        }
        if (isSlotConfigError) {
            callbackOnFail(this, "${tag}sky config data is null", ErrorCode.CHILD_SDK_SLOT_CONFIG_ERROR.codeStr)
            return
        }
        val param = AdRequestParam.Builder().adslotID(slotId).adType(FEED_AD_TYPE)
            .adLoadListener(object : AdRequestParam.ADLoadListener {
                override fun onADLoaded(adObject: IMultiAdObject?) {
                    if (adObject == null || !adObject.isValid) {
                        callbackOnFail(this@QMFeedSky, "${tag}QM广告无效", ErrorCode.CHILD_SDK_DATA_ERROR.codeStr)
                        return
                    }
                    if (isBiddingType && ecpmLowerThanFilterPrice(adObject.eCPM)) {
                        callbackOnFail(this@QMFeedSky, "${tag}开了bidding广告过滤，低于配置的价格", ErrorCode.CHILD_SDK_OTHER_ERROR.codeStr)
                        return
                    }
                    baseHandleAdList(listOf(adObject))
                }

                override fun onAdFailed(message: String?) {
                    callbackOnFail(this@QMFeedSky, "$tag message:$message", ErrorCode.CHILD_SDK_OTHER_ERROR.codeStr)
                }
            }).build()
        AiClkAdManager.getInstance().createAdRequest()?.invokeADV(param)
    }

    override fun translateData(data: List<Any>?): List<DZFeedSky> =
        data.orEmpty().filterIsInstance<IMultiAdObject>().map { QMDZFeedAd(this, strategyInfo, loaderParam, it) }

    /** 展示失败：记日志并回调业务 */
    fun reportShowError(sky: FeedSky, msg: String, code: String) {
        DzLog.e("SkyLoader", "$tag$msg code:$code")
        (sky.resultList.firstOrNull() as? QMDZFeedAd)?.dzFeedInteractionListener?.onShowFail(sky, msg)
    }

    /**
     * 一条趣盟原生素材
     */
    class QMDZFeedAd(feedSky: FeedSky, strategyInfo: StrategyInfo, loadParam: FeedSkyLoadParam, val iNativeAd: IMultiAdObject) :
        DzFeedSkyExt(feedSky, strategyInfo, loadParam) {
        override fun getTag(): String = "QMDZFeedAd"
        override fun getTitle(): String = iNativeAd.title ?: ""
        override fun getDescription(): String = iNativeAd.desc ?: ""
        override fun getIconUrl(): String = ""
        override fun getImageUrlList(): List<String> = iNativeAd.imageUrls.orEmpty()
        override fun isVideo(): Boolean = !iNativeAd.videoUrl.isNullOrEmpty()
        override fun getSdkSource(): SkySource = SkySource.SDK_QM

        override fun onViewInflate(context: Context?, nativeAdContainer: FrameLayout?, clickViews: List<View>): FrameLayout? {
            if (context == null || nativeAdContainer == null) return nativeAdContainer
            checkInteractionListener()
            iNativeAd.bindEvent(nativeAdContainer, clickViews, QMDZFeedAdViewInflateListener(this, feedSky as QMFeedSky))
            return nativeAdContainer
        }

        override fun setWin() {
            if (strategyInfo.isBiddingType) iNativeAd.winNotice(0)
        }

        override fun destroy() {
            super.destroy()
            iNativeAd.destroy()
        }
    }

    companion object {
        /** 趣盟的信息流广告类型 */
        private const val FEED_AD_TYPE = 3
    }
}
