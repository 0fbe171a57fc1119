/*
 * Builds and binds the view for feed ad template 10400 and then adjusts it for night mode and
 * text-size mode. create() runs the steps in a fixed order: it inflates the layout, looks up the
 * views and collects the clickable ones. It then binds the ad data, hands the root to
 * feedSkyBean.onViewInflate, and adds a close button to the result. The bound content is a video,
 * a landscape image or a portrait image. updateNightStyle and updateUiStyleMode can only change
 * anything after create() has set up the lateinit views. They remember the last value applied, so
 * a repeated call with the same value does nothing.
 */
package com.lanvivio.ui.template

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.MarginLayoutParams
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanvivio.adcommon.ui.widget.JFConstraintLayout
import com.lanvivio.adcommon.ui.widget.JFFrameLayout
import com.lanvivio.adcommon.ui.widget.JFImageView
import com.lanvivio.base.data.bean.sky.FeedAdHolder
import com.lanvivio.base.data.loadparam.FeedSkyLoadParam
import com.lanvivio.base.ui.widget.template.BaseTemplateSkyFactory
import com.lanvivio.base.util.AppUtil.dp2px
import com.lanvivio.base.util.LoadImageManager
import com.lanvivio.base.util.RoundRectOutlineProvider
import com.lanvivio.common.util.CommonUtil
import com.lanvivio.common.util.DzLog
import com.lanvivio.ui.R
import com.lanvivio.ui.template.holder.LogoHolderBanner
import com.lanvivio.ui.template.holder.SixElementHolder
import java.util.Random

/**
 * feed模板
 * id:10400
 */
class FeedFactory10400(
        feedAdHolder: FeedAdHolder,
        param : FeedSkyLoadParam
) : DzBaseTemplateSkyFactory(feedAdHolder, param) {

    private lateinit var clAdViewContainer: JFConstraintLayout
    private lateinit var clAdTextContainer: ConstraintLayout
    private lateinit var ivCloseImg: JFImageView
    private lateinit var clRootContainer: JFConstraintLayout
    private lateinit var tvTitle: TextView
    private lateinit var tvDescription: TextView
    private lateinit var sixElemenView: JFConstraintLayout
    private lateinit var logoView: FrameLayout
    private val logoHolder: LogoHolderBanner = LogoHolderBanner()
    private lateinit var ivBigImage: JFImageView
    private lateinit var allArea: View
    private lateinit var ivHorizontalImage: JFImageView

    /**
     * Wraps the six-element view. It is assigned in initView, so a null-safe call before that
     * point skips binding.
     */
    private var sixElementHolder: SixElementHolder?=null
    /**
     * Holds the last text-size mode applied. It starts as null, so the first call to
     * updateUiStyleMode always differs from it and gets applied.
     */
    private var uiSizeStyle: Int? = null
    /**
     * Holds the last night flag applied. Null means neither night nor day has been applied yet.
     */
    private var isNightStyle: Boolean? = null
    private lateinit var rootView: View
    /**
     * Collects the views passed to feedSkyBean.onViewInflate as clickable. create() fills it, so
     * calling create() a second time adds the same kinds of views again.
     */
    private val clickedViews = ArrayList<View>()
    private lateinit var flVideoContainer: JFFrameLayout
    private lateinit var ivVideoCover: JFImageView
    /**
     * 由外部调用+初始化
     */
    override fun create(context: Context): View {
        super.create(context)
        rootView = InflateView()
        // initView must run before the adds below, because they read lateinit fields that initView
        // assigns.
        initView(rootView)
        clickedViews.add(rootView)
        clickedViews.add(clRootContainer)
        clickedViews.add(clAdViewContainer)
        clickedViews.add(allArea)
        initData()
        // The root returned by onViewInflate replaces the inflated one, and later style updates
        // use this returned view. The cast needs the layout's root element to be a FrameLayout.
        rootView = feedSkyBean.onViewInflate(context, rootView as FrameLayout, clickedViews)
        // This runs after onViewInflate, so the close button is added to clAdViewContainer only
        // once the ad has taken the view.
        addCloseBtn()
        setCustomDownloader()
        return rootView
    }

    private fun addCloseBtn() {
        ivCloseImg = JFImageView(context)
        ivCloseImg.setBackgroundResource(R.drawable.dz_feed_ad_close)
        val lp = ConstraintLayout.LayoutParams(
                CommonUtil.dip2px(12f),
                CommonUtil.dip2px(12f)
        )
        // Both constraints point to the parent, so the 12dp button sits in the top-start corner,
        // inset 6dp on each side.
        lp.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        lp.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
        lp.topMargin = CommonUtil.dip2px(6f)
        lp.setMarginStart(CommonUtil.dip2px(6f))
        clAdViewContainer.addView(ivCloseImg, lp)
        // A tap on the button calls feedSkyBean.close() and does nothing else in this class.
        ivCloseImg.setOnClickListener {
            feedSkyBean.close()
        }

    }

    override fun getView(callback: BaseTemplateSkyFactory.CreateViewCallback) {
        // This builds a new view tree on each call and passes it straight to the callback.
        callback.onViewCreate(create(context))
    }

    /**
     * 加载模板布局
     */
    override fun InflateView(): View {
        // Passing false inflates with param.container's layout params but does not attach the
        // view, so onViewInflate can attach the root itself.
        return LayoutInflater.from(context).inflate(
                R.layout.layout_sky_feed_10400, param.container, false
        )
    }

    /**
     * This is left empty, so the call in initData registers no listener.
     */
    override fun registerAdListener() {
    }

    /**
     * 初始化控件
     */
    private fun initView(view: View) {
        // Every view id must exist in layout_sky_feed_10400, or the lateinit fields get null
        // platform values and fail later. The two holders are built last, from views found here.
        clRootContainer = view.findViewById(R.id.cl_root_container)
        clAdViewContainer = view.findViewById(R.id.cl_ad_container)
        clAdTextContainer = view.findViewById(R.id.cl_ad_info_container)
        tvTitle = view.findViewById(R.id.tv_title)
        tvDescription = view.findViewById(R.id.tv_description)
        sixElemenView = view.findViewById(R.id.gxb_six_element)
        logoView = view.findViewById(R.id.rl_logo_container)
        ivBigImage = view.findViewById(R.id.iv_big_image)
        ivHorizontalImage = view.findViewById(R.id.iv_h_image)
        allArea = view.findViewById(R.id.all_area)
        flVideoContainer = view.findViewById(R.id.fl_video_container)
        ivVideoCover = view.findViewById(R.id.iv_video_cover)
        sixElementHolder = SixElementHolder(sixElemenView)
        logoHolder.initView(logoView)
    }

    /**
     * 绑定广告数据
     */
    private fun initData() {
        registerAdListener()
        //根容器高度取模板尺寸
        val size = param.templateSize
        clRootContainer.layoutParams.also {
            // The root's height is taken from the second element of param.templateSize.
            it.height = size[1]
            clRootContainer.layoutParams=it
        }
        // An empty title is replaced with a fixed fallback text. A non-empty title is shown as it
        // is.
        tvTitle.text = feedSkyBean.title.let {
            if(it.isEmpty()) "今日推荐" else it
        }
        // The fallback is used only when description is null. An empty description is passed
        // through unchanged.
        val description = if (feedSkyBean.description != null) feedSkyBean.description else "今日推荐"
        DzLog.d(
                "SkyLoader",
                "FeedFactory10400 title=${feedSkyBean.title} description=${feedSkyBean.description}"
        )
        logoHolder.bindLogo(feedSkyBean)
        // The holder gets tvDescription together with the chosen text, so it decides what that
        // view finally shows.
        sixElementHolder?.bindData(feedSkyBean, tvDescription, description, true)
        // The video container and the big image are shown in exclusive states here. The image
        // branches below may show the big image again.
        flVideoContainer.visibility = if (feedSkyBean.isVideo) View.VISIBLE else View.GONE
        ivBigImage.visibility = if (feedSkyBean.isVideo) View.GONE else View.VISIBLE
        if (feedSkyBean.isVideo) {
            DzLog.d("SkyLoader", "FeedFactory10400 is 视频")
            var imageUrl: String? = null
            // A cover is loaded only when the list has at least one URL. With 3 URLs, nextInt(3)
            // picks index 0, 1 or 2.
            if (feedSkyBean.imageUrlList != null && feedSkyBean.imageUrlList.isNotEmpty()) {
                imageUrl = feedSkyBean.imageUrlList[Random().nextInt(feedSkyBean.imageUrlList.size)]
                DzLog.d("SkyLoader", "FeedFactory10400 video cover imgUrl=$imageUrl")
                ivVideoCover.visibility = View.VISIBLE
                LoadImageManager.loadUrl(
                        imageUrl,
                        ivVideoCover,
                        CommonUtil.dip2px(114f),
                        CommonUtil.dip2px(163f))
            } else {
                DzLog.d("SkyLoader", "FeedFactory10400 video cover imgUrl is null")
            }
            // The video view is bound whether or not a cover image was found.
            CommonUtil.bindView(flVideoContainer, feedSkyBean.getVideoView(context))
        } else if (feedSkyBean.adAreaHeight < feedSkyBean.adAreaWidth) {
            // Reached when the ad area is wider than it is tall. For example, 720 < 1280 lands
            // here, and an equal width and height goes to the portrait branch.
            DzLog.d("SkyLoader", "FeedFactory10400 is 横图")
            ivHorizontalImage.visibility=View.VISIBLE
            ivBigImage.visibility=View.VISIBLE
            // CENTER_CROP fills the big image view and trims the overflow, while the same URL is
            // also loaded into ivHorizontalImage.
            ivBigImage.scaleType = ImageView.ScaleType.CENTER_CROP
            if(feedSkyBean.imageUrlList!=null&&feedSkyBean.imageUrlList.size>0){
                //取一张随机图片
                val i = Random().nextInt(feedSkyBean.imageUrlList.size)
                val imgUrl = feedSkyBean.imageUrlList[i]
                // This one call loads the URL into both views at the given pixel size. It also
                // takes two extra integer arguments whose meaning depends on LoadImageManager.
                LoadImageManager.loadUrl(
                        imgUrl,
                        ivHorizontalImage,
                        ivBigImage,
                        CommonUtil.dip2px(114f),
                        CommonUtil.dip2px(163f),
                        25,
                        2
               )
            }
        }else{
            DzLog.d("SkyLoader", "FeedFactory10400 is 竖图")
            ivHorizontalImage.visibility=View.GONE
            ivBigImage.visibility=View.VISIBLE
            // An empty or null list leaves ivBigImage visible with no image loaded.
            if (feedSkyBean.imageUrlList != null && feedSkyBean.imageUrlList.size > 0) {
                val imgUrl =
                        feedSkyBean.imageUrlList[Random().nextInt(feedSkyBean.imageUrlList.size)]
                LoadImageManager.loadUrl(
                        imgUrl,
                        ivBigImage,
                        CommonUtil.dip2px(114f),
                        CommonUtil.dip2px(163f)
                )
            }
        }
        //圆角裁剪仅在 Lollipop 及以上设置
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The 6dp rounded outline together with clipToOutline clips the corners of the ad
            // container's children, including the close button.
            val viewOutlineProvider =
                    RoundRectOutlineProvider(CommonUtil.dip2px(6f))
            clAdViewContainer.outlineProvider = viewOutlineProvider
            clAdViewContainer.clipToOutline = true
        }
    }

    override fun updateNightStyle(isNight: Boolean) {
        DzLog.d("SkyLoader", "FeedFactory10400 updateNightStyle isNight=$isNight")
        // 控件未初始化时访问即抛出异常
        if (!this::rootView.isInitialized || !this::clRootContainer.isInitialized) return
        // Repeated calls with the same flag return here. On the first call the stored value is
        // null, which never equals the Boolean passed in, so the colors are applied.
        if (isNight == isNightStyle) {
            DzLog.d("SkyLoader", "FeedFactory10400 updateNightStyle no change  isNightStyle=$isNightStyle")
            return
        }
        isNightStyle = isNight
        // Night and day each set the description text color, plus one solid color shared by the
        // root and the ad container. The title keeps its color in both modes.
        if (isNight) {
            tvDescription.setTextColor(Color.parseColor("#FFFFFF"))
            clRootContainer.setSolidColor(Color.parseColor("#0F0F0F"))
            clAdViewContainer.setSolidColor(Color.parseColor("#0F0F0F"))
        } else {
            tvDescription.setTextColor(Color.parseColor("#191919"))
            clRootContainer.setSolidColor(Color.parseColor("#FAFAFA"))
            clAdViewContainer.setSolidColor(Color.parseColor("#FAFAFA"))
        }
    }

    override fun updateUiStyleMode(uiStyleMode: Int) {
        DzLog.d("SkyLoader", "FeedFactory10400 updateUiStyleMode uiStyleMode=$uiStyleMode")
        // 控件未初始化时访问即抛出异常
        if (!this::rootView.isInitialized || !this::clRootContainer.isInitialized) return
        // 不相同才能刷新
        if (uiSizeStyle != uiStyleMode) {
            // The mode is stored before it is applied. A second call with the same mode while a
            // post is still pending is therefore ignored.
            uiSizeStyle = uiStyleMode
            // A height of 0 means the view has not been laid out yet. The change then runs on a
            // later pass through the UI queue, through post.
            if (rootView.height == 0) {
                // 当前值为0, 说明尺寸数据还没有渲染完成，延迟执行
                rootView.post {
                    DzLog.d("SkyLoader", "FeedFactory10400 updateUiStyleMode apply delayed")
                    applyUiStyleMode( uiStyleMode )
                }
            } else {
                DzLog.d("SkyLoader", "FeedFactory10400 updateUiStyleMode apply now")
                applyUiStyleMode( uiStyleMode )
            }
        }
    }

    /**
     * Mode 1 and mode 2 enlarge the text and the text container. Every other value, including 0 or
     * a negative number, falls into the standard sizes.
     */
    private fun applyUiStyleMode( uiStyleMode: Int ) {
        when (uiStyleMode) {
            1 -> {
                tvDescription.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
                tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
                // The safe cast skips the margin changes when the params are not
                // MarginLayoutParams. The possibly null result is still assigned back.
                val layoutParams1 =
                        (tvDescription.layoutParams) as? MarginLayoutParams
                layoutParams1?.height = dp2px(22f).toInt()
                layoutParams1?.topMargin = dp2px(8f).toInt()
                layoutParams1?.bottomMargin = dp2px(3f).toInt()
                tvDescription.layoutParams = layoutParams1
                val layoutParams2 =
                        (tvTitle.layoutParams)

                // Only the title height changes here, not its margins. This mode keeps whatever
                // bottom margin the standard branch may have set earlier.
                layoutParams2.height = dp2px(20f).toInt()
                tvTitle.layoutParams = layoutParams2
                val layoutParams3 = (clAdTextContainer.layoutParams)
                layoutParams3.height = dp2px(54f).toInt()
                clAdTextContainer.layoutParams = layoutParams3
                DzLog.d("SkyLoader","FeedFactory10400 UI_STYLE_MODE_LARGER applied, height=${rootView?.height}")
            }
            2 -> {
                tvDescription.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);
                tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
                val layoutParams1 =
                        (tvDescription.layoutParams) as? MarginLayoutParams
                layoutParams1?.height = dp2px(25f).toInt()
                layoutParams1?.topMargin = dp2px(8f).toInt()
                layoutParams1?.bottomMargin = dp2px(3f).toInt()
                tvDescription.layoutParams = layoutParams1

                val layoutParams2 =
                        (tvTitle.layoutParams)

                layoutParams2.height = dp2px(20f).toInt()
                tvTitle.layoutParams = layoutParams2
                DzLog.d("SkyLoader","FeedFactory10400 UI_STYLE_MODE_BIGGEST applied, height=${rootView?.height}")
                //设置强制尺寸
                val layoutParams3 = (clAdTextContainer.layoutParams)
                layoutParams3.height = dp2px(56f).toInt()
                clAdTextContainer.layoutParams = layoutParams3
                DzLog.d("SkyLoader","FeedFactory10400 UI_STYLE_MODE_BIGGEST applied, height=${rootView?.height}")
            }
            else -> {
                // The standard branch is the only one that sets the title's bottom margin, and it
                // sets the smallest text sizes: 14sp and 12sp.
                tvDescription.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
                tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
                val layoutParams1 =
                        (tvDescription.layoutParams) as? MarginLayoutParams
                layoutParams1?.height = dp2px(19.5f).toInt()
                layoutParams1?.topMargin = dp2px(7f).toInt()
                layoutParams1?.bottomMargin = dp2px(1f).toInt()
                tvDescription.layoutParams = layoutParams1

                val layoutParams2 =
                        (tvTitle.layoutParams) as? MarginLayoutParams
                layoutParams2?.height = dp2px(17f).toInt()
                layoutParams2?.bottomMargin = dp2px(1.5f).toInt()
                tvTitle.layoutParams = layoutParams2

                val layoutParams3 = (clAdTextContainer.layoutParams)
                layoutParams3.height = dp2px(51f).toInt()
                clAdTextContainer.layoutParams = layoutParams3
                DzLog.d("SkyLoader","FeedFactory10400 UI_STYLE_MODE_STANDARD applied, height=${rootView?.height}")
            }
        }
        // Every mode ends by switching the root's height from the template height set in initData
        // to MATCH_PARENT, then asking for a new layout.
        val layoutParams2 =
                (clRootContainer.layoutParams)
        layoutParams2.height = ConstraintLayout.LayoutParams.MATCH_PARENT
        clRootContainer.layoutParams = layoutParams2
        rootView?.requestLayout()
    }

    /**
     * Left empty, so release frees nothing.
     */
    override fun release() {
    }
}
