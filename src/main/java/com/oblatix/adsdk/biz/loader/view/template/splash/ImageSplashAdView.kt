/*
 * Builds the view for an image splash ad from an inflated layout and hands its parts to the
 * SplashAdView caller, which then reports load results, countdown ticks and teardown. onAdLoaded
 * records the full-screen and api flags, shows the label, logo layout and image, starts the skip
 * countdown through onAdTick and, when contentShowFlag is 1, picks a gesture view by showType and
 * copies its size and margins onto the click container. The skip button type is read lazily from
 * OblatixAdConfigManager into adSkipButtonType, which adSkipView, onAdTick and stopTick share.
 * stopTick resets that type to 0 so the next read fetches it again, and both stopTick and release
 * stop the detector and drop the selected click view.
 */
package com.oblatix.adsdk.biz.loader.view.template.splash

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.oblatix.adsdk.R
import com.oblatix.adsdk.biz.detector.AdDetectorListener
import com.oblatix.adsdk.biz.loader.config.SplashAdLoadConfig
import com.oblatix.adsdk.biz.loader.view.SplashAdView
import com.oblatix.adsdk.biz.loader.view.widget.AdDetectorContainerLayout
import com.oblatix.adsdk.biz.loader.view.widget.SplashCountDownView
import com.oblatix.adsdk.biz.manager.OblatixAdConfigManager
import com.oblatix.adsdk.data.model.AdvertisementInfo
import com.oblatix.adsdk.ext.adLog
import com.oblatix.adsdk.ext.rxAsync
import com.oblatix.adsdk.util.Utils

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

class ImageSplashAdView(
    private val activity: Context,
    private val detectorListener: AdDetectorListener?,
    private val config: SplashAdLoadConfig,
    private val advertisementInfo: AdvertisementInfo
) : SplashAdView {

    private val TAG = "ImageSplashAdView"
    /**
     * Inflated with a null parent, so the layout root's own layout_ attributes are not applied
     * until a caller adds rootView to a container.
     */
    override val rootView: View =
        LayoutInflater.from(activity).inflate(R.layout.splash_ad_view, null, false)
    private val adVideo = rootView.findViewById<TextureView>(R.id.ad_video)
    private val adVolumeSwitch = rootView.findViewById<ImageView>(R.id.iv_volume_switch)
    private val adImage = rootView.findViewById<ImageView>(R.id.ad_image)
    private val adContent = rootView.findViewById<AdDetectorContainerLayout>(R.id.ad_content)
    private val adMsContainer = rootView.findViewById<ViewGroup>(R.id.ad_ms)
    private val adSkip = rootView.findViewById<SplashCountDownView>(R.id.ad_skip)
    private val adSkipTv = rootView.findViewById<TextView>(R.id.ad_skip_tv)
    private val adLogoLayout = rootView.findViewById<LinearLayout>(R.id.ad_logo_layout)
    private val adLabel = rootView.findViewById<TextView>(R.id.ad_label)
    private val adLogo = rootView.findViewById<ImageView>(R.id.ad_logo)
    private val topView = rootView.findViewById<RelativeLayout>(R.id.top_view)
    private val adClickView = rootView.findViewById<AdDetectorContainerLayout>(R.id.ad_click_view)
    private val adClickContent = rootView.findViewById<AdDetectorContainerLayout>(R.id.ad_click_content)
    private val bottomView = rootView.findViewById<RelativeLayout>(R.id.bottom_view)
    private val adSkipContent = rootView.findViewById<AdDetectorContainerLayout>(R.id.ad_skip_content)
    private val adLog = rootView.findViewById<TextView>(R.id.ad_log)
    /**
     * Stays true until onAdLoaded sets it, so onAdLoadFail called first shows no bottom logo.
     */
    private var adFullScreen = true

    /**
     * Defaults to true, so onAdLoadFail shows the image unless onAdLoaded has already stored
     * false.
     */
    private var adApiType = true//广告接口类型

    /**
     * 0 means not yet read from config. In onAdTick, 1 and 2 pick a round countdown of 40dp or
     * 50dp and any other value, including the default 3, picks the text countdown.
     */
    private var adSkipButtonType: Int = 0 //上次已配置的跳过按钮类型

    private var countDownDisposable: Disposable? = null
    /**
     * Guards the shake callback so onAdVibrateDetect reaches the listener at most once per view.
     * It is never reset.
     */
    private var adClickFlag = false
    /**
     * Set in onAdLoaded and cleared by release or stopTick, so a later call to either does nothing
     * to it.
     */
    private var slelectClickView: AbsClickView? = null

    init {
        if (config.placeHolder != 0) {
            rootView.setBackgroundResource(config.placeHolder) //placeholder
        }
    }

    /**
     * showType 1 or 11 gives a shake view and 7 or 9 gives a big click view. Every other value
     * falls through to the slide-up path, which is the only path that also sets gestures on
     * adContent and adClickView and links them.
     */
    private fun selectClickView(
        fullScreen: Boolean
    ): AbsClickView {
        adLog(TAG + ", selectClickView showType:" + advertisementInfo.showType)
        when (advertisementInfo.showType) {
            // Speed is floored at 1 and angle at 15, so a rockAngle of 10 becomes 15 while 30
            // stays 30.
            1, 11 -> //摇一摇
                return ShakeShakeView(
                    activity, adLog,
                    { downXY, upXY ->
                        if (!adClickFlag) {
                            // Set before the callback so any shake reported while it runs, or
                            // later, is dropped.
                            adClickFlag = true
                            detectorListener?.onAdVibrateDetect(downXY, upXY)
                        }
                    },
                    { value, speeds, xyz ->
                        detectorListener?.onAdSensorChanged(value, speeds, xyz)
                    },
                    advertisementInfo.showType, advertisementInfo.combType,
                    Math.max(advertisementInfo.rockSpeed.toFloat(), 1F),
                    Math.max(advertisementInfo.rockAngle.toFloat(), 15F),
                    fullScreen
                )
            7, 9 ->
                return BigClickView(activity, fullScreen)
        }
        setContainerSlideUp(adContent, true)
        setContainerSlideUp(adClickView, false)
        adClickView.setAdContentView(adContent)
        return FullSlideUpView(activity, adContent, fullScreen)
    }

    /**
     * Only half-screen ads get a bottom logo. A config.logo resource wins over config.logoView,
     * and if logoView's get() returns null nothing is shown.
     */
    private fun setBottomView() {
        if (!adFullScreen) { //半屏显示logo
            if (config.logo != 0) {
                bottomView.visibility = View.VISIBLE
                adLogo.visibility = View.VISIBLE
                adLogo.setImageResource(config.logo)
            } else if (config.logoView != null) {
                config.logoView?.get()?.let {
                    bottomView.visibility = View.VISIBLE
                    it.layoutParams =
                        LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                        )
                    bottomView.addView(it)
                }
            }
        }
    }

    /**
     * The fling distance comes from config, so the slide-up threshold is the same on every
     * container it is applied to.
     */
    private fun setContainerSlideUp(
        containerLayout: AdDetectorContainerLayout,
        usingSingleTapUp: Boolean
    ) {
        containerLayout.setUsingSlideUpGesture(true, usingSingleTapUp)
        containerLayout.setFlingMinDistance(OblatixAdConfigManager.getAdFlingMinDp())
    }

    /**
     * size is in dp and sets both width and height. The params are changed in place, and only when
     * the parent uses FrameLayout params.
     */
    private fun startCountDown(countDown: Int, size: Float) {
        adSkip.visibility = View.VISIBLE
        val layoutParams = adSkip.layoutParams
        var params: FrameLayout.LayoutParams? = null
        if (layoutParams is FrameLayout.LayoutParams) {
            params = layoutParams
        }
        params?.height = Utils.dip2px(activity, size)
        params?.width = Utils.dip2px(activity, size)

        adLog(TAG + ", startCountDown skipType:" + advertisementInfo.skipType)
        // skipType 2 puts the skip button at bottom-end with 30dp margins. Any other value puts it
        // at top-end, 50dp down and 30dp from the end. onAdLoaded places the logo in the opposite
        // corner.
        if (advertisementInfo.skipType == 2) {
            params?.gravity = Gravity.END or Gravity.BOTTOM
            params?.setMargins(0, 0, Utils.dip2px(activity, 30f), Utils.dip2px(activity, 30f))
        } else {
            params?.gravity = Gravity.END or Gravity.TOP
            params?.setMargins(0, Utils.dip2px(activity, 50f), Utils.dip2px(activity, 30f), 0)
        }

        adSkip.startCountDown(countDown)
    }

    /**
     * countDown is in seconds here. onAdTick passes milliseconds divided by 1000.
     */
    private fun startCountDownTv(countDown: Long) {
        adSkipTv.visibility = View.VISIBLE
        var params: FrameLayout.LayoutParams? = null
        val layoutParams = adSkipTv.layoutParams
        if (layoutParams is FrameLayout.LayoutParams) {
            params = layoutParams
        }

        adLog(TAG + ", startCountDownTv :" + advertisementInfo.skipType)
        if (advertisementInfo.skipType == 2) {
            params?.gravity = Gravity.END or Gravity.BOTTOM
            params?.setMargins(0, 0, Utils.dip2px(activity, 30f), Utils.dip2px(activity, 30f))
        } else {
            params?.gravity = Gravity.END or Gravity.TOP
            params?.setMargins(0, Utils.dip2px(activity, 50f), Utils.dip2px(activity, 30f), 0)
        }
        val skipText = activity.getString(R.string.ad_sdk_skip)
        // Set before the first emission so the label is filled straight away.
        adSkipTv.text = "$skipText $countDown"

        // emits the remaining seconds once per second, down to 0
        val startTime = countDown
        // interval starts at 0, so take(n + 1) mapped as n - it emits n down to 0. For 5 it gives
        // 5, 4, 3, 2, 1, 0.
        val disposable = Observable.interval(0, 1, TimeUnit.SECONDS)
            .take(startTime + 1)
            .map {
                startTime - it
            }
        // Kept so stopTick can dispose it. Only values above 0 are shown, so the label stays at
        // "skip 1" when the count ends.
        countDownDisposable = disposable.rxAsync({
            if (it > 0) {
                adSkipTv.text = "$skipText $it"
            }
        })

    }

    override val adSdkContainer: ViewGroup
        get() {
        return adContent
    }

    override val msAdSdkContainer: ViewGroup
        get() {
        return adMsContainer
    }

    /**
     * Reads the config on first use with a default of 3. Only a type of 3 returns the text view;
     * any other value returns the round countdown view.
     */
    override val adSkipView: View
        get() {
        if (adSkipButtonType == 0) {
            adSkipButtonType = OblatixAdConfigManager.getAdIntConfig("adSkipButtonType", 3)
        }
        return if (adSkipButtonType == 3) {
            adSkipTv
        } else{
            adSkip
        }
    }

    override val adImageView: ImageView
        get() {
        return adImage
    }

    override val adVideoVolumeView: ImageView
        get() {
        return adVolumeSwitch
    }

    override val adVideoView: TextureView
        get() {
        return adVideo
    }

    /**
     * For api ads, the image view is shown with the error drawable if config supplies one.
     */
    override fun onAdLoadFail() {
        setBottomView()
        if (adApiType) {
            adImage.visibility = View.VISIBLE
            if (config.errorDrawable != 0) { //errorholder
                adImage.setImageResource(config.errorDrawable)
            }
        }
    }

    override fun onAdLoaded(fullScreen: Boolean, api: Boolean, oblatix: Boolean, sourceWidth: Int, sourceHeight: Int,
                            countDown: Int, contentShowFlag: Int,
                            clickAreaLimitFlag: Int, label: String?, showImage: Boolean) {
        adFullScreen = fullScreen
        this.adApiType = api
        setBottomView()
        // The label, logo layout and image are shown for api ads, or for others when showImage is
        // true.
        if (this.adApiType || showImage) {
            if (!TextUtils.isEmpty(label)) {
                adLabel.text = label
            }

            val layoutParams = adLogoLayout.layoutParams
            var params: RelativeLayout.LayoutParams? = null
            if (layoutParams is RelativeLayout.LayoutParams) {
                params = layoutParams
            }
            adLog(TAG + ", adLogoLayout skipType:" + advertisementInfo.skipType)
            // The logo layout goes opposite the skip button. With skipType 2 the skip button sits
            // bottom-end, so the logo moves to top-end, 30dp down and 15dp from the end.
            if (advertisementInfo.skipType == 2) {
                params?.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                params?.addRule(RelativeLayout.ALIGN_PARENT_END)
                params?.addRule(RelativeLayout.ALIGN_PARENT_TOP)
                params?.setMargins(0, Utils.dip2px(activity, 30f), Utils.dip2px(activity, 15f), 0)
            } else {
                params?.removeRule(RelativeLayout.ALIGN_PARENT_TOP)
                params?.addRule(RelativeLayout.ALIGN_PARENT_END)
                params?.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                params?.setMargins(0, 0, Utils.dip2px(activity, 15f), Utils.dip2px(activity, 30f))
            }

            adLogoLayout.visibility = View.VISIBLE

            adImage.visibility = View.VISIBLE
        }
        // Starts the skip countdown at once. A countDown of 0 or less starts none.
        onAdTick(countDown)

        adLog(TAG + ", contentShowFlag:" + contentShowFlag + ", clickAreaLimitFlag:" + clickAreaLimitFlag)
        // A contentShowFlag of 1 enables the gesture click area. Any other value leaves
        // slelectClickView null.
        if (contentShowFlag == 1) {
            adClickContent.visibility = View.VISIBLE
            adClickContent.setAdClickView(adClickView)

            // The limited click view handles taps only by logging them. With countDown 0 no skip
            // countdown runs, so the skip content area is shown instead.
            if (clickAreaLimitFlag == 1) {//限制点击区域
                adClickView.visibility = View.VISIBLE
                adClickView.setOnClickListener {
                    adLog(TAG + ", adClickView")
                }
                if (countDown == 0) {
                    adSkipContent.visibility = View.VISIBLE
                }
            }
            // May also set slide-up gestures on adContent and adClickView, which happens when
            // showType is not 1, 11, 7 or 9.
            slelectClickView = selectClickView(fullScreen)
            slelectClickView?.init()
            slelectClickView?.let {
                // The click view's size and margins are copied onto adClickContent, but only if
                // its params are MarginLayoutParams. The gesture view is then added inside it.
                val layoutParams = it.getLayoutParams()
                var params: ViewGroup.MarginLayoutParams? = null
                val contentLayoutParams = adClickContent.layoutParams
                if (contentLayoutParams is ViewGroup.MarginLayoutParams) {
                    params = contentLayoutParams
                }
                params?.height = layoutParams.height
                params?.width = layoutParams.width
                params?.topMargin = layoutParams.topMargin
                params?.bottomMargin = layoutParams.bottomMargin
                params?.leftMargin = layoutParams.leftMargin
                params?.rightMargin = layoutParams.rightMargin

                adClickContent.addView(it.contentView)
            }
        }
    }

    /**
     * In the text path, integer division turns milliseconds into whole seconds, so 5000 shows 5
     * and 1500 shows 1.
     */
    override fun onAdTick(countDown: Int) {
        if (countDown > 0) {
            if (adSkipButtonType == 0) {
                adSkipButtonType = OblatixAdConfigManager.getAdIntConfig("adSkipButtonType", 3)
            }
            adLog(TAG + ", onAdTick countDown:" + countDown + " type:" + adSkipButtonType)
            if (adSkipButtonType == 1) {
                startCountDown(countDown, 40f)
            } else if (adSkipButtonType == 2) {
                startCountDown(countDown, 50f)
            } else {
                startCountDownTv(countDown / 1000L)
            }
        }
    }

    /**
     * Stops detection on adContent and releases the gesture view, leaving the skip countdown as it
     * is.
     */
    override fun release() {
        adLog(TAG + ", release")
        adContent.stopDetector()
        slelectClickView?.release()
        slelectClickView = null
    }

    /**
     * The countdowns are stopped only if a skip type was already read. Resetting it to 0 makes the
     * next adSkipView or onAdTick read the config again.
     */
    override fun stopTick() {
        adLog(TAG + ", stopTick")
        if (adSkipButtonType != 0) {
            adSkipButtonType = 0
            adSkip.stopCountDown()
            countDownDisposable?.dispose()
        }
        adContent.stopDetector()
        slelectClickView?.release()
        slelectClickView = null
    }
}
