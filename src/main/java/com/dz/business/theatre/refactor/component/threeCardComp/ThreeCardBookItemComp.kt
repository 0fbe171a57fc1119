/*
 * Renders one card of a three-column theatre grid from a BookInfoVo: cover, title, play count, a
 * single info row (guide tip, rank, recommendation reason, hashtag or plain tags) and a
 * content-type tag, resized per font tier by standardUiStyle, largerUiStyle and biggestUiStyle.
 * When the data has adSpace == 1 and AdVoMemCache holds an ad id, the card is an ad slot. On
 * attach it binds a freshly created or cached SkyAd into adContainer, and on detach it hands that
 * ad back to the shared AdVoMemCache. A cooldown end time and a flag in that cache, both set when
 * an ad is closed, make every ad path fall back to the drama content through showDramaFallback.
 * Exposure is reported on onExpose for normal cards, and for ad slots only while the fallback
 * content is showing. State shared across these paths is currentAd, isFirstCreate and mContentPos.
 */
package com.dz.business.theatre.refactor.component.threeCardComp

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import com.dz.business.base.ad.FeedAdService
import com.dz.business.base.ad.callback.SkyAdCallback
import com.dz.business.base.data.AppSettings
import com.dz.business.base.theatre.TheatreEventService
import com.dz.business.base.theatre.data.BookInfoVo
import com.dz.business.theatre.R
import com.dz.business.theatre.databinding.TheatreCompThreeCardBookItemBinding
import com.dz.business.theatre.refactor.component.autoPlay.AbsUICardBookItemComp
import com.dz.business.theatre.refactor.manager.TheatreManager
import com.dz.business.track.base.addParam
import com.dz.business.track.events.DzTrackEvents
import com.dz.business.track.utis.ElementClickUtils
import com.dz.foundation.base.utils.DensityUtil
import com.dz.foundation.base.utils.LogUtil
import com.dz.foundation.base.utils.ScreenUtil
import com.dz.foundation.imageloader.loadImage
import com.dz.foundation.ui.theme.ThemeHelper
import com.dz.foundation.ui.theme.ThemeMode
import com.dz.platform.ad.AdManager
import com.dz.platform.ad.cache.AdVoMemCache
import com.dz.platform.ad.sky.SkyAd
import com.dz.platform.common.router.SchemeRouter
import com.dz.platform.common.ui.font.FontSizeHelper
import com.dz.platform.common.ui.font.FontStyleManager

/**
 * @Description 适用于剧情三列卡布局
 */
class ThreeCardBookItemComp @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AbsUICardBookItemComp<TheatreCompThreeCardBookItemBinding, BookInfoVo>(
    context,
    attrs,
    defStyleAttr
) {

    /**
     * TAG is used for ad load and cache messages; AD_IPU_TAG traces ad-slot binding, cooldown and
     * exposure decisions.
     */
    companion object {
        private const val TAG = "ThreeCardBookItemComp"
        private const val AD_IPU_TAG = "TheatreAdIPU"
    }

    /**
     * Adapter position from the latest onBindRecyclerViewItem; it only appears in log messages and
     * never drives layout or ad logic.
     */
    private var mContentPos: Int = 0

    /**
     * Read once when the card is constructed, so a later change in AppSettings does not reach an
     * existing card; only a value of exactly 1 enables it.
     */
    private val openHashTagSearchSwitch: Boolean =
        AppSettings.instance.entryKey164 == 1

    /**
     * entryKey163 is split on commas and must contain "2" as a whole element, e.g. "1,2,5" gives
     * true but "12" gives false; both this and openHashTagSearchSwitch gate the hashtag row.
     */
    private val isSupportHashTagScene: Boolean =
        AppSettings.instance.entryKey163
            .split(",")
            .contains("2")

    /**
     * Evaluated on every access, so the next updateView after a theme switch picks the matching
     * placeholder; the same drawable serves for both loading and error.
     */
    private val defaultCover: Int
        get() {
            return if (ThemeHelper.isDzNightTheme) {
                R.drawable.bbase_ic_cover_default_dz_night_theme
            } else {
                R.drawable.bbase_ic_cover_default
            }
        }

    // 广告缓存：当前持有的单个广告（复用）
    private var currentAd: SkyAd? = null
    // 标记是否首次创建的广告卡片（用于判断是否需要真正调用广告SDK加载）
    // 定义：true表示该Holder第一次创建并绑定广告；false表示Holder被重用/重新绑定
    private var isFirstCreate: Boolean = true

    private fun getSize(dp: Int): Int {
        return ScreenUtil.dip2px(context, dp)
    }

    /**
     * Standard font tier: 211dp card height, title at 14dp with up to two lines, 3.5dp row margins
     * and 18-unit row heights; each tier method sets the same set of views so switching tiers
     * never leaves stale sizes behind.
     */
    override fun standardUiStyle() {
        super.standardUiStyle()
        // The right arrow on tvRank matches the tier; updateTagsAndRankingStyle picks the same
        // drawable from FontStyleManager when it shows the rank row.
        mViewBinding.tvRank.setCompoundDrawablesWithIntrinsicBounds(
            0,
            0,
            R.drawable.theatre_ic_arrow_right,
            0
        )
        // Reassigning layoutParams, not just mutating them, requests a new layout so the height
        // change takes effect.
        mViewBinding.rootLayout.layoutParams = mViewBinding.rootLayout.layoutParams.apply {
            height = DensityUtil.dp2px(211).toInt()
        }
        LogUtil.logDebug(
            "FontSize",
            "${this@ThreeCardBookItemComp::class.java.simpleName} standardUiStyle ->"
        )
        mViewBinding.tvBookName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
        // This is the only tier that lets the title wrap; when it does,
        // checkBookNameLinesAndToggleViews hides the whole bottom row.
        mViewBinding.tvBookName.maxLines = 2
        mViewBinding.tvTagOne.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
        mViewBinding.tvTagTwo.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
        mViewBinding.tvHashTags.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11f)
        mViewBinding.ivHashTagTips.layoutParams = mViewBinding.ivHashTagTips.layoutParams.apply {
            width = DensityUtil.dp2px(5).toInt()
            height = DensityUtil.dp2px(8).toInt()
        }
        mViewBinding.tvPlayCount.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11f)
        mViewBinding.tvHashTagPlayCount.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11f)
        mViewBinding.viewMask.layoutParams = mViewBinding.viewMask.layoutParams.apply {
            height = DensityUtil.dp2px(26).toInt()
        }
        mViewBinding.tvRank.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11f)
        mViewBinding.ivPlay.layoutParams = mViewBinding.ivPlay.layoutParams.apply {
            width = DensityUtil.dp2px(14).toInt()
            height = DensityUtil.dp2px(14).toInt()
        }

        // The casts need a parent that supplies MarginLayoutParams, otherwise a ClassCastException
        // is thrown; toInt truncates, e.g. 3.5dp at density 3 is 10.5px and becomes 10px.
        mViewBinding.tvRank.layoutParams =
            (mViewBinding.tvRank.layoutParams as ViewGroup.MarginLayoutParams).apply {
                topMargin = DensityUtil.dp2pxF(3.5f).toInt()
            }
        mViewBinding.llTags.layoutParams =
            (mViewBinding.llTags.layoutParams as ViewGroup.MarginLayoutParams).apply {
                topMargin = DensityUtil.dp2pxF(3.5f).toInt()
            }
        mViewBinding.clHashTags.layoutParams =
            (mViewBinding.clHashTags.layoutParams as ViewGroup.MarginLayoutParams).apply {
                topMargin = DensityUtil.dp2pxF(3.5f).toInt()
                // Left margin is cleared so the hashtag row starts flush with the other rows.
                leftMargin = 0
            }
        mViewBinding.tvOcpc.layoutParams =
            (mViewBinding.tvOcpc.layoutParams as ViewGroup.MarginLayoutParams).apply {
                topMargin = DensityUtil.dp2pxF(3.5f).toInt()
            }
        // All four bottom rows get the same height from dimen2px, so whichever single row is
        // visible occupies the same space.
        mViewBinding.llTags.layoutParams = mViewBinding.llTags.layoutParams.apply {
            height = DensityUtil.dimen2px(18f).toInt()
        }
        mViewBinding.clHashTags.layoutParams = mViewBinding.clHashTags.layoutParams.apply {
            height = DensityUtil.dimen2px(18f).toInt()
            width = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        mViewBinding.tvRank.layoutParams = mViewBinding.tvRank.layoutParams.apply {
            height = DensityUtil.dimen2px(18f).toInt()
        }

        mViewBinding.tvOcpc.layoutParams = mViewBinding.tvOcpc.layoutParams.apply {
            height = DensityUtil.dimen2px(18f).toInt()
        }

        // Runs last so an ad bound to this slot learns about the new font state after the card
        // itself has been resized.
        checkAndUpdateAdViewOrFallback("standardUiStyle")
    }

    override fun largerUiStyle() {
        super.largerUiStyle()
        mViewBinding.tvRank.setCompoundDrawablesWithIntrinsicBounds(
            0,
            0,
            R.drawable.theatre_ic_arrow_right_large,
            0
        )
        mViewBinding.rootLayout.layoutParams = mViewBinding.rootLayout.layoutParams.apply {
            height = DensityUtil.dp2px(216).toInt()
        }
        LogUtil.logDebug(
            "FontSize",
            "${this@ThreeCardBookItemComp::class.java.simpleName} largerUiStyle ->"
        )
        mViewBinding.tvBookName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
        mViewBinding.tvBookName.maxLines = 1
        mViewBinding.tvTagOne.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
        mViewBinding.tvTagTwo.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
        mViewBinding.tvHashTags.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
        mViewBinding.ivHashTagTips.layoutParams = mViewBinding.ivHashTagTips.layoutParams.apply {
            width = DensityUtil.dp2px(6).toInt()
            height = DensityUtil.dp2px(9).toInt()
        }
        mViewBinding.tvPlayCount.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f)
        mViewBinding.tvHashTagPlayCount.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f)
        mViewBinding.viewMask.layoutParams = mViewBinding.viewMask.layoutParams.apply {
            height = DensityUtil.dp2px(30).toInt()
        }
        mViewBinding.tvRank.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
        mViewBinding.ivPlay.layoutParams = mViewBinding.ivPlay.layoutParams.apply {
            width = DensityUtil.dp2px(16).toInt()
            height = DensityUtil.dp2px(16).toInt()
        }
        mViewBinding.tvRank.layoutParams =
            (mViewBinding.tvRank.layoutParams as ViewGroup.MarginLayoutParams).apply {
                topMargin = DensityUtil.dp2pxInt(4)
            }
        mViewBinding.llTags.layoutParams =
            (mViewBinding.llTags.layoutParams as ViewGroup.MarginLayoutParams).apply {
                topMargin = DensityUtil.dp2pxInt(4)
            }
        mViewBinding.clHashTags.layoutParams =
            (mViewBinding.clHashTags.layoutParams as ViewGroup.MarginLayoutParams).apply {
                topMargin = DensityUtil.dp2pxInt(4)
                leftMargin = 0
            }
        mViewBinding.tvOcpc.layoutParams =
            (mViewBinding.tvOcpc.layoutParams as ViewGroup.MarginLayoutParams).apply {
                topMargin = DensityUtil.dp2pxInt(4)
            }
        mViewBinding.llTags.layoutParams = mViewBinding.llTags.layoutParams.apply {
            height = DensityUtil.dimen2px(20f).toInt()
        }
        mViewBinding.clHashTags.layoutParams = mViewBinding.clHashTags.layoutParams.apply {
            height = DensityUtil.dimen2px(20f).toInt()
            width = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        mViewBinding.tvRank.layoutParams = mViewBinding.tvRank.layoutParams.apply {
            height = DensityUtil.dimen2px(20f).toInt()
        }
        mViewBinding.tvOcpc.layoutParams = mViewBinding.tvOcpc.layoutParams.apply {
            height = DensityUtil.dimen2px(20f).toInt()
        }

        checkAndUpdateAdViewOrFallback("largerUiStyle")
    }

    override fun biggestUiStyle() {
        super.biggestUiStyle()
        mViewBinding.tvRank.setCompoundDrawablesWithIntrinsicBounds(
            0,
            0,
            R.drawable.theatre_ic_arrow_right_biggest,
            0
        )
        mViewBinding.rootLayout.layoutParams = mViewBinding.rootLayout.layoutParams.apply {
            height = DensityUtil.dp2px(219).toInt()
        }
        LogUtil.logDebug(
            "FontSize",
            "${this@ThreeCardBookItemComp::class.java.simpleName} biggestUiStyle ->"
        )
        mViewBinding.tvBookName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f)
        mViewBinding.tvBookName.maxLines = 1
        mViewBinding.tvTagOne.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
        mViewBinding.tvTagTwo.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
        mViewBinding.tvHashTags.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
        mViewBinding.ivHashTagTips.layoutParams = mViewBinding.ivHashTagTips.layoutParams.apply {
            width = DensityUtil.dp2px(6).toInt()
            height = DensityUtil.dp2px(9).toInt()
        }
        mViewBinding.tvPlayCount.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f)
        mViewBinding.tvHashTagPlayCount.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f)
        mViewBinding.viewMask.layoutParams = mViewBinding.viewMask.layoutParams.apply {
            height = DensityUtil.dp2px(30).toInt()
        }
        mViewBinding.tvRank.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f)
        mViewBinding.ivPlay.layoutParams = mViewBinding.ivPlay.layoutParams.apply {
            width = DensityUtil.dp2px(16).toInt()
            height = DensityUtil.dp2px(16).toInt()
        }
        mViewBinding.tvRank.layoutParams =
            (mViewBinding.tvRank.layoutParams as ViewGroup.MarginLayoutParams).apply {
                topMargin = DensityUtil.dp2pxF(3f).toInt()
            }
        mViewBinding.llTags.layoutParams =
            (mViewBinding.llTags.layoutParams as ViewGroup.MarginLayoutParams).apply {
                topMargin = DensityUtil.dp2pxF(3f).toInt()
            }
        mViewBinding.clHashTags.layoutParams =
            (mViewBinding.clHashTags.layoutParams as ViewGroup.MarginLayoutParams).apply {
                topMargin = DensityUtil.dp2pxF(3f).toInt()
                leftMargin = 0
            }
        mViewBinding.tvOcpc.layoutParams =
            (mViewBinding.tvOcpc.layoutParams as ViewGroup.MarginLayoutParams).apply {
                topMargin = DensityUtil.dp2pxF(3f).toInt()
            }
        mViewBinding.llTags.layoutParams = mViewBinding.llTags.layoutParams.apply {
            height = DensityUtil.dimen2px(21f).toInt()
        }
        mViewBinding.clHashTags.layoutParams = mViewBinding.clHashTags.layoutParams.apply {
            height = DensityUtil.dimen2px(21f).toInt()
            width = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        mViewBinding.tvRank.layoutParams = mViewBinding.tvRank.layoutParams.apply {
            height = DensityUtil.dimen2px(21f).toInt()
        }
        mViewBinding.tvOcpc.layoutParams = mViewBinding.tvOcpc.layoutParams.apply {
            height = DensityUtil.dimen2px(21f).toInt()
        }

        checkAndUpdateAdViewOrFallback("biggestUiStyle")
    }

    /**
     * Registers the card with FontSizeHelper before the base initialisation, and gives the player
     * and cover containers round mode 1.
     */
    override fun initView() {
        FontSizeHelper.watch(this)
        super.initView()

        mViewBinding.flPlayer.setRoundMode(1)
        mViewBinding.flCoverContainer.setRoundMode(1)
    }

    /**
     * Nothing to prepare here; all data arrives through onBindRecyclerViewItem.
     */
    override fun initData() {}

    override fun initListener() {
        // Registers tvOcpc with ElementClickUtils; the card itself gets no separate click handler
        // for it.
        ElementClickUtils.registerElement(mViewBinding.tvOcpc)
        registerClickAction(mViewBinding.root) {
            // The cover is restored through the delegate before TheatreManager handles the item.
            cardBookItemCompDelegate?.showCover()
            onDataClick()
        }

        registerClickAction(mViewBinding.clHashTags) {
            // Ignored while no data is bound; otherwise the click is tracked with the visible
            // hashtag text and the tag deep link is routed with a hashtagSource query appended.
            mData?.let {
                sensorAppClick(mViewBinding.tvHashTags.text.toString())
                SchemeRouter.route(
                    SchemeRouter.appendQuery(
                        it.showTagDeepLink,
                        "hashtagSource",
                        "剧场-hashtag"
                    )
                )
            }
        }

    }

    /**
     * Opts into skin theme support; notifyThemeApplied below redraws the card and the ad for the
     * new theme.
     */
    override fun supportSkinTheme(): Boolean = true

    private fun onDataClick() {
        TheatreManager.handleItemClick(mData)
    }

    /**
     * Builds a single app-click event carrying the hashtag name, the element position "hashtag"
     * and the scene, and sends it at once.
     */
    private fun sensorAppClick(tagName: String) {
        val builder = DzTrackEvents.get().appClick()
            .addParam("hashtagName", tagName)
            .addParam("\$element_position", "hashtag")
            .addParam("Scene", "剧场")
        builder.track()
    }

    /**
     * No ad is loaded here; ad binding happens in onAttachedToWindow, so this only refreshes the
     * drama content and logs the ad-slot state.
     */
    override fun onBindRecyclerViewItem(data: BookInfoVo?, position: Int) {
        super.onBindRecyclerViewItem(data, position)
        // Stored before updateView so that log lines written during the bind carry the new
        // position.
        mContentPos = position
        if (data?.adSpace == 1) {
            LogUtil.logDebug(
                AD_IPU_TAG,
                "onBind adSlot: pos=$position bookId=${data.bookId}" +
                    " isExposed=${data.isExposed}" +
                    " adContainerVis=${mViewBinding.adContainer.visibility}"
            )
        }
        updateView(data)
        // Applied after updateView so the font-tier sizing wins over anything updateView changed.
        FontSizeHelper.applyFontStyle(this)
    }

    /**
     * The order of the steps matters: updateTags overrides the play icon and count visibility set
     * by updatePlayIcon, updateContentTypeTag reads the label bound by updateTypeStyle, and the
     * line-count check must run last because it may hide rows set earlier. Null data changes
     * nothing.
     */
    private fun updateView(data: BookInfoVo?) {
        data?.let {

            // Every bind puts the cover back through the delegate, so a recycled card does not
            // keep showing an earlier preview state.
            cardBookItemCompDelegate?.showCover()

            updatePlayIcon(it)

            updateTypeStyle(it)

            updateTags(it)

            updateTagsAndRankingStyle(it)

            updateContentTypeTag(it)

            mViewBinding.tvBookName.text = it.bookName

            LogUtil.logDebug(AD_IPU_TAG, "updateView: coverWap=${mData?.coverWap}")

            // Requests the image at 114x163 with the theme-dependent placeholder used for both
            // loading and error.
            mViewBinding.ivCover.loadImage(
                mData?.coverWap,
                defaultPlaceHolder = defaultCover,
                errorPlaceholder = defaultCover,
                width = 114,
                height = 163
            )

            // Runs last because it may hide the rows that the steps above just made visible.
            checkBookNameLinesAndToggleViews()
        }
    }

    override fun notifyThemeApplied(currentThemeMode: ThemeMode) {
        // Re-running updateView picks up theme-dependent resources such as defaultCover.
        updateView(mData)
        // Only ad slots holding an ad forward the night-theme flag to it.
        if (isCacheAd(mData?.adSpace)) {
            currentAd?.let {
                FeedAdService.service?.setSkyAdVisible(it, ThemeHelper.isDzNightTheme)
            }
        }
    }

    /**
     * The tag is shown only in the "推荐" channel group, only for book or audio content, and only
     * when the label has no visible child; e.g. a book in that group with an empty label shows
     * "小说", while the same book in any other group hides the tag.
     */
    private fun updateContentTypeTag(it: BookInfoVo) {
        val isChannelGroupNameTJ = it.channelGroupName == "推荐"
        val isContentBook = it.contentType == TheatreManager.MultiCard.book.value
        val isContentAudio = it.contentType == TheatreManager.MultiCard.audio.value
        // Depends on updateTypeStyle having bound the label earlier in updateView.
        val hasContentLabel = hasLabelVisibleContent()
        if (!isChannelGroupNameTJ || (!isContentBook && !isContentAudio) || hasContentLabel) {
            mViewBinding.tvContentTypeTag.visibility = View.GONE
            return
        }
        mViewBinding.tvContentTypeTag.visibility = View.VISIBLE
        mViewBinding.tvContentTypeTag.text = if (isContentBook) "小说" else "听书"
    }

    private fun updateTypeStyle(it: BookInfoVo) {

        mViewBinding.label.bindData(it)
    }

    /**
     * Picks the icon from contentType; for an unknown type both the icon and the play count are
     * hidden and the method returns before any text is set.
     */
    private fun updatePlayIcon(it: BookInfoVo) {
        when (it.contentType) {
            TheatreManager.MultiCard.theatre.value -> {
                mViewBinding.ivPlay.setImageResource(R.drawable.theatre_icon_play)
            }

            TheatreManager.MultiCard.book.value -> {
                mViewBinding.ivPlay.setImageResource(R.drawable.theatre_icon_reader)
            }

            TheatreManager.MultiCard.audio.value -> {
                mViewBinding.ivPlay.setImageResource(R.drawable.theatre_icon_listen)
            }

            else -> {
                mViewBinding.ivPlay.visibility = View.GONE
                mViewBinding.tvPlayCount.visibility = View.GONE
                LogUtil.logDebug(
                    "小说有声书强插",
                    "[updatePlayIcon] ${it.bookName} unknown contentType=${it.contentType}"
                )
                return
            }
        }
        // For known types, coverBottomType 0 hides only the icon, while the play-count text is
        // still shown.
        mViewBinding.ivPlay.visibility = if (it.coverBottomType == 0) {
            View.GONE
        } else {
            View.VISIBLE
        }
        mViewBinding.tvPlayCount.text = it.coverBottomTips
        mViewBinding.tvPlayCount.visibility = View.VISIBLE
    }

    /**
     * Hashtag mode needs both settings on, the bound mData's tagSearchAvailable equal to 1, and a
     * contentType other than "1" or "3"; in that mode the count moves from tvPlayCount to
     * tvHashTagPlayCount and the icon is hidden.
     */
    private fun updateTags(it: BookInfoVo?) {
        if (it == null) return
        if (openHashTagSearchSwitch && isSupportHashTagScene && mData?.tagSearchAvailable == 1 && it.contentType != "1" && it.contentType != "3") {
            mViewBinding.tvHashTagPlayCount.text = it.coverBottomTips
            mViewBinding.tvHashTagPlayCount.visibility = View.VISIBLE
            mViewBinding.ivPlay.visibility = View.GONE
            mViewBinding.tvPlayCount.visibility = View.GONE
        } else {
            mViewBinding.tvPlayCount.text = it.coverBottomTips
            mViewBinding.tvHashTagPlayCount.visibility = View.GONE
            // Non-hashtag mode restores the same visibility rule that updatePlayIcon applies,
            // undoing a previous hashtag bind on a recycled card.
            mViewBinding.ivPlay.visibility = if (it.coverBottomType == 0) {
                View.GONE
            } else {
                View.VISIBLE
            }
            mViewBinding.tvPlayCount.visibility = View.VISIBLE
        }
    }

    /**
     * Shows at most one bottom row, in priority order guide tip, rank tip, recommendation reason,
     * then tags; e.g. data with both rankActionTips and bookTags shows only the rank row.
     */
    private fun updateTagsAndRankingStyle(it: BookInfoVo?) {
        if (it == null) return
        // Every row is hidden first so a recycled card does not keep the row from its previous
        // item.
        listOf(
            mViewBinding.llTags,
            mViewBinding.clHashTags,
            mViewBinding.tvRank,
            mViewBinding.tvOcpc
        )
            .forEach { view: View ->
                view.visibility = View.GONE
            }

        // A guide tip wins over everything else; tvHashTagPlayCount is hidden as well, so in
        // hashtag mode no play count remains visible.
        if (!it.guideTip.isNullOrEmpty()) {
            mViewBinding.tvOcpc.text = it.guideTip
            mViewBinding.tvOcpc.visibility = View.VISIBLE
            mViewBinding.clHashTags.visibility = View.GONE
            mViewBinding.tvHashTagPlayCount.visibility = View.GONE
        } else {
            if (!it.rankActionTips.isNullOrEmpty()) {
                //榜单
                mViewBinding.llTags.visibility = View.GONE
                mViewBinding.clHashTags.visibility = View.GONE
                mViewBinding.tvHashTagPlayCount.visibility = View.GONE
                mViewBinding.tvRank.visibility = View.VISIBLE
                mViewBinding.tvRank.text = it.rankActionTips
                // Large is checked before biggest, and anything else gets the standard arrow.
                val drawableResId = if (FontStyleManager.isLarge) {
                    R.drawable.theatre_ic_arrow_right_large
                } else if (FontStyleManager.isBiggest) {
                    R.drawable.theatre_ic_arrow_right_biggest
                } else {
                    R.drawable.theatre_ic_arrow_right
                }
                mViewBinding.tvRank.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    drawableResId,
                    0
                )
                // A fresh listener is registered on every bind; the click does nothing when
                // rankAction is null and otherwise passes the currently bound mData to
                // TheatreManager.
                registerClickAction(mViewBinding.tvRank) { _ -> // 处理榜单点击事件
                    if (it.rankAction != null) {
                        TheatreManager.handleRankClick(mData)
                    }
                }
                // showInfoType is written back to the data: 1 for the rank row, 2 for the
                // recommendation reason; the other branches leave it as it was.
                it.showInfoType = 1
            } else if (!it.recReason.isNullOrEmpty()) {
                //推荐理由
                mViewBinding.llTags.visibility = View.GONE
                mViewBinding.clHashTags.visibility = View.GONE
                mViewBinding.tvHashTagPlayCount.visibility = View.GONE
                mViewBinding.tvRank.visibility = View.VISIBLE
                mViewBinding.tvRank.text = it.recReason
                mViewBinding.tvRank.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                it.showInfoType = 2
            } else if (!it.bookTags.isNullOrEmpty()) {
                mViewBinding.tvRank.visibility = View.GONE
                // The same hashtag gate as updateTags, but it checks tagSearchAvailable on the
                // data passed in.
                if (openHashTagSearchSwitch && isSupportHashTagScene && it.tagSearchAvailable == 1 && it.contentType != "1" && it.contentType != "3") {
                    mViewBinding.clHashTags.visibility = View.VISIBLE
                    mViewBinding.llTags.visibility = View.GONE
                    // The hashtag row shows showTag rather than the bookTags list, and the mask is
                    // hidden.
                    mViewBinding.tvHashTags.text = it.showTag
                    mViewBinding.viewMask.visibility = View.GONE
                } else {
                    mViewBinding.clHashTags.visibility = View.GONE
                    // The mask is visible only together with the plain tag row.
                    mViewBinding.viewMask.visibility = View.VISIBLE
                    mViewBinding.tvHashTagPlayCount.visibility = View.GONE

                    mViewBinding.llTags.visibility = View.VISIBLE
                    // Only the first two tags are used: index 0 goes to tvTagOne and index 1 to
                    // tvTagTwo. An empty string hides its view. With a single tag, tvTagTwo stays
                    // hidden.
                    mViewBinding.tvTagTwo.visibility = View.GONE
                    it.bookTags?.take(2)?.forEachIndexed { index, tag ->
                        if (index == 0) {
                            mViewBinding.tvTagOne.visibility = if (tag.isNotEmpty()) {
                                View.VISIBLE
                            } else {
                                View.GONE
                            }
                            mViewBinding.tvTagOne.text = tag
                        } else {
                            mViewBinding.tvTagTwo.visibility = if (tag.isNotEmpty()) {
                                View.VISIBLE
                            } else {
                                View.GONE
                            }
                            mViewBinding.tvTagTwo.text = tag
                        }
                    }
                }
            } else {
                // With no guide tip, rank, reason or tags, all bottom rows stay hidden.
                mViewBinding.tvRank.visibility = View.GONE
                mViewBinding.llTags.visibility = View.GONE
                mViewBinding.clHashTags.visibility = View.GONE
                mViewBinding.tvHashTagPlayCount.visibility = View.GONE
            }
        }
    }

    /**
     * The preview player in this card always plays muted.
     */
    override fun isMuteVoice() = true

    /**
     * flPlayer is the container the base class uses for the autoplay preview.
     */
    override fun getPlayerView(): ViewGroup {
        return mViewBinding.flPlayer
    }

    /**
     * 检查书名行数，并根据行数切换文字和标签视图的显示/隐藏
     */
    private fun checkBookNameLinesAndToggleViews() {
        // Posting waits until the title has been laid out, since lineCount reflects the new text
        // only after layout; e.g. a title that wraps to 2 lines hides the bottom rows.
        mViewBinding.tvBookName.post {
            val lineCount = mViewBinding.tvBookName.lineCount
            updateBottomViewsVisibility(lineCount >= 2)
        }
    }

    /**
     * 书名为二行及以上时隐藏底部标签与播放信息。
     * @param isTwoLines true=二行及以上(隐藏标签与播放信息)，false=不做处理
     */
    private fun updateBottomViewsVisibility(isTwoLines: Boolean) {
        // A false value restores nothing; the rows reappear only when updateView runs
        // updateTagsAndRankingStyle again.
        if (isTwoLines) {
            mViewBinding.llTags.visibility = View.GONE
            mViewBinding.clHashTags.visibility = View.GONE
            mViewBinding.tvHashTagPlayCount.visibility = View.GONE
            mViewBinding.tvRank.visibility = View.GONE
            mViewBinding.tvOcpc.visibility = View.GONE
        }
    }

    // 判断是否为缓存广告卡片
    private fun isCacheAd(adSpace: Int?): Boolean {
        // Both conditions are evaluated on each call, so a null adSpace, or a cache with no ad id,
        // makes the card behave as a normal drama card.
        return adSpace == 1 && AdVoMemCache.instance.hasAdId()
    }

    /**
     * Any visible direct child of the label counts; a label with no children returns false.
     */
    private fun hasLabelVisibleContent(): Boolean {
        val labelView = mViewBinding.label
        for (i in 0 until labelView.childCount) {
            if (labelView.getChildAt(i).visibility == View.VISIBLE) return true
        }
        return false
    }

    // 广告卡片字号变化时同步到当前广告
    private fun checkAndUpdateAdViewOrFallback(from: String) {
        // Passes 1 to updateSkyAdPrice when FontStyleManager reports a big font and 0 otherwise,
        // and only for an ad slot that currently holds an ad.
        val isAd = isCacheAd(mData?.adSpace)
        if (isAd) {
            currentAd?.let {
                FeedAdService.service?.updateSkyAdPrice(it, if (FontStyleManager.isBigFont) 1 else 0)
            }
        }
    }

    /**
     * 首次创建：先请求新广告，失败则使用缓存广告，仍无可用广告时显示剧集兜底
     */
    private fun loadAdForFirstCreate() {

        // lastLoadTime holds the end of the cooldown that onAdClose sets to close time plus 60s;
        // e.g. an attach 15s after a close logs 45s remaining and shows the fallback.
        val now = System.currentTimeMillis()
        val cache = AdVoMemCache.instance
        if (now < cache.lastLoadTime) {
            // Integer division truncates, so 45,900ms remaining logs as 45s.
            val remaining = (cache.lastLoadTime - now) / 1000
            LogUtil.logDebug(
                AD_IPU_TAG,
                "loadAdForFirstCreate 广告冷却中，剩余${remaining}s，显示剧集兜底 pos=$mContentPos"
            )
            showDramaFallback()
            tryReportFallbackExposure()
            return
        }

        // 关闭广告后待重激活期间不请求广告
        if (cache.isPreloadEnabled) {
            // isPreloadEnabled is set to true by onAdClose, and this class only ever sets it to
            // true; while it stays true, no ad is requested here.
            LogUtil.logDebug(
                AD_IPU_TAG,
                "loadAdForFirstCreate 关闭广告待重激活，显示剧集兜底 pos=$mContentPos"
            )
            showDramaFallback()
            tryReportFallbackExposure()
            return
        }

        // 埋点：广告流量请求
        LogUtil.logDebug(
            "ad_loader",
            "senADTrafficReachEvent剧场页-流量请求事件埋点,"
        )
        // The traffic-reach event is reported before the request, so it is counted even when no ad
        // comes back.
        AdManager.instance.reportTrafficReach(-1, cache.getAdId(), cache.getBlockConfigId(), false)

        // 真正请求新广告
        val newAd = FeedAdService.service?.createSkyAd(cache.getAdId(), context, createAdShowCallback())
        // The new ad is used only when createSkyAd returns it and it yields a view immediately;
        // the callback from createAdShowCallback ties its close event to this card.
        var newAdView = newAd?.getAdView(context, false)
        if (newAd != null && newAdView != null) {
            LogUtil.logDebug(TAG, "首次创建加载到新广告 pos=$mContentPos")
            // currentAd is set before binding so that onDetachedFromWindow can hand this ad back
            // to the cache.
            currentAd = newAd
            newAdView = newAd.getAdView(context, false)
            newAdView?.let { bindAdView(it) }
            return
        }

        // 新广告加载失败，尝试使用缓存广告
        val cachedAd = cache.pollAd()
        var cachedAdView = cachedAd?.getAdView(context, false)
        if (cachedAd != null && cachedAdView != null) {
            LogUtil.logDebug(
                TAG,
                "首次创建使用缓存广告兜底 pos=$mContentPos 缓存剩余=${cache.adCount}"
            )
            currentAd = cachedAd
            cachedAdView = cachedAd.getAdView(context, false)
            cachedAdView?.let { bindAdView(it) }
            return
        }
        // 不显示广告，直接显示剧集内容
        LogUtil.logDebug(TAG, "首次创建无可用广告，显示剧集兜底 pos=$mContentPos")
        // No fallback exposure is reported on this path; onExpose reports it later because
        // adContainer is left GONE.
        showDramaFallback()
    }

    /**
     * 非首次创建（Holder重用）：不请求新广告，只从缓存取广告，缓存为空则显示剧集兜底
     */
    private fun loadAdForReattach() {

        // Same cooldown and reactivation checks as loadAdForFirstCreate, but on a reused card no
        // new ad is ever requested and no traffic-reach event is sent.
        val now = System.currentTimeMillis()
        val cache = AdVoMemCache.instance
        if (now < cache.lastLoadTime) {
            val remaining = (cache.lastLoadTime - now) / 1000
            LogUtil.logDebug(
                AD_IPU_TAG,
                "loadAdForReattach 广告冷却中，剩余${remaining}s，显示剧集兜底 pos=$mContentPos bookId=${mData?.bookId} isExposed=${mData?.isExposed}"
            )
            showDramaFallback()
            tryReportFallbackExposure()
            return
        }

        // 关闭广告后待重激活期间不绑定广告
        if (cache.isPreloadEnabled) {
            LogUtil.logDebug(
                AD_IPU_TAG,
                "loadAdForReattach 关闭广告待重激活，显示剧集兜底 pos=$mContentPos bookId=${mData?.bookId} isExposed=${mData?.isExposed}"
            )
            showDramaFallback()
            tryReportFallbackExposure()
            return
        }

        // Takes whatever ad the shared cache holds, which may have been returned by a different
        // card on detach.
        val cachedAd = cache.pollAd()
        var cachedAdView = cachedAd?.getAdView(context, false)
        // A non-null view implies cachedAd was non-null, which the !! below relies on.
        if (cachedAdView != null) {
            LogUtil.logDebug(
                TAG,
                "非首次创建从缓存取老广告 pos=$mContentPos 缓存剩余=${cache.adCount}"
            )
            currentAd = cachedAd
            cachedAdView = cachedAd!!.getAdView(context, false)
            cachedAdView?.let { bindAdView(it) }
        } else {
            LogUtil.logDebug(TAG, "非首次创建缓存无广告，显示剧集兜底 pos=$mContentPos")
            showDramaFallback()
        }
    }

    /**
     * 显示剧集兜底内容（广告加载失败或不需要显示广告时）
     */
    private fun showDramaFallback() {
        // 始终移除广告视图，不再显示
        mViewBinding.adContainer.removeAllViews()
        // Hiding the container reveals the drama content underneath, and adShowing on the data
        // records that no ad is shown.
        mViewBinding.adContainer.visibility = View.GONE
        mData?.adShowing = false

        // 刷新剧集内容显示（确保缩略图、标题、播放数等正确显示）
        mData?.let {
            LogUtil.logDebug(
                AD_IPU_TAG,
                "showDramaFallback enter: pos=$mContentPos bookId=${mData?.bookId}" +
                    " adSpace=${mData?.adSpace}" +
                    " isCacheAd=${isCacheAd(mData?.adSpace)}" +
                    " isExposed=${mData?.isExposed}"
            )
            // Re-initialises the base player and cover with the bound data, then refreshes all
            // text and rows; non-ad cards go through this on every attach.
            super.initializeWithRequiredData(it, mViewBinding.flPlayer, mViewBinding.ivCover)
            LogUtil.logDebug(AD_IPU_TAG, "showDramaFallback: 广告容器已隐藏，显示剧集内容 updateView")
            updateView(it)
        }
    }

    /**
     * 尝试为广告卡片上报剧集兜底展现埋点。
     * 在屏内时直接上报剧集曝光，屏外则等待 onExpose 触发。
     */
    private fun tryReportFallbackExposure() {
        // Does nothing without data; getGlobalVisibleRect returns false when no part of the card
        // is on screen, so only a card with at least one visible pixel row is reported now.
        mData?.let {
            val r = Rect()
            if (getGlobalVisibleRect(r) && r.height() > 0) {
                TheatreManager.reportCardExposure(it)
                LogUtil.logDebug(
                    AD_IPU_TAG,
                    "tryReportFallbackExposure: pos=$mContentPos bookId=${it.bookId} isExposed=${it.isExposed}"
                )
            } else {
                LogUtil.logDebug(
                    AD_IPU_TAG,
                    "tryReportFallbackExposure: 屏外，等待onExpose触发 pos=$mContentPos bookId=${it.bookId} isExposed=${it.isExposed}"
                )
            }
        }
    }

    /**
     * 绑定广告视图到容器
     */
    private fun bindAdView(adView: View) {
        // Any failure while moving the view into the container is caught and the slot returns to
        // the hidden-ad state.
        try {
            (adView.parent as? ViewGroup)?.removeView(adView)
            // Clears any earlier ad view so the container holds exactly one child.
            mViewBinding.adContainer.removeAllViews()
            mViewBinding.adContainer.addView(adView)
            mViewBinding.adContainer.visibility = View.VISIBLE
            mData?.adShowing = true

            LogUtil.logDebug(
                TAG,
                "bindAdView: 广告视图绑定成功 $mContentPos ${mViewBinding.tvBookName.text}"
            )
        } catch (e: Exception) {
            LogUtil.logInfo(TAG, "剧场三卡 bindAdView: 绑定广告视图异常 ${e.message} 兜底显示剧")
            // 广告视图绑定失败，兜底显示剧
            mViewBinding.adContainer.removeAllViews()
            mViewBinding.adContainer.visibility = View.GONE
            mData?.adShowing = false
        }
    }

    // 创建广告显示回调
    private fun createAdShowCallback(): SkyAdCallback {
        // A new callback is created for each createSkyAd call; only onAdClose has behaviour of its
        // own, the other overrides keep the interface defaults or do nothing.
        return object : SkyAdCallback {
            override fun onAdLoaded(skyAd: SkyAd?) {
            }

            override fun onAdExposed(skyAd: SkyAd?) {
            }

            override fun onAdShow(skyAd: SkyAd?) {
                super.onAdShow(skyAd)
            }

            override fun onAdClose(skyAd: SkyAd?) {
                super.onAdClose(skyAd)
                // 广告关闭后冷却60秒，期间显示剧集兜底

                val cache = AdVoMemCache.instance
                // The cooldown is 60,000ms from the close; every load path and refreshAd compares
                // the current time against this value.
                val expireAt = System.currentTimeMillis() + 60_000L
                cache.lastLoadTime = expireAt
                // 清空缓存并标记为关闭广告待重激活
                cache.destroyAll()

                // Together with destroyAll on the line above, this blocks both new requests and
                // cached ads on every card until something outside this class clears the flag.
                cache.isPreloadEnabled = true

                // The card that created the closed ad switches to drama content and reports its
                // exposure if it is on screen.
                showDramaFallback()
                tryReportFallbackExposure()

                skyAd?.destroy()
                // currentAd is cleared so onDetachedFromWindow will not put the destroyed ad back
                // into the cache; afterwards a retry signal is posted to TheatreEventService
                // listeners.
                currentAd = null

                // 发出重试信号
                TheatreEventService.service.observeRetry().post(Unit)

                LogUtil.logInfo(
                    AD_IPU_TAG,
                    "广告关闭 清空缓存 冷却60s pos=$mContentPos endTime=${cache.lastLoadTime}"
                )
            }

            override fun onAdRewarded(skyAd: SkyAd?) {
                super.onAdRewarded(skyAd)
            }

            override fun onFailed(code: Int, msg: String?) {
                super.onFailed(code, msg)
            }
        }
    }

    override fun onAttachedToWindow() {
        // Ad decisions run on attach rather than on bind, so a card that scrolls back into view
        // loads again even when its data is unchanged.
        super.onAttachedToWindow()
        LogUtil.logDebug(
            AD_IPU_TAG,
            "onAttachedToWindow: pos=$mContentPos isCacheAd=${isCacheAd(mData?.adSpace)} isFirstCreate=$isFirstCreate isExposed=${mData?.isExposed} adContainerVis=${mViewBinding.adContainer.visibility}"
        )
        // 非广告卡片：显示剧集内容
        if (!isCacheAd(mData?.adSpace)) {
            // Non-ad cards show the drama content on every attach.
            showDramaFallback()
            return
        }

        // 广告卡片：区分首次创建和重用场景
        if (isFirstCreate) {
            // isFirstCreate is cleared after the first attempt, whatever its outcome, so every
            // later attach of this instance uses only the cache.
            loadAdForFirstCreate()
            isFirstCreate = false
        } else {
            loadAdForReattach()
        }

        // After either load path, a bound ad receives the current font and theme state; when
        // nothing was bound, currentAd is null and this is skipped.
        currentAd?.let {
            FeedAdService.service?.updateSkyAdPrice(it, if (FontStyleManager.isBigFont) 1 else 0)
            FeedAdService.service?.setSkyAdVisible(it, ThemeHelper.isDzNightTheme)
        }
    }

    override fun onDetachedFromWindow() {
        // On detach the ad goes back to the shared cache so the next attaching ad slot can show it
        // without a new request.
        super.onDetachedFromWindow()
        // 广告卡片：将当前广告放入 AdVoMemCache（用于下次 attach 时快速展示老广告兜底）
        if (isCacheAd(mData?.adSpace)) {
            // Only an ad slot that holds an ad does this; e.g. a card leaving the screen with ad A
            // adds A to the cache, and the next reused slot that attaches polls A.
            currentAd?.let {
                val position = mContentPos
                val cache = AdVoMemCache.instance
                LogUtil.logDebug(
                    TAG,
                    "onDetachedFromWindow 将广告放入缓存 pos=$position 当前缓存=${cache.adCount}"
                )
                // The view is removed from this container before the ad is cached, so bindAdView
                // in another card can add it.
                mViewBinding.adContainer.removeAllViews()
                cache.addAd(it)
                LogUtil.logDebug(TAG, "onDetachedFromWindow 放入后缓存数量=${cache.adCount}")
                // Clearing currentAd means this card must poll or request again on its next
                // attach.
                currentAd = null
            }
        }
    }

    override fun onExpose(isFirstExpose: Boolean) {
        LogUtil.logDebug(
            AD_IPU_TAG,
            "onExpose CALLED: pos=$mContentPos isFirstExpose=$isFirstExpose adSpace=${mData?.adSpace} isCacheAd=${isCacheAd(mData?.adSpace)} adContainerVis=${mViewBinding.adContainer.visibility}"
        )
        // The base exposure handling runs before this card's own reporting.
        super.onExpose(isFirstExpose)
        // Without bound data nothing is reported.
        val data = mData ?: return
        // An ad slot reports a card exposure only while its ad container is GONE, that is, while
        // the fallback is showing; a visible ad produces no card exposure here.
        if (isCacheAd(mData?.adSpace)) {
            val containerVis = mViewBinding.adContainer.visibility
            LogUtil.logDebug(
                AD_IPU_TAG,
                "onExpose adSlot pos=$mContentPos adVisibility=$containerVis" +
                    " bookId=${data.bookId} isExposed=${data.isExposed}"
            )
            // 广告兜底时用剧集埋点
            if (containerVis == View.GONE) {
                tryReportFallbackExposure()
            }
        } else {
            // 普通剧集卡直接上报曝光
            LogUtil.logDebug(
                AD_IPU_TAG,
                "onExpose normalSlot pos=$mContentPos" +
                    " bookId=${data.bookId} isExposed=${data.isExposed}"
            )
            // Normal cards report on every onExpose call; isFirstExpose is not consulted here.
            TheatreManager.reportCardExposure(data)
        }
    }

    /**
     * 刷新广告位：冷却中或待重激活时隐藏当前广告，否则请求新广告替换当前广告
     */
    fun refreshAd() {
        // Only ad slots can be refreshed; any other card returns at once.
        if (!isCacheAd(mData?.adSpace)) return

        val now = System.currentTimeMillis()
        val cache = AdVoMemCache.instance
        // During the cooldown a slot that shows an ad drops it for the fallback and destroys it,
        // rather than caching it; a slot without an ad only logs.
        if (now < cache.lastLoadTime) {
            if (currentAd != null) {
                showDramaFallback()
                tryReportFallbackExposure()
                currentAd?.destroy()
                currentAd = null
                LogUtil.logDebug(
                    AD_IPU_TAG,
                    "refreshAd 广告冷却中，隐藏当前广告 pos=$mContentPos"
                )
            } else {
                val remaining = (cache.lastLoadTime - now) / 1000
                LogUtil.logDebug(
                    AD_IPU_TAG,
                    "refreshAd 广告冷却中，剩余${remaining}s，跳过 pos=$mContentPos"
                )
            }
            return
        }

        // 关闭广告后待重激活期间不绑定广告
        if (cache.isPreloadEnabled) {
            // The same handling applies while isPreloadEnabled marks a closed ad awaiting
            // reactivation.
            if (currentAd != null) {
                showDramaFallback()
                tryReportFallbackExposure()
                currentAd?.destroy()
                currentAd = null
                LogUtil.logDebug(
                    AD_IPU_TAG,
                    "refreshAd 关闭广告待重激活，隐藏当前广告 pos=$mContentPos"
                )
            } else {
                LogUtil.logDebug(
                    AD_IPU_TAG,
                    "refreshAd 关闭广告待重激活，跳过 pos=$mContentPos"
                )
            }
            return
        }


        // refreshAd sends no traffic-reach event and never falls back to the cache; it only
        // replaces the current ad with a new one.
        val newAd = FeedAdService.service?.createSkyAd(cache.getAdId(), context, createAdShowCallback())
        val newAdView = newAd?.getAdView(context, false)
        // The old ad id is kept for the log line only.
        if (newAd != null && newAdView != null) {
            var oldAdId: String? = null
            if (currentAd != null) {
                oldAdId = currentAd?.getAdId()
            }

            // The replaced ad is destroyed, not returned to the cache.
            currentAd?.destroy()

            currentAd = newAd
            // bindAdView clears the container, so the old ad view is removed before the new one is
            // shown.
            bindAdView(newAdView)

            // The new ad receives the current font and theme state, as on attach.
            currentAd?.let {
                FeedAdService.service?.updateSkyAdPrice(it, if (FontStyleManager.isBigFont) 1 else 0)
                FeedAdService.service?.setSkyAdVisible(it, ThemeHelper.isDzNightTheme)
            }

            LogUtil.logDebug(
                AD_IPU_TAG,
                "refreshAd 获取新广告成功 pos=$mContentPos oldAdId=$oldAdId newAdId=${newAd.getAdId()} ecpm=${newAd.ecpm}"
            )
        } else {
            // When no new ad is available, whatever the slot shows, ad or fallback, stays as it
            // is.
            LogUtil.logDebug(
                AD_IPU_TAG,
                "refreshAd 无新广告可用 保持当前显示 pos=$mContentPos"
            )
        }

    }

}
