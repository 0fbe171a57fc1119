/*
 * Builds ad views and dialogs for the SDK. createNativeFeed inflates a feed layout and fills it
 * from an OblatixNativeAdInfo with either a video (material types 3 and 4) or a cover image, then
 * adds the title, an optional button, icon and logo, and passes the collected click and creative
 * views to the loader's registerViews. The video is attached in a callback posted to the
 * container, where it is sized to the screen width unless that would make it too tall. The two
 * dialog helpers build a loading dialog and a non-cancelable close confirmation, and both catch
 * their own exceptions.
 */
package com.oblatix.adsdk.util

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.ContextThemeWrapper

import com.bumptech.glide.Glide
import com.oblatix.adsdk.R
import com.oblatix.adsdk.biz.OblatixImageInfo
import com.oblatix.adsdk.biz.loader.OblatixAdLoader
import com.oblatix.adsdk.biz.loader.view.template.ratioview.RatioDatumMode
import com.oblatix.adsdk.biz.loader.view.template.ratioview.RatioFrameLayout
import com.oblatix.adsdk.biz.nativead.OblatixNativeAdInfo
import com.oblatix.adsdk.data.model.LocalInfo
import com.oblatix.adsdk.dialog.RewardWaitDialog
import com.oblatix.adsdk.ext.adLog
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

/**
 * 渲染广告view的工具类
 */
@NBSInstrumented
object AdViewUtils {
    private const val TAG = "AdViewUtils"
    /**
     * 创建信息流广告
     */
    fun createNativeFeed(
        context: Context, activity: Activity?, adLoader: OblatixAdLoader,
        adInfo: OblatixNativeAdInfo
    ): View {
        // Inflated without a parent, so the returned view is not attached anywhere.
        val feedView: View = LayoutInflater.from(context).inflate(R.layout.layout_feed_native_ad, null, false)

        val titleView: TextView = feedView.findViewById(R.id.tv_title)
        val adCloseView: ImageView = feedView.findViewById(R.id.iv_cancel)
        val coverView: ImageView = feedView.findViewById(R.id.iv_ad)
        val coverContainer : RatioFrameLayout = feedView.findViewById(R.id.fl_video)
        val videoMuteView : ImageView = feedView.findViewById(R.id.iv_mute)
        val logoView: ImageView = feedView.findViewById(R.id.iv_logo)
        val sourceView: TextView = feedView.findViewById(R.id.tv_source)
        val adClickViewGroup: LinearLayout = feedView.findViewById(R.id.group)
        val listClickViews: MutableList<View> = ArrayList()
        val creativeViews: MutableList<View> = ArrayList()

        // Captured by the mute click listener and shared across its clicks; the toggle treats the
        // video as muted at the start.
        var isMute = true

        // 封面素材类型，3、4 为视频
        val materialType: Int = adInfo.materialType
        "AdViewUtils, materialType:$materialType".adLog()
        if (materialType == 3 || materialType == 4) {
            // 展示视频广告
            coverView.visibility = View.GONE
            coverContainer.visibility = View.VISIBLE
            videoMuteView.visibility = View.VISIBLE
            adInfo.videoView?.let { pendingVideo ->
                if (pendingVideo.parent == null) {
                    listClickViews.add(pendingVideo)
                    creativeViews.add(pendingVideo)
                }
            }
            // Runs later from the container's message queue, so everything inside happens after
            // createNativeFeed has returned and registerViews has been called.
            coverContainer.post{
                // 显示视频
                val videoView: View? = adInfo.videoView
                if (videoView != null) {
                    val videoDuration: Int = adInfo.videoDuration
                    val videoWidth = adInfo.videoWidth
                    val videoHeight = adInfo.videoHeight
                    "AdViewUtils, duration:${videoDuration}, videoWidth:${videoWidth}, videoHeight:${videoHeight}".adLog()
                    // Skipped entirely when the video view already has a parent, so it is never
                    // taken from another container and no mute listener is set.
                    if (videoView.parent == null) {
                        //宽高比例
                        if(videoWidth > 0 && videoHeight > 0){
                            //默认视频按照宽适配
                            var mode : RatioDatumMode = RatioDatumMode.DATUM_WIDTH
                            var finalWidth : Float = LocalInfo.getInstance().screenWidth.toFloat()
                            val maxHeight = LocalInfo.getInstance().screenHeight - Utils.dip2px(context,200f)
                            // Height at full screen width keeps the video's aspect ratio. E.g. a
                            // 1080x2340 screen where 200 dp is 600 px gives maxHeight 1740; a
                            // 1080x1920 video gives finalHeight 1920, which exceeds 1740, so
                            // height becomes 1740, width 1080*1740/1920 = 978.75, and the mode
                            // switches to DATUM_HEIGHT.
                            var finalHeight : Float = finalWidth * videoHeight.toFloat() / videoWidth

                            //如果视频的高大于屏幕高度-200  强制按照高度适配
                            if(finalHeight > maxHeight){
                                finalHeight = maxHeight.toFloat()
                                finalWidth = videoWidth.toFloat() * finalHeight / videoHeight.toFloat()
                                mode = RatioDatumMode.DATUM_HEIGHT
                            }
                            "AdViewUtils, setRatio, mode:$mode, finalWidth: $finalWidth, finalHeight: $finalHeight".adLog()
                            // Reached only when both video dimensions are positive; otherwise the
                            // container keeps whatever ratio it already had.
                            coverContainer.setRatio(mode,finalWidth,finalHeight)
                        }
                        // Anything left in the container is removed before the video is added.
                        coverContainer.removeAllViews()
                        coverContainer.addView(videoView)
                        // Playback is resumed only after the view has been added to the container.
                        adInfo.adController?.resumeVideo()

                        videoMuteView.setOnClickListener {
                            // Each tap flips isMute, passes the new state to the controller and
                            // swaps the icon resource.
                            if(isMute) {
                                videoMuteView.setImageResource(R.drawable.icn_volume_off)
                                adInfo.adController?.setVideoMute(false)
                                isMute = false
                            } else {
                                videoMuteView.setImageResource(R.drawable.icn_volume_on)
                                adInfo.adController?.setVideoMute(true)
                                isMute = true
                            }
                        }

                    }
                }

            }

        }else{
            coverView.visibility = View.VISIBLE
            coverContainer.visibility = View.GONE

            // imageUrl takes priority; imageList is used only when imageUrl is null or empty, and
            // then only its first entry. With neither, the cover stays visible but empty and is
            // not registered as a click or creative view.
            val imageUrl: String? = adInfo.imageUrl
            if(!imageUrl.isNullOrEmpty()){
                "AdViewUtils, imageUrl:$imageUrl".adLog()
                Glide.with(context).load(imageUrl).into(coverView)
                listClickViews.add(coverView)
                creativeViews.add(coverView)
            }else{
                val imageList: List<OblatixImageInfo>? = adInfo.imageList
                if(!imageList.isNullOrEmpty()){
                    // 为了简化, 只显示一张图片，如果要显示多张图片需要写一个Adapter用来适配，这里就简化只对第一张图片进行适配
                    val imageInfo = imageList[0]
                    val url = imageInfo.url
                    "AdViewUtils, imageSize:${imageList.size}, imageUrl:$url".adLog()
                    Glide.with(context).load(url).into(coverView)
                    listClickViews.add(coverView)
                    creativeViews.add(coverView)
                }
            }
        }


        // 标题 必选
        titleView.setText(adInfo.title)
        // The title is always registered as a creative view but never as a click view; the button
        // and icon below are handled the same way.
        creativeViews.add(titleView)

        adInfo.adSource?.let {
            sourceView.text = it
        }

        // 动作按钮文案 必选
        val buttonText = adInfo.actionButtonText

        // Without button text the button is neither set up here nor registered.
        if (buttonText != null && buttonText.isNotEmpty()) {
            // 可选，展示按钮
            val button: Button = feedView.findViewById(R.id.btn_action)
            button.setText(buttonText)
            button.visibility = View.VISIBLE
            creativeViews.add(button)
        }

        // 可选 ,展示ICON
        val iconUrl: String? = adInfo.iconUrl
        if (iconUrl != null && iconUrl.isNotEmpty()) {
            val iconView: ImageView = feedView.findViewById(R.id.iv_icon)
            "AdViewUtils, iconUrl:$iconUrl".adLog()
            Glide.with(context).load(iconUrl).into(iconView)
            creativeViews.add(iconView)
        }


        // logo
        val adLogo: Bitmap? = adInfo.adLogo
        if (adLogo != null) {
            logoView.setImageBitmap(adLogo)
        }
        val adLogoUrl = adInfo.adLogoUrl
        // When both a logo bitmap and a URL exist, the Glide load from the URL replaces the bitmap
        // set above.
        if (adLogoUrl != null) {
            "AdViewUtils, logoUrl:$adLogoUrl".adLog()
            Glide.with(context).load(adLogoUrl).into(logoView)
        }

        //需要注册的view
        adLoader.registerViews(activity, adClickViewGroup, listClickViews, creativeViews,ArrayList(), adCloseView)



        // The returned view has its click and creative views already registered; a video is added
        // to it only when the posted callback runs.
        return feedView
    }

    /**
     * 创建观看广告loading对话框
     */
    fun createRewardWaitDialog(activity: Activity): RewardWaitDialog? {
        "AdViewUtils, createRewardWaitDialog".adLog()
        try {
            // Any exception while creating the dialog is printed and null is returned, so callers
            // have to handle null.
            val loadingDialog = RewardWaitDialog(activity)
            loadingDialog.setWaitText(activity.getString(R.string.ad_reward_loading))
            return loadingDialog
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * 显示关闭激励视频的对话框
     * @param listener1 点击'取消'
     * @param listener2 点击'确认'
     */
    fun showCloseDialog(activity: Activity, listener1: DialogInterface.OnClickListener, listener2: DialogInterface.OnClickListener?) {
        "AdViewUtils, showCloseDialog".adLog()

        try {
            // Wrapping the activity in an AppCompat alert theme gives the AppCompat dialog the
            // theme attributes it needs, whatever the activity's own theme is.
            val builder : AlertDialog.Builder = AlertDialog.Builder(
                ContextThemeWrapper(activity,R.style.Theme_AppCompat_Light_Dialog_Alert)
            )
            // setCancelable(false) stops back presses and outside taps from dismissing it, so one
            // of the two buttons ends it; a null listener2 just dismisses on confirm.
            builder.setMessage(R.string.ad_reward_close_msg)
                .setNegativeButton(R.string.ad_reward_close_cancel,listener1)
                .setPositiveButton(R.string.ad_reward_close_confirm,listener2)
                .setCancelable(false)
                .show()
        } catch (e: Exception) {
            e.printStackTrace()
            // If the dialog cannot be built or shown, listener1 is called with a null dialog and
            // 0, so the caller takes the cancel path.
            listener1.onClick(null, 0)
        }
    }
}
