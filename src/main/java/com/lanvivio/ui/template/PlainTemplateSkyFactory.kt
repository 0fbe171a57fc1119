package com.lanvivio.ui.template

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.lanvivio.adcommon.ui.widget.JFImageView
import com.lanvivio.base.data.bean.sky.FeedAdHolder
import com.lanvivio.base.data.loadparam.FeedSkyLoadParam
import com.lanvivio.base.util.LoadImageManager
import com.lanvivio.common.util.CommonUtil
import com.lanvivio.common.util.DzLog
import com.lanvivio.ui.R

/**
 * The plain feed template that the named templates of this package are made of (see PlainTemplates.kt): the
 * material (its video, else [imageCount] of its pictures) above, below or beside its title and description, and
 * the action button; a close button closes the ad. [mediaSizeDp] is the media's height when above or below the
 * text, its width when beside it (the height then 9/16 of that); [Form.FULL] gives the media all the room left.
 */
open class PlainTemplateSkyFactory(
    feedAdHolder: FeedAdHolder,
    param: FeedSkyLoadParam?,
    private val form: Form,
    private val mediaSizeDp: Int = 163,
    private val imageCount: Int = 1,
) : DzBaseTemplateSkyFactory(feedAdHolder, param) {

    enum class Form { MEDIA_ABOVE, TEXT_ABOVE, MEDIA_LEFT, MEDIA_RIGHT, FULL }

    private lateinit var rootView: View
    private lateinit var llContent: LinearLayout
    private lateinit var flMedia: FrameLayout
    private lateinit var llImages: LinearLayout
    private lateinit var llText: LinearLayout
    private lateinit var tvTitle: TextView
    private lateinit var tvDescription: TextView
    private lateinit var tvAction: TextView
    private lateinit var ivClose: ImageView
    private val clickedViews = ArrayList<View>()

    override fun create(context: Context): View {
        super.create(context)
        rootView = InflateView()
        initView(rootView)
        clickedViews.add(rootView)
        clickedViews.add(flMedia)
        clickedViews.add(llText)
        clickedViews.add(tvAction)
        initData()
        rootView = feedSkyBean.onViewInflate(context, rootView as FrameLayout, clickedViews)
        setCustomDownloader()
        return rootView
    }

    override fun InflateView(): View =
        LayoutInflater.from(context).inflate(R.layout.layout_sky_plain, param?.container, false)

    private fun initView(view: View) {
        llContent = view.findViewById(R.id.ll_plain_content)
        flMedia = view.findViewById(R.id.fl_media)
        llImages = view.findViewById(R.id.ll_images)
        llText = view.findViewById(R.id.ll_text)
        tvTitle = view.findViewById(R.id.tv_title)
        tvDescription = view.findViewById(R.id.tv_description)
        tvAction = view.findViewById(R.id.tv_action)
        ivClose = view.findViewById(R.id.iv_close_icon)
    }

    /** Lays the media out as the form says and binds the material. */
    private fun initData() {
        val size = CommonUtil.dip2px(mediaSizeDp)
        val beside = form == Form.MEDIA_LEFT || form == Form.MEDIA_RIGHT
        llContent.orientation = if (beside) LinearLayout.HORIZONTAL else LinearLayout.VERTICAL
        flMedia.layoutParams = when {
            beside -> LinearLayout.LayoutParams(size, size * 9 / 16)
            form == Form.FULL -> LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f)
            else -> LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size)
        }
        if (beside) llText.layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
        if (form == Form.FULL) rootView.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        if (form == Form.TEXT_ABOVE || form == Form.MEDIA_RIGHT) {
            llContent.removeView(flMedia)
            llContent.addView(flMedia)
        }

        val title = feedSkyBean.title
        tvTitle.text = if (title.isNullOrEmpty()) "今日推荐" else title
        tvDescription.text = feedSkyBean.description
        tvAction.text = feedSkyBean.btnStr
        DzLog.d("SkyLoader", "${javaClass.simpleName} form=$form title=$title video=${feedSkyBean.isVideo}")
        if (feedSkyBean.isVideo) {
            CommonUtil.bindView(flMedia, feedSkyBean.getVideoView(context))
        } else {
            feedSkyBean.imageUrlList.orEmpty().take(imageCount).forEach { url ->
                val image = JFImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
                llImages.addView(image, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f))
                LoadImageManager.loadUrl(url, image)
            }
        }
        ivClose.visibility = if (param?.closeButtonVisible != false) View.VISIBLE else View.GONE
        ivClose.setOnClickListener { onClose() }
    }

    /** The close button's tap: the ad closes. */
    protected open fun onClose() {
        feedSkyBean.close()
    }

    override fun updateNightStyle(isNight: Boolean) {
        if (!::rootView.isInitialized) return
        llContent.setBackgroundColor(Color.parseColor(if (isNight) "#0F0F0F" else "#FAFAFA"))
        tvTitle.setTextColor(Color.parseColor(if (isNight) "#FFFFFF" else "#191919"))
    }
}
