/*
 * Builds one feed ad card from a FeedAdHolder: it picks a layout, fills it with product price,
 * coupon, live-room and title data, and attaches a close countdown. create() drives the work. It
 * first reads feedSkyBean.extraInfo through CsjCouponUtil to set haveCoupon and isLiveShopStyle,
 * and both flags must be set before InflateView and initView run because they choose the layout
 * and which views are filled. initView binds the views and fills price and coupon data, and
 * initData sets the title, cover image, countdown and close action. feedSkyBean.onViewInflate then
 * receives the view and clickedViews, and checkState reports the result to the callback stored by
 * getView. release stops the countdown and the live badge animation.
 */
package com.lanvivio.ui.template

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.lanvivio.adcommon.ui.widget.JFConstraintLayout
import com.lanvivio.adcommon.ui.widget.JFFrameLayout
import com.lanvivio.adcommon.ui.widget.JFImageView
import com.lanvivio.adcommon.ui.widget.JFTextView
import com.lanvivio.base.data.bean.sky.FeedAdHolder
import com.lanvivio.base.data.bean.sky.getShowDescription
import com.lanvivio.base.data.bean.sky.getShowTitle
import com.lanvivio.base.data.loadparam.FeedSkyLoadParam
import com.lanvivio.base.ui.widget.template.BaseTemplateSkyFactory
import com.lanvivio.base.util.LoadImageManager
import com.lanvivio.common.util.DzLog
import com.lanvivio.ui.R
import com.lanvivio.ui.utils.CsjCouponUtil
import com.lanvivio.ui.view.CircularCountdownView
import com.lanvivio.ui.view.DzNativeView
import com.lanvivio.ui.view.listener.VisibleChangerListener

/**
 * @Description CSJ信息流福利锚点
 * 模板编号：11511
 */
class FeedWelfareAnchor11511(feedAdHolder: FeedAdHolder, param: FeedSkyLoadParam?) :
    DzBaseTemplateSkyFactory(feedAdHolder, param) {

    private var tvTitle: JFTextView? = null
    private var ivBigImage: JFImageView? = null
    private var adContainer: JFConstraintLayout? = null
    /**
     * Holds the inflated layout first, then the view returned by feedSkyBean.onViewInflate;
     * checkState reports whichever is current.
     */
    private var mView: View? = null
    private var isNight: Boolean = false
    /**
     * Stored by getView before create runs, so checkState can hand the finished view back; it
     * stays null when create is called directly.
     */
    private var callback: BaseTemplateSkyFactory.CreateViewCallback? = null
    private var nativeView: DzNativeView? = null
    private var ivCloseIcon: ImageView? = null
    private var tvPriceMax: JFTextView? = null
    private var jfPriceSign: JFTextView? = null
    private var vPriceDec: JFTextView? = null
    private var vCloseArea: View? = null
    /**
     * Ring countdown started in initData; the close click and release both stop it.
     */
    private var closeProgress: CircularCountdownView? = null

    // 直播带货专用 View
    private var liveLottieBg: JFFrameLayout? = null
    private var liveLottie: LottieAnimationView? = null
    /**
     * Only used in live-shop style to tell the first visible event, which plays the badge, from
     * later ones, which resume it; release resets it to false.
     */
    private var liveLottieStarted = false // 直播角标动画是否已开始播放
    private var jfPriceInteger: JFTextView? = null
    private var tvWatchCount: JFTextView? = null
    private var jfPriceDecimal: JFTextView? = null
    private var jfCouponPriceSignSmall: JFTextView? = null
    private var jfCouponPriceAmountSmall: JFTextView? = null
    private var tvCouponUseCondition: JFTextView? = null
    private var flPriceDec: JFFrameLayout? = null

    // 是否有优惠券
    private var haveCoupon = false
    // 是否是直播带货样式
    private var isLiveShopStyle = false
    // 直播带货工具类
    private var csjCouponUtil: CsjCouponUtil? = null

    // 记录标题是否被展示
    private var tvTitleShow = false

    /**
     * Filled only with adContainer by fillClickedViews and passed to feedSkyBean.onViewInflate as
     * the clickable regions; the element type allows null because adContainer may be missing from
     * a layout.
     */
    val clickedViews: ArrayList<View?> = arrayListOf() //点击区域集合

    /**
     * 添加可点击区域
     */
    private fun fillClickedViews() {
        DzLog.d("SkyLoader", "FeedWelfareAnchor11511 fillClickedViews")
        // adContainer is null if the chosen layout has no jf_ad_container, and the null entry is
        // still added.
        clickedViews.add(adContainer)
    }

    /**
     * 检查视图状态
     */
    private fun checkState() {
        // Does nothing when no callback was stored by getView.
        callback?.onViewCreate(mView)
    }

    /**
     * 根据资源文件ID加载模板
     */
    override fun InflateView(): View {
        // Chooses among six layouts using two flags from create and the bottom-ad flag; a null
        // param or a null flag counts as no bottom ad.
        DzLog.d("SkyLoader", "FeedWelfareAnchor11511 InflateView welfareAnchorHasBottomAd=${param?.welfareAnchorParams?.welfareAnchorHasBottomAd} haveCoupon=$haveCoupon isLiveShopStyle=$isLiveShopStyle")
        // 直播带货样式布局
        if (isLiveShopStyle && haveCoupon) {
            // The live-shop layouts need both isLiveShopStyle and haveCoupon; live-shop style
            // without a coupon falls through to the normal layouts.
            val liveShopLayout =
                if (param?.welfareAnchorParams?.welfareAnchorHasBottomAd == true)
                    R.layout.layout_template_draw_welfare_anchor_11511_live_shop_small
                else
                    R.layout.layout_template_draw_welfare_anchor_11511_live_shop
            // attachToRoot is false, so the container only supplies layout params and the view is
            // not added to it here.
            return LayoutInflater.from(context)
                .inflate(liveShopLayout, param?.container, false)
        }
        // 普通样式布局
        return if (param?.welfareAnchorParams?.welfareAnchorHasBottomAd == true) {
            // Inside this branch param is known non-null because the flag compared equal to true,
            // so param.container needs no safe call.
            if (haveCoupon) {
                LayoutInflater.from(context)
                    .inflate(R.layout.layout_template_draw_welfare_anchor_11511_small, param.container, false)
            } else {
                LayoutInflater.from(context)
                    .inflate(R.layout.layout_template_draw_welfare_anchor_11511_small_no_coupon, param.container, false)
            }
        } else {
            if (haveCoupon) {
                LayoutInflater.from(context).inflate(R.layout.layout_template_draw_welfare_anchor_11511, param?.container, false)
            } else {
                LayoutInflater.from(context).inflate(R.layout.layout_template_draw_welfare_anchor_11511_no_coupon, param?.container, false)
            }
        }
    }

    /**
     * 初始化View
     */
    private fun initView(view: View?) {
        DzLog.d("SkyLoader", "FeedWelfareAnchor11511 initView")

        // On a null view every field stays null and the price and coupon fill is skipped; later
        // steps touch views only through safe calls, so they do nothing.
        if (view == null) {
            return
        }
        // Different layouts hold different subsets of these ids; findViewById returns null for an
        // absent id, and every later use goes through a safe call.
        nativeView = view.findViewById(R.id.nativeView)
        adContainer = view.findViewById(R.id.jf_ad_container)
        ivBigImage = view.findViewById(R.id.jf_iv_cover)
        tvTitle = view.findViewById(R.id.jf_tv_title)
        ivCloseIcon = view.findViewById(R.id.iv_close_icon)
        tvPriceMax = view.findViewById(R.id.jf_tv_price_max)
        vPriceDec = view.findViewById(R.id.tv_price_dec)
        vCloseArea = view.findViewById(R.id.v_close_area)
        closeProgress = view.findViewById(R.id.jf_close_progress_view)
        jfPriceSign = view.findViewById(R.id.jf_tv_price_sign)
        jfPriceInteger = view.findViewById(R.id.jf_tv_price_integer)
        liveLottieBg = view.findViewById(R.id.liveLottieBg)
        liveLottie = view.findViewById(R.id.liveLottie)
        tvWatchCount = view.findViewById(R.id.tv_watch_count)
        jfPriceDecimal = view.findViewById(R.id.jf_tv_price_decimal)
        jfCouponPriceSignSmall = view.findViewById(R.id.jf_tv_coupon_price_sign_small)
        jfCouponPriceAmountSmall = view.findViewById(R.id.jf_tv_coupon_price_amount_small)
        tvCouponUseCondition = view.findViewById(R.id.tv_coupon_use_condition)
        // fl_price_dec is looked up only for no-coupon layouts, so flPriceDec stays null with a
        // coupon and the over-limit branch cannot hide it then.
        if (!haveCoupon) {
            try {
                flPriceDec = view.findViewById(R.id.fl_price_dec)
            } catch (e: Exception) {
                DzLog.d("SkyLoader", "FeedWelfareAnchor11511 initView no coupon find fl_price_dec")
            }
        }
        // Must run after adContainer is bound above, or a null would be added to clickedViews.
        fillClickedViews()

        // 关闭图片自动测量
        ivBigImage?.isAutoMeasure = false

        // 填充价格和优惠券数据
        populatePriceAndCoupon()
    }

    /**
     * 组装价格信息
     * @param priceOriginArg 原价（分），与 priceYuan 不同时大于0时改用商品原价
     * @param priceYuan 价格（元）
     * @return Pair(整数部分, 小数部分)
     */
    private fun formatPrice(priceOriginArg: Int, priceYuan: Int): Pair<String, String?> {
        // Returns the integer part and an optional decimal part for a price in fen, and it splits
        // in one of three ways. A whole amount gives ("19999", null) for 1999900, and 0 gives
        // ("0", null). Under 100 yuan, a decimal part is kept: 1250 gives ("12", ".5") and 1205
        // gives ("12", ".05"). From 100 yuan up, the price is rounded to whole yuan, so 1234567
        // gives ("12346", null).
        DzLog.d("SkyLoader", "FeedWelfareAnchor11511 formatPrice priceOrigin=$priceOriginArg priceYuan=$priceYuan")
        var priceOrigin = priceOriginArg
        // The passed origin price is used only when both arguments are positive; otherwise the
        // product's own origin price replaces it.
        if (priceOrigin > 0 && priceYuan > 0) {
            // 有原价，值仍为原值（后面正常处理）
        } else {
            // In the fallback the label beside the price is set to 原价, marking the figure as an
            // original price.
            vPriceDec?.text = "原价"
            priceOrigin = csjCouponUtil?.getProductEffectivePriceOrigin() ?: 0
            csjCouponUtil?.getProductEffectivePrice()
        }
        // 拆分价格
        val yuan = priceOrigin / 100
        val fen = priceOrigin % 100
        if (fen == 0) {
            // Amounts above 99999 yuan are capped at 100000, which the caller treats as the
            // over-limit display.
            val result = if (yuan > 99999) 100000 else yuan
            return Pair(result.toString(), null)
        } else if (yuan <= 99) {
            // A decimal fen value ending in zero is shortened to one digit, so 50 fen shows ".5"
            // rather than ".50".
            val decimalText = if (fen % 10 == 0) "${fen / 10}" else String.format("%02d", fen)
            val decimalPart = ".$decimalText"
            return Pair(yuan.toString(), decimalPart)
        } else {
            var result = yuan
            if (result > 99999) {
                // The cap is applied before rounding up, so a capped value with 50 fen or more
                // becomes 100001, which is still at or above the caller's 100000 limit.
                result = 100000
            }
            if (fen >= 50) {
                result++
            }
            return Pair(result.toString(), null)
        }
    }

    /**
     * 填充直播带货样式的观看人数和优惠券数据
     */
    private fun populateLiveShop(util: CsjCouponUtil) {
        // 解析观看人数/关注人数
        val liveWatchCount = util.getLiveWatchCountInt()
        // The watch count is compared against a threshold from param, which defaults to 0 when
        // param or the value is absent or conversion throws. For example, 15000 viewers against a
        // threshold of 20000 shows the follower count instead, and 15000 itself would read 1.5万.
        val liveFollowerCount = util.getLiveFollowerCountInt()
        // 从参数中获取观看人数展示阈值
        val watchShowThreshold = try {
            (param?.welfareAnchorParams?.welfareAnchorLiveWatchShowNum ?: 0).toLong()
        } catch (e: Exception) {
            0L
        }
        DzLog.d("SkyLoader", "FeedWelfareAnchor11511 populateLiveShop 观看人数=$liveWatchCount 观看人数展示阈值=$watchShowThreshold 粉丝数=$liveFollowerCount haveCoupon=$haveCoupon")
        // 观看人数 >= 展示阈值时展示观看人数，否则展示粉丝数
        if (liveWatchCount >= watchShowThreshold) {
            tvWatchCount?.text = "${formatCount(liveWatchCount)}人观看"
        } else {
            tvWatchCount?.text = "${formatCount(liveFollowerCount)}人关注"
        }

        // 优惠券立减区：有券时展示
        if (haveCoupon) {
            // The coupon amount and its sign are shown or hidden together, depending on whether an
            // amount exists.
            val couponAmount = util.getCouponAmount()
            if (couponAmount != null) {
                jfCouponPriceAmountSmall?.visibility = View.VISIBLE
                jfCouponPriceAmountSmall?.text = couponAmount.toString()
                jfCouponPriceSignSmall?.visibility = View.VISIBLE
            } else {
                jfCouponPriceAmountSmall?.visibility = View.GONE
                jfCouponPriceSignSmall?.visibility = View.GONE
            }
            // 使用条件：满减→满Z元可用；有指减→无门槛
            if (util.hasManjianCoupon()) {
                // hasManjianCoupon is checked first, so it wins when both kinds are present;
                // without a threshold the text falls back to 有券可用. If neither kind is present,
                // tvCouponUseCondition keeps whatever the layout gave it.
                val threshold = util.getCouponThreshold()
                tvCouponUseCondition?.visibility = View.VISIBLE
                tvCouponUseCondition?.text = if (threshold != null) "满${threshold}元可用" else "有券可用"
            } else if (util.hasZhijianCoupon()) {
                tvCouponUseCondition?.visibility = View.VISIBLE
                tvCouponUseCondition?.text = "无门槛"
            }
        } else {
            jfCouponPriceAmountSmall?.visibility = View.GONE
            jfCouponPriceSignSmall?.visibility = View.GONE
            tvCouponUseCondition?.visibility = View.GONE
        }
    }

    private fun populatePriceAndCoupon() {
        // Returns at once if create has not set csjCouponUtil yet, leaving every price view as the
        // layout defines it.
        val util = csjCouponUtil ?: return
        DzLog.d("SkyLoader", "FeedWelfareAnchor11511 populatePriceAndCoupon haveCoupon=$haveCoupon productName=${util.getProductName()} priceOrigin=${util.getProductEffectivePriceOrigin()} priceYuan=${util.getProductEffectivePrice()} couponAmount=${util.getCouponAmount()} couponThreshold=${util.getCouponThreshold()}showEffectivePriceOrigin=${util.getShowEffectivePriceOrigin()}")

        // The live badge shows for any live ad, whatever the layout.
        if (util.isLiveAd()) {
            liveLottieBg?.visibility = View.VISIBLE
            if (isLiveShopStyle) {
                liveLottie?.setAnimation(R.raw.dz_live_icon_v2)
                liveLottie?.repeatMode = LottieDrawable.RESTART
                // Live-shop style repeats the animation three times instead of looping forever,
                // which is why the listener resumes rather than restarts it.
                liveLottie?.repeatCount = 3
            } else {
                liveLottie?.setAnimation(R.raw.dz_live_icon)
                liveLottie?.repeatMode = LottieDrawable.RESTART
                liveLottie?.repeatCount = LottieDrawable.INFINITE
            }
            // In live-shop style the first visible event plays the animation and later ones resume
            // it, so the limited repeats are not restarted. Other styles restart on every visible
            // event. Hidden events pause it in both cases.
            nativeView?.addVisibleChangeListener(object : VisibleChangerListener {
                override fun visibleChange(visible: Boolean) {
                    if (visible) {
                        if (isLiveShopStyle) {
                            // 直播带货样式：首次可见时播放，之后恢复播放
                            if (!liveLottieStarted) {
                                liveLottieStarted = true
                                DzLog.d("SkyLoader", "FeedWelfareAnchor11511 liveLottie playAnimation")
                                liveLottie?.playAnimation()
                            } else {
                                DzLog.d("SkyLoader", "FeedWelfareAnchor11511 liveLottie resumeAnimation")
                                liveLottie?.resumeAnimation()
                            }
                        } else {
                            // 其他样式：每次可见时重新播放
                            DzLog.d("SkyLoader", "FeedWelfareAnchor11511 liveLottie playAnimation")
                            liveLottie?.playAnimation()
                        }
                    } else {
                        DzLog.d("SkyLoader", "FeedWelfareAnchor11511 liveLottie pauseAnimation")
                        liveLottie?.pauseAnimation()
                    }
                }
            })
        }

        val priceOrigin = util.getShowEffectivePriceOrigin()
        val priceYuan = util.getShowEffectivePrice()
        // A zero origin price is rebuilt from whole yuan, e.g. 39 yuan becomes 3900, and stored in
        // the extra map; formatPrice still receives the raw priceOrigin.
        var priceOriginlocal = if (priceOrigin == 0) priceYuan * 100 else priceOrigin
        feedSkyBean?.sky?.putExtraMap("CSJ_INFO_MALL_GOODS_PRICE", priceOriginlocal)
        val (intPart, decimalPart) = formatPrice(priceOrigin, priceYuan)
        DzLog.d("SkyLoader", "FeedWelfareAnchor11511 intPart=$intPart decimalPart=$decimalPart")

        if (intPart.isEmpty()) {
            jfPriceSign?.visibility = View.GONE
            jfPriceInteger?.visibility = View.GONE
            jfPriceDecimal?.visibility = View.GONE
        } else {
            try {
                // At 100000 or more, only the max-price view is shown and the method returns
                // early, skipping the coupon fill below; the integer view keeps its layout state.
                val value = Integer.parseInt(intPart)
                if (value >= 100000) {
                    jfPriceSign?.visibility = View.GONE
                    vPriceDec?.visibility = View.GONE
                    flPriceDec?.visibility = View.GONE
                    tvPriceMax?.visibility = View.VISIBLE
                    return
                }
            } catch (e: NumberFormatException) {
                // A parse failure is only printed, and the price is then shown normally.
                e.printStackTrace()
            }
            jfPriceSign?.visibility = View.VISIBLE
            jfPriceInteger?.visibility = View.VISIBLE
            jfPriceInteger?.text = intPart
            // Only prices under 100 yuan with nonzero fen carry a decimal part.
            if (decimalPart != null) {
                jfPriceDecimal?.visibility = View.VISIBLE
                jfPriceDecimal?.text = decimalPart
            } else {
                jfPriceDecimal?.visibility = View.GONE
            }
        }

        // 填充优惠券数据
        if (haveCoupon) {
            val couponAmount = util.getCouponAmount()
            // Live-shop style hands the whole coupon area to populateLiveShop; the branch below
            // sets the condition text but never changes its visibility.
            if (isLiveShopStyle) {
                // 直播带货样式：底部用观看人数/粉丝数数据
                populateLiveShop(util)
            } else {
                if (couponAmount != null) {
                    jfCouponPriceAmountSmall?.visibility = View.VISIBLE
                    jfCouponPriceAmountSmall?.text = couponAmount.toString()
                    jfCouponPriceSignSmall?.visibility = View.VISIBLE
                } else {
                    jfCouponPriceAmountSmall?.visibility = View.GONE
                    jfCouponPriceSignSmall?.visibility = View.GONE
                }

                if (util.hasManjianCoupon()) {
                    val threshold = util.getCouponThreshold()
                    tvCouponUseCondition?.text = if (threshold != null) "满${threshold}元可用" else "有券可用"
                } else if (util.hasZhijianCoupon()) {
                    tvCouponUseCondition?.text = "无门槛"
                }
            }
        } else {
            jfCouponPriceAmountSmall?.visibility = View.GONE
            jfCouponPriceSignSmall?.visibility = View.GONE
            // Without a coupon the condition text is emptied, not hidden.
            tvCouponUseCondition?.text = ""
        }
    }

    /**
     * 填充页面数据
     */
    private fun initData() {
        // 标题：有标题文本显示标题，没有则显示描述，描述也没有显示"今日推荐"
        // 标题为 "live" 时视为无标题
        val rawTitle = getShowTitle(feedSkyBean)?.trim()
        // A title that is empty after trimming, or exactly "live", is ignored in favour of the
        // trimmed description. Only a null description falls back to 今日推荐; an empty one is shown
        // as it is.
        val showTitle = (if (rawTitle != null && rawTitle.isNotEmpty() && rawTitle != "live") rawTitle else null)
            ?: (getShowDescription(feedSkyBean)?.trim() ?: "今日推荐")
        DzLog.d("SkyLoader", "FeedWelfareAnchor11511 initData title='$showTitle' rawTitle='$rawTitle' description='${feedSkyBean.description}' isVideo=${feedSkyBean.isVideo()} showVideoTitle=${strategyInfo.isShowVideoTitle()} showPictureTitle=${strategyInfo.isShowPictureTitle()}")
        tvTitle?.text = showTitle

        // 直播带货样式：标题优先显示直播间昵称
        if (isLiveShopStyle && csjCouponUtil != null) {
            // The live nickname overrides the title chosen above only when it is non-empty.
            val liveNickname = csjCouponUtil!!.getLiveNickname()
            if (!liveNickname.isNullOrEmpty()) {
                tvTitle?.text = liveNickname
            }
        }

        // 大图优先级：直播带货样式的直播头像 > 商品图片 > 广告图片
        var imageUrl: String? = null
        // Cover priority: the live avatar in live-shop style, then the first product image, then
        // the first ad image.
        var productImageList: List<String>? = null
        productImageList = csjCouponUtil?.getProductImageList()
        if (isLiveShopStyle && !csjCouponUtil?.getLiveAvatar().isNullOrEmpty()) {
            imageUrl = csjCouponUtil?.getLiveAvatar()
        } else if (!productImageList.isNullOrEmpty()) {
            imageUrl = productImageList!![0]
        } else if (feedSkyBean.getImageUrlList() != null && feedSkyBean.getImageUrlList().isNotEmpty()) {
            imageUrl = feedSkyBean.getImageUrlList()[0]
        }
        DzLog.d("SkyLoader", "FeedWelfareAnchor11511 imageUrl =${imageUrl}")
        // Without any URL the cover image is left as the layout set it.
        if (imageUrl != null) {
            LoadImageManager.loadUrl(imageUrl, ivBigImage)
        }

        // 开始倒计时
        try {
            // The strategy duration is multiplied by 1000 before setDuration, so 5 becomes 5000.
            // Any exception is logged and the card shows without a countdown.
            val timeCount = strategyInfo.getAnchorShowDuration()
            closeProgress?.apply {
                setStrokeWidthDp(1f)
                setDuration(timeCount * 1000L)
                start {
                    DzLog.d("SkyLoader", "FeedWelfareAnchor11511 closeProgress start time=$timeCount")
                }
            }
        } catch (e: Exception) {
            DzLog.d("SkyLoader", "FeedWelfareAnchor11511 start closeProgress failed: $e")
        }

        //处理广告关闭事件
        vCloseArea?.setOnClickListener {
            // The countdown is stopped before feedSkyBean.close() runs.
            closeProgress?.stop()
            feedSkyBean.close()
        }
    }

    /**
     * 加载View
     */
    override fun create(context: Context): View {
        // super.create runs first; everything below reads feedSkyBean and context.
        super.create(context)
        DzLog.i("SkyLoader_click", "FeedWelfareAnchor11511 hash:${hashCode()} feedSkyBean:${feedSkyBean.hashCode()}")

        // 判断是否有优惠券
        csjCouponUtil = CsjCouponUtil(feedSkyBean.extraInfo)
        // Both flags default to false when the util yields nothing. They must be set here, before
        // InflateView, because layout choice and initView depend on them.
        haveCoupon = csjCouponUtil?.hasCsjLiveCoupon() ?: false
        isLiveShopStyle = csjCouponUtil?.isLiveShopCouponStyle() ?: false
        csjCouponUtil?.printAllInfo()

        mView = InflateView()
        initView(mView)
        initData()
        // Every layout root must be a FrameLayout, or this cast throws ClassCastException.
        mView = feedSkyBean.onViewInflate(context, mView as FrameLayout, clickedViews)
        checkState()
        return mView as FrameLayout
    }

    override fun updateNightStyle(nightStyle: Boolean) {
        isNight = nightStyle
    }

    override fun getView(callback: BaseTemplateSkyFactory.CreateViewCallback?) {
        this.callback = callback
        // create also calls checkState, so the stored callback receives the view before this
        // assignment.
        mView = create(context)
    }

    override fun registerAdListener() {
    }

    /**
     * Stops the countdown and the live badge animation.
     */
    override fun release() {
        closeProgress?.stop()
        // 停止直播角标动画
        liveLottie?.cancelAnimation()
        // 清除视图动画
        liveLottie?.animation = null
        // The visibility listener on nativeView still refers to this object, but with liveLottie
        // null its calls do nothing; the reset flag makes any new live badge start with a fresh
        // play.
        liveLottie = null
        liveLottieStarted = false
    }

    /**
     * Counts under 10000 show as digits. Larger counts show in 万 with one truncated decimal: 15999
     * becomes 1.5万, 10000 becomes 1.0万 and 123456 becomes 12.3万.
     */
    private fun formatCount(count: Int): String {
        return if (count < 10000) {
            count.toString()
        } else {
            val wan = count / 10000
            val decimal = (count % 10000) / 1000
            "${wan}.${decimal}万"
        }
    }
}
