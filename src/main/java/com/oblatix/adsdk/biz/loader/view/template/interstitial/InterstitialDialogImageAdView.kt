/*
 * Builds an image-only interstitial dialog ad template from an inflated layout and serves its
 * views through NativeAdView. Once the ad's size is known, onAdLoaded fits the image within the
 * screen minus fixed margins and picks a scale type from the display type. It then sets up the
 * click area. Depending on interstitialShowType, the click area holds a ShakeShakeView that
 * reports to detectorListener, a SmallClickView, or nothing. release stops the content's detector
 * and frees the click view built during onAdLoaded.
 */
package com.oblatix.adsdk.biz.loader.view.template.interstitial

import android.content.Context
import android.os.Build
import android.view.LayoutInflater
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.oblatix.adsdk.R
import com.oblatix.adsdk.biz.detector.AdDetectorListener
import com.oblatix.adsdk.biz.loader.view.NativeAdView
import com.oblatix.adsdk.biz.loader.view.template.ratioview.RatioDatumMode
import com.oblatix.adsdk.biz.loader.view.template.ratioview.RatioImageView
import com.oblatix.adsdk.biz.loader.view.template.splash.AbsClickView
import com.oblatix.adsdk.biz.loader.view.template.splash.ShakeShakeView
import com.oblatix.adsdk.biz.loader.view.template.splash.SmallClickView
import com.oblatix.adsdk.biz.loader.view.widget.AdDetectorContainerLayout
import com.oblatix.adsdk.biz.param.DisplayType
import com.oblatix.adsdk.data.model.AdvertisementInfo
import com.oblatix.adsdk.data.model.LocalInfo
import com.oblatix.adsdk.ext.adLog
import com.oblatix.adsdk.util.Utils
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import kotlin.math.max

@NBSInstrumented
class InterstitialDialogImageAdView(
    private val context: Context,
    private val advertisementInfo: AdvertisementInfo? = null,
    private val detectorListener: AdDetectorListener? = null
) : NativeAdView {

    companion object {
        private const val TAG = "InterstitialDialogImageAdView"
    }

    /**
     * The layout is inflated with no parent, so layout_ attributes on its root are not applied
     * until it is added to a container.
     */
    private val rootView: View =
        LayoutInflater.from(context).inflate(R.layout.interstitial_dialog_image_ad_view, null, false)

    private val adContent: AdDetectorContainerLayout
    private val adImage: RatioImageView
    private val adTip: TextView
    private val adClose: ImageView
    private val adClickView: AdDetectorContainerLayout //点击区域
    private val adClickContent: AdDetectorContainerLayout //添加点击视图的布局
    /**
     * The click view is built in setupClickView and kept here so release can free it.
     */
    private var slelectClickView: AbsClickView? = null
    /**
     * This flag is set on the first shake detection and never cleared, so detectorListener gets
     * onAdVibrateDetect at most once per instance.
     */
    private var adClickFlag = false

    init {
        adContent = rootView.findViewById(R.id.ad_content)
        adImage = rootView.findViewById(R.id.ad_image)
        adTip = rootView.findViewById(R.id.ad_label)
        adClose = rootView.findViewById(R.id.ad_close)
        adClickView = rootView.findViewById(R.id.ad_click_view)
        adClickContent = rootView.findViewById(R.id.ad_click_content)
    }

    /**
     * Returns a ShakeShakeView only when interstitialShowType is 1, and a SmallClickView for any
     * other value. Rock speed and angle are floored at 1 and 15, so a configured speed of 0.5
     * becomes 1.
     */
    private fun selectClickView(adInfo: AdvertisementInfo): AbsClickView? {
        adLog(
            "$TAG, selectClickView interstitialShowType:${adInfo.interstitialShowType}"
        )
        return if (adInfo.interstitialShowType == 1) {
            ShakeShakeView(
                context,
                null,
                { down: IntArray, up: IntArray ->
                    if (!adClickFlag) {
                        adClickFlag = true
                        detectorListener?.onAdVibrateDetect(down, up)
                    }
                },
                { speed: FloatArray, accelerations: FloatArray, cmtInfo: String ->
                    detectorListener?.onAdSensorChanged(speed, accelerations, cmtInfo)
                },
                1,
                adInfo.combType,
                max(adInfo.rockSpeed, 1f),
                max(adInfo.rockAngle, 15f),
                false
            )
        } else {
            SmallClickView(context, false)
        }
    }

    private fun setupClickView() {
        // Without ad info no click area is set up, and the click views keep their layout
        // visibility.
        val adInfo = this.advertisementInfo ?: return
        adLog("$TAG, setupClickView interstitialShowType:${adInfo.interstitialShowType}")
        if (adInfo.interstitialShowType == 2) {
            //类型2不展示点击区域
            return
        }

        //配置点击区域
        adClickContent.visibility = View.VISIBLE
        adClickContent.setAdClickView(adClickView)
        adClickView.visibility = View.VISIBLE
        //拦截点击区域的点击
        adClickView.setOnClickListener {
            adLog("$TAG, adClickView blocked")
        }

        slelectClickView = selectClickView(adInfo)
        // init() runs before the layout params are read. The container then copies the click
        // view's size and margins; if the container's params are not MarginLayoutParams, the copy
        // is skipped.
        slelectClickView?.let { abClickView ->
            abClickView.init()
            val p = abClickView.getLayoutParams()
            (adClickContent.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                height = p.height
                width = p.width
                topMargin = p.topMargin
                bottomMargin = p.bottomMargin
                leftMargin = p.leftMargin
                rightMargin = p.rightMargin
            }
            adClickContent.addView(abClickView.contentView)
        }
    }

    override fun getRootView(): View {
        return rootView
    }

    override fun getAdImageView(): List<ImageView> {
        return listOf(adImage)
    }

    override fun getAdVideoView(): TextureView? {
        return null
    }

    /**
     * Narrows the interface's nullable return type, because this layout always has its content
     * container.
     */
    override fun getAdSdkContainer(): ViewGroup {
        return adContent
    }

    /**
     * This layout has no title or subtitle views.
     */
    override fun getAdTitleView(): TextView? {
        return null
    }

    override fun getAdSubTitleView(): TextView? {
        return null
    }

    override fun getAdTipView(): TextView {
        return adTip
    }

    override fun getCloseButton(): ImageView {
        return adClose
    }


    override fun onAdLoaded(displayType: DisplayType, adInfoWidth: Int, adInfoHeight: Int) {
        // clipToOutline exists only from API 21, so older devices draw the image unclipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            adImage.clipToOutline = true
        }

        //宽度每边留出35dp，高度共留出100dp，超出最大高度时以高度为基准
        val datumMode: RatioDatumMode
        var finalWidth: Float
        var finalHeight: Float
        // Example: take a 1080x2340 screen where 70dp and 100dp convert to 210 and 300 px, giving
        // maxWidth 870 and maxHeight 2040. A 600x800 ad gets height 800*870/600 = 1160, which
        // fits, so DATUM_WIDTH is used at 870x1160.
        val maxWidth = (LocalInfo.getInstance().screenWidth - Utils.dip2px(context, 70f))
        val maxHeight = (LocalInfo.getInstance().screenHeight - Utils.dip2px(context, 100f))
        finalWidth = maxWidth.toFloat()
        finalHeight = adInfoHeight * finalWidth / adInfoWidth
        // A 600x1600 ad first gets height 2320, which is more than 2040, so the height is capped
        // at 2040 and the width scaled to 765, keeping the ratio. With adInfoWidth 0 and a nonzero
        // height, the float division gives Infinity, so this branch runs and finalWidth becomes 0.
        if (finalHeight > maxHeight) {
            datumMode = RatioDatumMode.DATUM_HEIGHT
            finalHeight = maxHeight.toFloat()
            finalWidth = adInfoWidth * finalHeight / adInfoHeight
        } else {
            datumMode = RatioDatumMode.DATUM_WIDTH
        }
        adLog("$TAG, onAdLoaded, mode:$datumMode, finalWidth: $finalWidth, finalHeight: $finalHeight")
        adImage.setRatio(datumMode, finalWidth, finalHeight)
        // Display types not listed here keep the scale type set by the layout.
        when (displayType) {
            DisplayType.FIT_PARENT -> adImage.scaleType = ImageView.ScaleType.FIT_XY
            DisplayType.WRAP_CONTENT_CENTER -> adImage.scaleType =
                ImageView.ScaleType.CENTER_INSIDE
            DisplayType.SCALE_WITH_PARENT_WIDTH -> adImage.scaleType = ImageView.ScaleType.CENTER_CROP
            DisplayType.NORMAL -> adImage.scaleType = ImageView.ScaleType.CENTER_CROP
            else -> {}

        }

        setupClickView()
    }

    /**
     * A failed load changes nothing in this template.
     */
    override fun onAdLoadFail() {

    }

    override fun release() {
        adLog("$TAG, release")
        // Stops adContent's detector, then releases the click view and clears the field, so a
        // second release skips the click view.
        adContent.stopDetector()
        slelectClickView?.release()
        slelectClickView = null
    }
}
