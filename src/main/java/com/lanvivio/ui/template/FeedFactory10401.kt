/*
 * Builds the view for one feed ad from a fixed layout and binds the ad's data to it. create()
 * inflates the layout, looks up its child views, fills in text and media from feedSkyBean, then
 * hands the root and its click targets to feedSkyBean.onViewInflate and adds a close icon to the
 * ad container. updateNightStyle and updateUiStyleMode restyle the views afterwards. Both read
 * lateinit view fields, so create() must run before either is called.
 */
package com.lanvivio.ui.template

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import com.lanvivio.adcommon.ui.widget.JFImageView
import com.lanvivio.base.data.bean.sky.FeedAdHolder
import com.lanvivio.base.data.loadparam.FeedSkyLoadParam
import com.lanvivio.base.ui.widget.template.BaseTemplateSkyFactory
import com.lanvivio.base.util.AppUtil
import com.lanvivio.base.util.LoadImageManager
import com.lanvivio.base.util.RoundRectOutlineProvider
import com.lanvivio.common.util.CommonUtil
import com.lanvivio.common.util.DzLog
import com.lanvivio.ui.R
import com.lanvivio.ui.template.holder.LogoHolderBanner
import com.lanvivio.ui.template.holder.SixElementHolder

import java.util.Random

/**
 * Produces and later restyles a single ad view. Each instance holds the views of the last create()
 * call.
 */
class FeedFactory10401(feedAdHolder: FeedAdHolder, param: FeedSkyLoadParam) :
    DzBaseTemplateSkyFactory(feedAdHolder, param) {

    /**
     * Set in initView. initData calls it through ?. so binding is skipped while it is null.
     */
    private var sixElementHolder: SixElementHolder? = null
    private val logoHolder = LogoHolderBanner()

    /**
     * Views given to onViewInflate as click targets, added in create() in this order: root, root
     * container, ad container, all-area.
     */
    private val clickedViews = ArrayList<View>()

    /**
     * Reassigned in create() to the view that onViewInflate returns, so later style updates act on
     * that returned view and not the inflated one.
     */
    private lateinit var rootView: View
    private lateinit var clRootContainer: ConstraintLayout //最外层容器
    private lateinit var clAdViewContainer: ConstraintLayout //广告容器
    private lateinit var clAdTextContainer: ConstraintLayout //文本容器
    private lateinit var ivBigImage: JFImageView //大图
    private lateinit var ivVideoCover: ImageView //video封面
    private lateinit var ivHorizontalImage: JFImageView //Horizontal图
    private lateinit var flVideoContainer: FrameLayout //视频容器
    private lateinit var logoView: FrameLayout
    private lateinit var sixElemenView: ConstraintLayout
    private lateinit var tvDescription: TextView //简介
    private lateinit var tvTitle: TextView
    private lateinit var allArea : FrameLayout //所有点击区域
    private lateinit var ivCloseImg: JFImageView

    /**
     * Stays null until the first updateNightStyle call; a Boolean never equals null, so the first
     * call always paints a background.
     */
    private var isNightStyle: Boolean? = null
    /**
     * Null means no size mode has been applied yet.
     */
    private var uiSizeStyle: Int? = null

    /**
     * Mode 1 sets the description to 16dp text in a 22dp-tall box and the title to 14dp in 20dp.
     * Mode 2 sets 18dp/25dp and 14dp/20dp. Any other value, such as 0, sets 14dp/20dp and
     * 12dp/17dp.
     */
    private fun applyUiStyleMode(uiStyleMode: Int) {
        if (1 == uiStyleMode) {
            tvDescription.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)

            // The same params object is edited and passed back through setLayoutParams so that the
            // new pixel height triggers a layout request.
            var lp = tvDescription.getLayoutParams()
            lp.height = AppUtil.dp2px(22f).toInt()
            tvDescription.setLayoutParams(lp)

            lp = tvTitle.getLayoutParams()
            lp.height = AppUtil.dp2px(20f).toInt()
            tvTitle.setLayoutParams(lp)

        } else if (2 == uiStyleMode) {
            tvDescription.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f)
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)

            var lp = tvDescription.getLayoutParams()
            lp.height = AppUtil.dp2px(25f).toInt()
            tvDescription.setLayoutParams(lp)

            lp = tvTitle.getLayoutParams()
            lp.height = AppUtil.dp2px(20f).toInt()
            tvTitle.setLayoutParams(lp)

        } else {
            tvDescription.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)

            var lp = tvDescription.getLayoutParams()
            lp.height = AppUtil.dp2px(20f).toInt()
            tvDescription.setLayoutParams(lp)

            lp = tvTitle.getLayoutParams()
            lp.height = AppUtil.dp2px(17f).toInt()
            tvTitle.setLayoutParams(lp)
        }

        // These MATCH_PARENT heights replace the fixed templateSize height that initData set on
        // the root container.
        var layoutParams = rootView.layoutParams
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        rootView.layoutParams = layoutParams

        clRootContainer.setLayoutParams(clRootContainer.layoutParams.apply { height = ViewGroup.LayoutParams.MATCH_PARENT })
        clAdViewContainer.setLayoutParams(clAdViewContainer.layoutParams.apply { height = ViewGroup.LayoutParams.MATCH_PARENT })
        rootView.invalidate()
    }

    /**
     * Places a new 12dp-square icon in the ad container's top-start corner with 6dp margins. Each
     * call adds another icon, so it is meant to run once per create().
     */
    private fun addCloseBtn() {
        ivCloseImg = JFImageView(context)
        ivCloseImg.setBackgroundResource(R.drawable.dz_feed_ad_close)
        val iconLp = ConstraintLayout.LayoutParams(
            CommonUtil.dip2px(12f),
            CommonUtil.dip2px(12f)
        )
        iconLp.topToTop = ConstraintSet.PARENT_ID
        iconLp.startToStart = ConstraintSet.PARENT_ID
        iconLp.topMargin = CommonUtil.dip2px(6f)
        iconLp.marginStart = CommonUtil.dip2px(6f)
        clAdViewContainer.addView(ivCloseImg, iconLp)

        ivCloseImg.setOnClickListener {
            feedSkyBean.close()
        }
    }

    /**
     * Reads templateSize and feedSkyBean and needs every view from initView to be assigned
     * already.
     */
    private fun initData() {
        registerAdListener()

        val templateSize = param.templateSize
        val layoutParams = clRootContainer.layoutParams //这个容器宽度放开，高度用算出来的
        // Index 1 is used as the height in pixels, so templateSize needs at least two entries. The
        // width in the params is left as it is.
        layoutParams.height = templateSize[1]

        clRootContainer.setLayoutParams(layoutParams)

        //标题
        var adTitle = feedSkyBean.title
        // The fallback applies only to an empty title, which then goes to the six-element holder
        // and not straight onto tvTitle.
        if (adTitle.isEmpty()) {
                adTitle = "今日推荐"
        }

        //简介
        val adDescribe = feedSkyBean.description ?: "今日推荐"
        tvDescription.text = adDescribe

        DzLog.d(
            "SkyLoader",
            "FeedFactory10401 title=" + feedSkyBean.title + " description=" + feedSkyBean.description
        )

        logoHolder.bindLogo(feedSkyBean)

        sixElementHolder?.bindData(feedSkyBean, tvTitle, adTitle,false)

        // These two lines choose between video and image. The image branches below set ivBigImage
        // visible again either way.
        flVideoContainer.setVisibility(if (feedSkyBean.isVideo()) View.VISIBLE else View.GONE)
        ivBigImage.setVisibility(if (feedSkyBean.isVideo()) View.GONE else View.VISIBLE)
        //视频
        if (feedSkyBean.isVideo) {
            DzLog.d("SkyLoader", "FeedFactory10401 is 视频")
            // The cover is picked at random. With three URLs, nextInt(3) gives an index from 0 to
            // 2. With none, only a log line is written and the cover keeps its layout visibility.
            if (feedSkyBean.imageUrlList == null || feedSkyBean.imageUrlList.isEmpty()) {
                DzLog.d("SkyLoader", "FeedFactory10401 video cover imgUrl is empty")
            } else {
                val imgUrl = feedSkyBean.imageUrlList[Random().nextInt(feedSkyBean.imageUrlList.size)]
                DzLog.d("SkyLoader", "FeedFactory10401 video cover imgUrl=$imgUrl")

                ivVideoCover.visibility = View.VISIBLE
                LoadImageManager.loadUrl(
                    imgUrl,
                    ivVideoCover,
                    CommonUtil.dip2px(114f),
                    CommonUtil.dip2px(163f)
                )
            }
            // The video view is bound whether or not a cover was loaded.
            val videoView = feedSkyBean.getVideoView(context)
            CommonUtil.bindView(flVideoContainer, videoView)
        } else if (feedSkyBean.adAreaHeight < feedSkyBean.adAreaWidth) {
            //横图
            DzLog.d("SkyLoader", "FeedFactory10400 is 横图")
            // This branch runs only when the area is wider than tall, for example 1280 wide and
            // 720 high. Equal sides fall to the portrait branch.
            ivHorizontalImage.visibility = View.VISIBLE
            ivBigImage.visibility = View.VISIBLE
            ivBigImage.scaleType = ImageView.ScaleType.CENTER_CROP
            if (feedSkyBean.imageUrlList != null && feedSkyBean.imageUrlList.size > 0) {
                val randomNum = Random().nextInt(feedSkyBean.imageUrlList.size)
                val imgUrl = feedSkyBean.imageUrlList[randomNum]
                // One random URL fills both the horizontal image and the center-cropped big image
                // behind it.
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
        } else {
            //竖图
            DzLog.d("SkyLoader", "FeedFactory10401 is 竖图")
            // Portrait hides the horizontal view and loads only into the big image, sized to
            // 114x211dp instead of 114x163dp.
            ivHorizontalImage.visibility = View.GONE
            ivBigImage.visibility = View.VISIBLE
            if (feedSkyBean.imageUrlList != null&&feedSkyBean.imageUrlList.size>0) {
                val imgUrl =
                    feedSkyBean.imageUrlList[Random().nextInt(feedSkyBean.imageUrlList.size)]
                LoadImageManager.loadUrl(
                    imgUrl,
                    ivBigImage,
                    CommonUtil.dip2px(114f),
                    CommonUtil.dip2px(211f)
                )
            }
        }
        // Outline clipping exists from API 21. It rounds the ad container's corners by 6dp and
        // clips the images and video inside it.
        if(android.os.Build.VERSION.SDK_INT>= Build.VERSION_CODES.LOLLIPOP) {
            val outlineProvider = RoundRectOutlineProvider(CommonUtil.dip2px(6f))
            clAdViewContainer.outlineProvider = outlineProvider
            clAdViewContainer.clipToOutline = true
        }

    }

    /**
     * Must run before initData and the style updates, because reading an unassigned lateinit field
     * throws UninitializedPropertyAccessException.
     */
    private fun initView(view: View) {
        clRootContainer = view.findViewById(R.id.cl_root_container)
        clAdViewContainer = view.findViewById(R.id.cl_ad_container)
        clAdTextContainer = view.findViewById(R.id.cl_ad_info_container)
        tvTitle = view.findViewById(R.id.tv_title)
        tvDescription = view.findViewById(R.id.tv_description)
        sixElemenView = view.findViewById(R.id.gxb_six_element)
        logoView = view.findViewById((R.id.rl_logo_container))
        ivBigImage = view.findViewById(R.id.iv_big_image)
        ivHorizontalImage = view.findViewById(R.id.iv_h_image)
        allArea = view.findViewById(R.id.all_area)

        flVideoContainer = view.findViewById(R.id.fl_video_container)
        ivVideoCover = view.findViewById(R.id.iv_video_cover)

        sixElementHolder = SixElementHolder(sixElemenView)

        logoHolder.initView(logoView)
    }

    /**
     * With attachToRoot false, the container only supplies layout params; the inflated view is not
     * added to it here.
     */
    override fun InflateView(): View {
        return LayoutInflater.from(context)
            .inflate(R.layout.layout_sky_feed_10401, param.container,false)
    }

    /**
     * The steps run in order: inflate, look up views, collect click targets, bind data, wrap
     * through onViewInflate, add the close icon, set the downloader.
     */
    override fun create(context: Context): View? {
        super.create(context)
        rootView = InflateView()

        initView(rootView)

        clickedViews.add(rootView)
        clickedViews.add(clRootContainer)
        clickedViews.add(clAdViewContainer)
        clickedViews.add(allArea)

        initData()

        // The cast needs the layout's root to be a FrameLayout, otherwise ClassCastException is
        // thrown.
        rootView = feedSkyBean.onViewInflate(context, rootView as FrameLayout, clickedViews)
        addCloseBtn()

        setCustomDownloader()

        return rootView
    }

    /**
     * Called at the start of initData but does nothing in this class.
     */
    override fun registerAdListener() {
    }

    override fun release() {
    }

    /**
     * Runs create() on the calling thread and passes its result, which may be null by signature,
     * straight to the callback.
     */
    override fun getView(callback: BaseTemplateSkyFactory.CreateViewCallback) {
        callback.onViewCreate(create(context))
    }

    /**
     * Repaints only when the flag differs from the last one applied: #191919 for night and #FFFFFF
     * for day.
     */
    override fun updateNightStyle(isNight: Boolean) {
        DzLog.d("SkyLoader", "FeedFactory10401 updateNightStyle isNight=${isNight}")
        if (isNight == isNightStyle) {
            DzLog.d(
                "SkyLoader",
                "FeedFactory10400 updateNightStyle no change  isNightStyle=${isNightStyle}"
            )
        } else {
            isNightStyle = isNight
            if (isNight) {
                clAdViewContainer.setBackgroundColor(Color.parseColor("#191919"))
            } else {
                clAdViewContainer.setBackgroundColor(Color.parseColor("#FFFFFF"))
            }
        }
    }

    override fun updateUiStyleMode(uiStyleMode: Int) {
        DzLog.d("SkyLoader", "FeedFactory10401 updateUiStyleMode uiStyleMode=${uiStyleMode}")
        // Reading the views fails early if create() has not run yet
        rootView
        clRootContainer
        // Asking for the same mode again only logs, so repeated calls do not resize the views
        // again.
        if (uiSizeStyle == null || uiSizeStyle != uiStyleMode) {
            uiSizeStyle = uiStyleMode
            // Not laid out yet: apply once the view has been measured
            if (rootView.height == 0) {
                rootView.post {
                    applyUiStyleMode(uiStyleMode)
                }
            } else {
                applyUiStyleMode(uiStyleMode)
            }
        } else {
            DzLog.d(
                "SkyLoader",
                "FeedFactory10401 updateUiStyleMode no change return"
            )
        }
    }

}
