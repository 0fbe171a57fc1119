/*
 * Shows one book from the ranking secondary page as a card, reports the card's clicks and first
 * exposure to tracking, and opens the video list route when it is tapped. The companion-object
 * page values are shared by every instance and are read only at click and exposure time, so the
 * page must set them before the items can be tapped or exposed. onBindRecyclerViewItem fills the
 * views through the private bind helpers. onExpose sends a BookView event and a hive exposure once
 * per BookInfoVo and records this in its isExposed flag. The click handler sends $AppClick and
 * then fills and starts the route.
 */
package com.dz.business.theatre.ui.component

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import com.dz.business.base.detail.DetailMR
import com.dz.business.base.theatre.data.BookInfoVo
import com.dz.business.base.track.PageTracker
import com.dz.business.theatre.R
import com.dz.business.theatre.databinding.TheatreCompMarketSinglePageItemBinding
import com.dz.business.track.events.DzTrackEvents
import com.dz.business.track.trace.OmapNode
import com.dz.business.track.tracker.SensorTracker
import com.dz.foundation.base.utils.DensityUtil
import com.dz.foundation.imageloader.RoundedCornersTransform
import com.dz.foundation.imageloader.loadImage
import com.dz.foundation.imageloader.loadRoundImg
import com.dz.foundation.ui.theme.ThemeHelper
import com.dz.platform.common.base.ui.component.UIConstraintComponent
import org.json.JSONObject

/**
 * 排行榜二级页专用书籍卡片组件。
 */
class MarketSinglePageItemComp @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : UIConstraintComponent<TheatreCompMarketSinglePageItemBinding, BookInfoVo>(
    context,
    attrs,
    defStyleAttr
) {
    /**
     * Static fields shared by all cards, so the last call to a setter applies to every card. A
     * null value falls back to the defaults in initListener, or to an empty string in onExpose.
     */
    companion object {
        /**
         * Used as originName and saOriginName on click and as origin_name on exposure.
         */
        private var pageOriginName: String? = null
        private var pageFirstTierPlaySource: String? = null
        private var pageSecondTierPlaySource: String? = null
        private var pageThirdTierPlaySource: String? = null

        /** 设置页面 originName */
        fun setPageOriginName(name: String?) {
            // Read lazily, so a name set after binding still reaches later clicks and exposures.
            pageOriginName = name
        }

        /** 设置三级播放来源字段 */
        fun setPageTierPlaySources(
            first: String?,
            second: String?,
            third: String?
        ) {
            // All three are replaced together, so passing null for one restores that tier's
            // default.
            pageFirstTierPlaySource = first
            pageSecondTierPlaySource = second
            pageThirdTierPlaySource = third
        }
    }

    override fun initView() {
        // The root is handed to SensorTracker.ignoreView, and its clicks are reported by hand in
        // initListener instead.
        SensorTracker.ignoreView(mViewBinding.root)
        // The shade goes top to bottom from transparent to black at alpha 0xB3. It keeps the
        // cover-bottom tip text readable on any cover.
        mViewBinding.llCoverBottom.background = GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM,
            intArrayOf(
                Color.TRANSPARENT,
                0x0D000000,
                0x26000000,
                0x4D000000,
                0x78000000,
                0xB3000000.toInt()
            )
        ).apply {
            val radius = DensityUtil.dp2px(8f)
            // cornerRadii holds x/y pairs for top-left, top-right, bottom-right and bottom-left.
            // The top stays square and the bottom gets 8dp, matching the 8dp cover rounding in
            // bindCover.
            cornerRadii = floatArrayOf(0f, 0f, 0f, 0f, radius, radius, radius, radius)
        }
    }

    override fun initListener() {
        registerClickAction(mViewBinding.root) {
            // Before any data is bound a tap does nothing: no event is sent and no route starts.
            val item = mData ?: return@registerClickAction

            // Any exception while building or sending the event is swallowed, so navigation below
            // still runs.
            try {
                JSONObject().apply {
                    put("\$screen_name", "排行榜二级页")
                    put("\$title", "排行榜二级页")
                    // columnName wins when it is non-empty. Otherwise styleTypeCn and columnPos
                    // are joined, e.g. "X" and 2 give "X2".
                    put("\$element_position", if (item.columnName.isNullOrEmpty()) item.styleTypeCn + item.columnPos else item.columnName)
                    put("\$element_content", item.bookName ?: "")
                    put("\$element_type", item.styleTypeCn ?: "")
                    put("\$element_id", item.elementId?.toString() ?: "")
                    put("BookName", item.bookName ?: "")
                    put("BookID", item.bookId ?: "")
                    put("Origin", item.groupName ?: "")
                    put("ColumnName", item.channelName ?: "")
                    put("RecReasonText", item.recReason ?: "")
                    put("RecReasonStyle", item.recReasonType ?: "")
                    put("RankName", item.rankActionTips ?: "")
                    put("RankType", item.rankId?.toString() ?: "")
                }.let { properties ->
                    PageTracker.trackEvent("\$AppClick", properties)
                }
            } catch (_: Throwable) {
            }

            // If videoList() returns null, nothing is filled and nothing starts. Otherwise every
            // field is set before start() is called.
            DetailMR.get().videoList()?.apply {
                type = 0
                bookId = item.bookId
                updateNum = item.updateNum
                videoStarsNum = item.videoStarsNum?.toString()
                // For example, elementId 15 gives "nsc_15", and a null elementId gives just
                // "nsc_".
                firstPlaySource = "nsc_" + (item.elementId ?: "")
                firstTierPlaySource = pageFirstTierPlaySource ?: "独立场景"
                secondTierPlaySource = pageSecondTierPlaySource ?: "独立场景-排行榜"
                // Without a page value, channelName "A" gives "排行榜-A" and a null channelName gives
                // "排行榜-".
                thirdTierPlaySource = pageThirdTierPlaySource ?: ("排行榜-" + (item.channelName ?: ""))
                origin = "subnsc"
                originName = pageOriginName
                saOriginName = pageOriginName
                // A null groupId becomes "" before toString, so the route never gets a null here.
                channelGroupId = (item.groupId ?: "").toString()
                channelGroupPos = (item.groupPos ?: "").toString()
                channelGroupName = item.groupName
                // Only a positive channelId is kept. A channelId of 0, a negative one or null all
                // give "".
                channelId = item.channelId?.takeIf { it > 0 }?.toString() ?: ""
                channelPos = item.channelPos
                channelName = item.channelName
                columnId = item.columnId
                columnName = item.columnTitle
                columnPos = item.columnPos
                contentPos = item.listIndex
                backToRecommend = false

                fromType = item.fromType
                // The three recommendation fields default to -1 when absent.
                playletPosition = item.playletPosition ?: -1
                recPageNum = item.recPageNum ?: -1
                isRecPlaylet = item.isRecPlaylet ?: -1

                // mPosition is shifted down by one, e.g. 5 gives 4. A null mPosition counts as 1
                // and gives 0. contentPos takes listIndex unchanged.
                bookIndex = (item.mPosition ?: 1) - 1
                recReasonType = item.recReasonType
                recReason = item.recReason
                rankId = item.rankId
                rankActionTips = item.rankActionTips
                showInfoType = item.showInfoType
                cOmap = item.omap
            }?.start()
        }


    }

    override fun onExpose(isExpose: Boolean) {
        super.onExpose(isExpose)
        val item = mData ?: return
        // Reports only a change to visible and only once per item. A null isExposed counts as not
        // yet reported.
        if (!isExpose || item.isExposed == true) {
            return
        }

        try {
            JSONObject().apply {
                put("\$title", "排行榜二级页")
                put("Origin", "subnsc")
                put("origin_name", pageOriginName ?: "")
                // channel_group_id and channel_group_pos are left out entirely when null, not sent
                // as empty strings.
                item.groupId?.let { put("channel_group_id", it.toLong()) }
                put("channel_group_name", item.groupName ?: "")
                item.groupPos?.let { put("channel_group_pos", it.toInt()) }
                put("channel_id", item.channelId?.takeIf { it > 0 }?.toString() ?: "")
                put("channel_name", item.channelName ?: "")
                put("channel_pos", item.channelPos?.toString() ?: "")
                // column_id comes from elementId, as in the hive node below, not from columnId.
                put("column_id", item.elementId?.toString() ?: "")
                put("column_name", item.columnName ?: "")
                put("column_pos", item.columnPos?.toString() ?: "")
                put("BookID", item.bookId ?: "")
                put("BookName", item.bookName ?: "")
                put("BookIndex", item.listIndex)
                put("playletPosition", item.playletPosition)
                put("recPageNum", item.recPageNum)
                put("isRecPlaylet", item.isRecPlaylet)
                val iconType = item.iconType
                // IsNewContent is true only for iconType 1.
                put("IsNewContent", iconType == 1)
                put("cpPartnerId", item.cpPartnerId?.toString() ?: "")
                put("ColumnName", item.channelName ?: "")
                put("RecReasonStyle", item.recReasonType ?: "")
                put("RecReasonText", item.recReason ?: "")
                put("RankName", item.rankActionTips ?: "")
                put("RankType", item.rankId?.toString() ?: "")
                put("CornerMarkType", item.customIconType ?: "")
                // iconType 1 and 2 map to fixed labels, and 3 uses the item's own iconName. Any
                // other value gives "".
                val cornerMarkName = when (iconType) {
                    1 -> "新剧"
                    2 -> "VIP"
                    3 -> item.iconName ?: ""
                    else -> ""
                }
                put("CornerMarkName", cornerMarkName)
                put("ContentSource", item.fromType?.toString() ?: "")
            }.let { properties ->
                PageTracker.trackEvent("BookView", properties)
            }
        } catch (_: Throwable) {
        }

        // This runs in its own try, so a failure in the BookView event does not stop the hive
        // exposure.
        try {
            val event = DzTrackEvents.adClose().hiveExposure()
            val node = OmapNode().apply {
                origin = "subnsc"
                originName = pageOriginName ?: ""
                channelGroupId = (item.groupId ?: "").toString()
                channelGroupName = item.groupName
                channelGroupPos = (item.groupPos ?: "").toString()
                channelId = item.channelId?.takeIf { it > 0 }?.toString() ?: ""
                channelName = item.channelName ?: ""
                channelPos = (item.channelPos ?: "").toString()
                columnId = item.elementId?.toString() ?: ""
                columnName = item.columnName ?: ""
                columnPos = (item.columnPos ?: "").toString()
                contentId = item.bookId ?: ""
                contentName = item.bookName ?: ""
                // contentPos falls back to 0, while bookIndex below keeps a null listIndex as is.
                contentPos = item.listIndex ?: 0
                playletId = item.bookId ?: ""
                playletName = item.bookName ?: ""
                playlet_id = item.bookId
                bookIndex = item.listIndex
                // toString is called on the possibly-null values directly, so a null becomes the
                // text "null". isRecPlaylet instead stays null.
                playletPosition = item.playletPosition.toString()
                recPageNum = item.recPageNum.toString()
                isRecPlaylet = item.isRecPlaylet?.toString()
                followNum = item.videoStarsNumActual
                fromType = item.fromType
                setStrategyInfo(item.omap)
                // showInfoType 1 marks a ranking line with rankActionTips, and 2 marks a
                // recommendation reason with recReason. Any other value clears both flags.
                when (item.showInfoType) {
                    1 -> {
                        is_rec_content = 0
                        rec_reason_content = ""
                        is_top_list = 1
                        top_list = item.rankActionTips
                    }
                    2 -> {
                        is_rec_content = 1
                        rec_reason_content = item.recReason
                        is_top_list = 0
                        top_list = ""
                    }
                    else -> {
                        is_rec_content = 0
                        rec_reason_content = ""
                        is_top_list = 0
                        top_list = ""
                    }
                }
            }
            event.omapNode(node).track()
        } catch (_: Throwable) {
        }

        // The flag is set even if either report threw, so a failed exposure is not retried.
        item.isExposed = true
    }

    /**
     * Views are recycled, so each helper sets visibility in both branches. Skipping that would
     * leave a previous item's tips, badge or tags showing.
     */
    override fun onBindRecyclerViewItem(itemData: BookInfoVo?, itemPosition: Int) {
        super.onBindRecyclerViewItem(itemData, itemPosition)
        // A null item leaves the views as the previous binding left them.
        val item = itemData ?: return

        bindCover(item)
        bindCoverBottomTips(item)
        bindCornerLabel(item)
        bindRankBadge(item)
        bindTitle(item)
        bindHotTips(item)
        bindTags(item)
        bindIntroduction(item)
    }

    override fun supportSkinTheme(): Boolean = true

    override fun initData() = Unit

    private fun bindCover(item: BookInfoVo) {
        // The same drawable serves as placeholder and error image, picked by the current
        // night-theme state at bind time.
        val placeHolder = if (ThemeHelper.isNightTheme) {
            R.drawable.bbase_ic_cover_default_dz_night_theme
        } else {
            R.drawable.bbase_ic_cover_default
        }
        // The image is requested at 84x120.
        mViewBinding.ivCover.loadRoundImg(
            item.coverWap,
            placeHolder = placeHolder,
            error = placeHolder,
            cornerRadius = DensityUtil.dp2px(8),
            cornerType = RoundedCornersTransform.CornerType.ALL,
            vWidth = 84,
            vHeight = 120
        )
    }

    private fun bindCoverBottomTips(item: BookInfoVo) {
        // A blank tip is treated the same as a missing one, and both hide the whole bottom shade.
        val coverTips = item.coverBottomTips?.takeIf { it.isNotBlank() }
        if (coverTips.isNullOrBlank()) {
            mViewBinding.llCoverBottom.visibility = GONE
        } else {
            mViewBinding.llCoverBottom.visibility = VISIBLE
            mViewBinding.tvCoverBottomTips.text = coverTips
        }
    }

    private fun bindCornerLabel(item: BookInfoVo) {
        mViewBinding.compCornerLabel.bindData(item)
    }

    private fun bindRankBadge(item: BookInfoVo) {
        // listIndex is zero-based, and null becomes -1, which hides the badge. For example, 0
        // shows "1", and 99 shows "100" in the smaller 10sp size.
        val rank = item.listIndex ?: -1
        if (rank >= 0) {
            val displayRank = rank + 1
            mViewBinding.ivRankBadge.setImageResource(R.drawable.theatre_novel_rank_index_bkg)
            mViewBinding.ivRankBadge.visibility = VISIBLE
            mViewBinding.tvRankNum.text = displayRank.toString()
            mViewBinding.tvRankNum.textSize = if (displayRank > 99) 10f else 12f
            mViewBinding.tvRankNum.visibility = VISIBLE
        } else {
            mViewBinding.ivRankBadge.visibility = GONE
            mViewBinding.tvRankNum.visibility = GONE
        }
    }

    private fun bindTitle(item: BookInfoVo) {
        mViewBinding.tvTitle.text = item.bookName ?: ""
        val rankSrc = item.rankSrc
        // Without rankSrc text, the icon is hidden as well, even if rankSrcIcon is set.
        if (rankSrc.isNullOrBlank()) {
            mViewBinding.ivRankSrcIcon.visibility = GONE
            mViewBinding.tvRankSrc.visibility = GONE
            return
        }

        val icon = item.rankSrcIcon
        if (!icon.isNullOrBlank()) {
            // The icon is loaded only when a URL is present. The text below still shows without
            // it.
            mViewBinding.ivRankSrcIcon.loadImage(icon, vWidth = 11, vHeight = 12)
            mViewBinding.ivRankSrcIcon.visibility = VISIBLE
        } else {
            mViewBinding.ivRankSrcIcon.visibility = GONE
        }
        mViewBinding.tvRankSrc.text = rankSrc
        mViewBinding.tvRankSrc.visibility = VISIBLE
    }

    private fun bindHotTips(item: BookInfoVo) {
        val hotTips = item.hotTips
        // Only the first two entries are used, and extra entries are ignored. The row stays
        // visible even if both entries are blank.
        if (hotTips.isNullOrEmpty()) {
            mViewBinding.llHotTips.visibility = GONE
            return
        }

        mViewBinding.llHotTips.visibility = VISIBLE
        val tip1 = hotTips.getOrNull(0)
        if (tip1.isNullOrBlank()) {
            mViewBinding.tvHotTip1.visibility = GONE
        } else {
            mViewBinding.tvHotTip1.text = tip1
            mViewBinding.tvHotTip1.visibility = VISIBLE
        }

        val tip2 = hotTips.getOrNull(1)
        if (tip2.isNullOrBlank()) {
            mViewBinding.tvHotTip2.visibility = GONE
        } else {
            mViewBinding.tvHotTip2.text = tip2
            mViewBinding.tvHotTip2.visibility = VISIBLE
        }
    }

    private fun bindTags(item: BookInfoVo) {
        val tags = item.bookTags
        if (tags.isNullOrEmpty()) {
            mViewBinding.tvTags.visibility = GONE
            return
        }

        // At most three tags are shown, e.g. [a, b, c, d] gives "a·b·c".
        mViewBinding.tvTags.text = tags.take(3).joinToString("·")
        mViewBinding.tvTags.visibility = VISIBLE
    }

    private fun bindIntroduction(item: BookInfoVo) {
        val introduction = item.introduction
        // A blank introduction hides the view instead of showing empty space.
        if (introduction.isNullOrBlank()) {
            mViewBinding.tvIntroduction.visibility = GONE
        } else {
            mViewBinding.tvIntroduction.text = introduction
            mViewBinding.tvIntroduction.visibility = VISIBLE
        }
    }
}
