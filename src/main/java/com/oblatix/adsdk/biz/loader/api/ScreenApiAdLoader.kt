/*
 * Loads an interstitial image ad into a view, then shows it in a full-screen dialog, reporting
 * each stage to the loader listener. loadAd builds the ad view and starts the image load with this
 * object as its callback. onResourceLoadSuccess then reports success and, unless preloading, shows
 * the dialog through onRtbAdShow. A failed image load may retry once with cached budget images
 * before failure is reported. Bidding results go to the bidding listener, and clear dismisses the
 * dialog, cancels the image task and drops the view.
 */
package com.oblatix.adsdk.biz.loader.api

import android.app.Activity
import android.content.Context
import android.view.View
import com.oblatix.adsdk.base.BaseTaskManager
import com.oblatix.adsdk.biz.detector.AdDetectorListener
import com.oblatix.adsdk.biz.loader.AdLoaderListener
import com.oblatix.adsdk.biz.loader.OblatixAdLoader
import com.oblatix.adsdk.biz.loader.view.template.interstitial.InterstitialDialogImageAdView
import com.oblatix.adsdk.biz.manager.OblatixAdConfigManager
import com.oblatix.adsdk.biz.param.DisplayType
import com.oblatix.adsdk.data.model.AdvertisementInfo
import com.oblatix.adsdk.dialog.FullScreenDialog
import com.oblatix.adsdk.ext.adLog
import com.oblatix.adsdk.res.AdResourceLoadListener
import com.oblatix.adsdk.res.OblatixAdResourceLoader
import com.oblatix.adsdk.rtb.RTBBiddingAdListener
import com.oblatix.adsdk.util.AdUtils
import com.oblatix.ezvizlog.JsonUtils

/**
 * desc 插屏广告加载器
 */
class ScreenApiAdLoader(
    //图片资源下载上下文，需传入ApplicationContext或组件可见的activity
    private val activity: Context,
    //广告信息对象
    private val advertisementInfo: AdvertisementInfo,
    //广告加载监听
    private var loaderListener: AdLoaderListener?,
    //广告曝光检测监听
    private val detectorListener: AdDetectorListener? = null,
    //竞价结果上报监听
    private val biddingListener: RTBBiddingAdListener? = null,
    //弹框模板类型
    private val displayType: DisplayType,
    //是否预加载
    private var preload: Boolean = false,
    //是否是竞价广告
    private val isRTB: Boolean = false,
) : BaseTaskManager(), OblatixAdLoader, AdResourceLoadListener, RTBBiddingAdListener {
    /**
     * Makes onAdRenderSuccess report at most once.
     */
    private var isAdRenderSuccess = false
    //弹框
    private var dialog: FullScreenDialog? = null
    //广告控件
    private var adView: InterstitialDialogImageAdView? = null

    //是否开始加载广告
    private var loadIn = false;

    //是否结束加载广告
    private var loadOut = false;
    //是否显示广告
    private var isStartShow = false

    //广告展示渲染失败
    private var isAdRenderFail = false
    //图片加载的宽高
    private var width = 0
    /**
     * Set by onResourceLoadSuccess and passed as floats to onAdRenderSuccess; both stay 0 if the
     * ad is shown before its image loads.
     */
    private var height = 0

    //竞价loss 和 赢价信息
    private var biddingLossReason = 0
    /**
     * A nonzero biddingLossReason also marks that a loss was already reported, which blocks
     * further losses in onBiddingAdLoss; onBiddingAdWin sets it back to 0.
     */
    private var biddingWinPrice = 0.0
    private var biddingLossPrice = 0.0
    /**
     * One-shot guard so a win is reported at most once.
     */
    private var isBiddingWinReported = false

    companion object {
        private const val TAG = "ScreenApiAdLoader"
    }

    override fun loadAd() {

        adLog("ScreenApiAdLoader, loadAd, loadIn:$loadIn, valid:$valid")

        // loadIn makes loadAd one-shot: a second call returns even after the first load failed.
        if (loadIn || !valid) {
            return
        }
        loadIn = true

        if (isRTB) {
            loaderListener?.onRtbAdLoadStart(advertisementInfo)
        } else {
            loaderListener?.onAdLoadStart()
        }

        // The view is built with the application context; an Activity is needed only later, to
        // host the dialog.
        val adView = InterstitialDialogImageAdView(activity.applicationContext, advertisementInfo, detectorListener)
        this.adView = adView

        if (!advertisementInfo.adTip.isNullOrEmpty()) {
            adView.getAdTipView()?.text = advertisementInfo.adTip
        }

        //关闭按钮
        adView.getCloseButton()?.setOnClickListener {
            // Clearing the dismiss listener first stops showFullScreenDialog's listener from
            // reporting a second close with a null view.
            dialog?.setOnDismissListener(null)
            dismissDialog()

            //通知广告关闭
            loaderListener?.onAdClose(it)
        }

        //加载图片
        this.adView?.getAdImageView()?.firstOrNull()?.let {
            // Only the first image view receives the image; the result comes back to
            // onResourceLoadSuccess or onResourceLoadFail because this object is the listener.
            val containerWidth = AdUtils.getContainerWidth(null)
            val containerHeight = AdUtils.getContainerHeight(null)
            adLog("ScreenApiAdLoader, loadAd containerWidth:$containerWidth containerHeight:$containerHeight")
            OblatixAdResourceLoader.loadImage(activity.applicationContext, it, advertisementInfo, containerWidth, containerHeight, this)
        }
    }

    /**
     * 展示竞价广告
     */
    override fun onRtbAdShow(activity: Activity?) {

        adLog("ScreenApiAdLoader, onRtbAdShow isStartShow:$isStartShow")

        if (isStartShow) {
            return
        }
        // The flag is set before the null checks, so a failed show is never retried and later
        // showAd calls do nothing.
        isStartShow = true

        //弹出Dialog
        val rootView = adView?.getRootView()
        if (rootView == null || activity == null) {
            onShowError("roorView is null")
        } else {
            // Render success is reported right after the dialog attempt.
            showFullScreenDialog(activity, rootView)
            onAdRenderSuccess(rootView)
        }
    }

    override fun showAd(activity: Activity?) {
        adLog("ScreenApiAdLoader, showAd")
        // Once preload is false, onBiddingAdLoss ignores further loss callbacks.
        preload = false
        onRtbAdShow(activity)
    }

    override fun hostPause() {
        adLog("ScreenApiAdLoader, hostPause")
        clear()
    }

    /**
     * 释放资源
     */
    override fun clear() {

        // Loading started but no result arrived yet, so failure code 2 is reported before
        // teardown.
        if (loadIn && !loadOut) {
            adLoadFail(2, "广告异常销毁")
            //清空监听，避免失败回调多次被调用
            loaderListener = null
        }

        //关闭弹框
        dismissDialog()

        // The image task must be cleared before adView is released, because clearTask finds the
        // image view through adView.
        clearTask()
        adView?.release()
        adView = null
        release()
    }

    override fun closeAd() {
        adLog("ScreenApiAdLoader, closeAd")
        dismissDialog()
    }

    override fun onBiddingAdLoss(reason: Int, winPrice: Double, winAdInfo: AdvertisementInfo?) {
        // Example: a preloading RTB ad times out, so onRtbLevelTimeout passes reason 2, which is
        // stored and reported. A later loss with reason 4 is then ignored because
        // biddingLossReason is no longer 0.
        if (isRTB && preload && !isStartShow && loadIn && biddingLossReason == 0) {
            //竞价预加载、尚未开始展示且已开始加载时，只上报一次loss
            adLog("ScreenApiAdLoader, onBiddingAdLoss reason:$reason winType:${winAdInfo?.adType}")

            // Must be assigned before reportBiddingFailed, which reads biddingLossReason and
            // copies it onto the ad info.
            biddingLossReason = reason
            biddingWinPrice = winPrice
            // WIN_BIDDER falls back to 0 when no winning ad is given.
            reportBiddingFailed(advertisementInfo, JsonUtils.toJson(mutableMapOf<String, Any>("WIN_PRICE" to winPrice,// 赢价广告价格
                "LOSS_REASON" to reason, //loss原因
                "WIN_BIDDER" to (winAdInfo?.adType ?: 0))))
        }
    }

    override fun onBiddingAdWin(lossPrice: Double, lossAdInfo: AdvertisementInfo?) {
        // A win is reported once, whatever its loss price.
        if (isRTB && !isBiddingWinReported) {
            isBiddingWinReported = true
            adLog("ScreenApiAdLoader, onBiddingAdWin")

            // With the reason back at 0, a later loss can pass the gate in onBiddingAdLoss again.
            biddingLossReason = 0
            biddingLossPrice = lossPrice
            // Prices are truncated to Int, so a salePrice of 12.9 is sent as 12.
            reportBiddingSuccess(advertisementInfo, JsonUtils.toJson(mutableMapOf<String, Any>("COST_PRICE" to advertisementInfo.salePrice.toInt(), //结算价
                "HIGHEST_LOSS_PRICE" to biddingLossPrice.toInt(), //最高的loss价格
            )))
        }
    }

    override fun reportBiddingSuccess(adInfo: AdvertisementInfo, extra: String?) {
        adLog("ScreenApiAdLoader, reportBiddingSuccess")
        //赢了
        adInfo.biddingLossReason = 0
        // The win clears the loss reason on the ad info before forwarding.
        biddingListener?.reportBiddingSuccess(adInfo, extra)
    }

    override fun reportBiddingFailed(adInfo: AdvertisementInfo, extra: String?) {
        //失败了
        adLog("ScreenApiAdLoader, reportBiddingFailed reason:$biddingLossReason")
        adInfo.biddingLossReason = biddingLossReason
        biddingListener?.reportBiddingFailed(adInfo, extra)
    }

    override fun onResourceLoadSuccess(width: Int, height: Int, adInfo: AdvertisementInfo?) {
        adLog("ScreenApiAdLoader, onResourceLoadSuccess, width:$width, height:$height")

        //防止多次回调
        if (loadOut) {
            return
        }
        // loadOut is shared with adLoadFail, so only the first of success or failure is reported.
        loadOut = true
        this.width = width
        this.height = height

        // The view is sized for the display type and image size before success is announced.
        adView?.onAdLoaded(displayType, width, height)

        //通知广告加载成功
        if (isRTB) {
            loaderListener?.onRtbAdLoadSuccess(adView?.getAdSdkContainer(), advertisementInfo)
        } else {
            loaderListener?.onAdLoadSuccess(adView?.getAdSdkContainer())
        }

        //如果不是预加载这直接显示广告
        if (!preload) {
            // Auto-show works only when the constructor context is an Activity; with an
            // application context the host must call showAd.
            if (activity is Activity) {
                onRtbAdShow(activity)
            }
        }
    }

    override fun onResourceLoadFail(errorCode: Int, errorMsg: String, adInfo: AdvertisementInfo?) {
        adLog("ScreenApiAdLoader, onResourceLoadFail, code:$errorCode, msg:$errorMsg")

        // The budget fallback runs once per ad: budgetRes is set before the retry, so a second
        // failure goes straight to the failure report.
        var useBudgetRes = false
        //需要使用预算素材，使用预算缓存的图片
        if (adInfo != null && !adInfo.budgetRes && !adInfo.budgetKey.isNullOrEmpty()) {

            val pair = OblatixAdConfigManager.getBudgetCacheImgList()
            //获取缓存的预算图片
            val imageView = adView?.getAdImageView()?.firstOrNull()
            if (!pair.isNullOrEmpty() && imageView != null) {
                useBudgetRes = true
                adInfo.budgetRes = true
                val containerWidth = AdUtils.getContainerWidth(null)
                val containerHeight = AdUtils.getContainerHeight(null)
                // The retry reports back to this same object, so its success or failure takes the
                // normal paths.
                OblatixAdResourceLoader.loadBudgetCacheImage(activity.applicationContext, imageView, this.advertisementInfo, pair, containerWidth, containerHeight, this)
            }
        }

        if (!useBudgetRes) {
            // Reason 4 is reported through the same once-only gate as other losses.
            onBiddingAdLoss(4)
            adView?.onAdLoadFail()
            //广告加载失败
            adLoadFail(errorCode, errorMsg)
        }
    }

    /**
     * 广告加载失败
     */
    private fun adLoadFail(code: Int, msg: String) {
        // The listener is cleared and release runs even when no failure was reported.
        if (valid && !loadOut) {
            loadOut = true
            //广告加载失败
            if (isRTB) {
                loaderListener?.onRtbAdLoadFail(code, msg, advertisementInfo)
            } else {
                loaderListener?.onAdLoadFail(code, msg)
            }
        }
        // Dropping the listener silences every later callback from this loader.
        loaderListener = null
        release()
    }

    override fun onRtbLevelTimeout() {
        adLog("ScreenApiAdLoader, onRtbLevelTimeout")
        //竞价超时
        onBiddingAdLoss(2)
    }


    /**
     * 清理图片加载任务
     */
    private fun clearTask() {
        //清理任务
        val imageView = adView?.getAdImageView()?.firstOrNull()
        if (imageView != null) {
            OblatixAdResourceLoader.clearTask(imageView)
        }
    }

    /**
     * 关闭弹框
     */
    private fun dismissDialog() {
        // Exceptions from dismiss are swallowed so close and clear continue; the field is nulled
        // either way.
        try {
            dialog?.dismiss()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        dialog = null
    }

    private fun onAdRenderSuccess(view: View) {
        if (isAdRenderSuccess) {
            return
        }
        isAdRenderSuccess = true
        loaderListener?.onAdRenderSuccess(advertisementInfo, view, width.toFloat(), height.toFloat())
    }

    private fun onShowError(msg: String?) {

        adLog("ScreenApiAdLoader, onShowError, isAdRenderFail:$isAdRenderFail, msg:$msg")

        // Reports render failure once, with code 7.
        if (!isAdRenderFail) {
            isAdRenderFail = true
            loaderListener?.onAdRenderFail(advertisementInfo, 7, "screen广告渲染失败:$msg")
        }
    }

    /**
     * 弹出广告
     */
    private fun showFullScreenDialog(activity: Activity, rootView: View) {
        try {
            val dialog = FullScreenDialog(activity, rootView)
            // A dismissal by any path other than the close button reports a close with a null view.
            dialog.setOnDismissListener {
                loaderListener?.onAdClose(null)
            }
            dialog.show()
            // The dialog is stored only after show succeeds; if show throws, dismissDialog has
            // nothing to dismiss.
            this.dialog = dialog
            // Exposure is reported only after the dialog is shown. Because isStartShow is set
            // once, this happens at most once.
            if (isRTB) {
                loaderListener?.onRtbLoadDetectExposed(adView?.getAdSdkContainer(), advertisementInfo)
            } else {
                loaderListener?.onAdSdkExpose()
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            // A failed show is reported as a render failure, carrying the exception message.
            onShowError(e.message)
        }
    }
}
