/*
 * Renders one row of a ranked book list and reports clicks and exposure for it. Each bind fills
 * the row from BookRankItemViewData: cover, a 1-based rank number, title, an optional description
 * and up to two tags. Clicks pass the bound data to mActionListener. Exposure builds an OmapNode
 * from the same data, so binding must come first; with no data bound, nothing is reported.
 */
package com.dz.business.theatre.ui.component

import android.content.Context
import android.util.AttributeSet
import com.dz.business.theatre.R
import com.dz.business.theatre.databinding.TheatreCompBookRankItemBinding
import com.dz.business.theatre.refactor.network.bean.RankBookVo
import com.dz.business.track.events.DzTrackEvents
import com.dz.business.track.trace.OmapNode
import com.dz.foundation.base.utils.DensityUtil
import com.dz.foundation.imageloader.RoundedCornersTransform
import com.dz.foundation.imageloader.loadRoundImage
import com.dz.foundation.ui.view.custom.ActionListener
import com.dz.foundation.ui.view.custom.ActionListenerOwner
import com.dz.platform.common.base.ui.component.UIConstraintComponent

/**
 * 小说排行榜 Item 组件。
 *
 * 展示排名角标、封面、书名、简介和标签。
 *
 * @property mActionListener 点击回调。
 */
class BookRankItemComp @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int? = 0,
) : UIConstraintComponent<TheatreCompBookRankItemBinding, BookRankItemComp.BookRankItemViewData>(
    context, attrs, defStyleAttr!!
), ActionListenerOwner<BookRankItemComp.BookRankItemActionListener> {

    /**
     * Assigned by the host; while it is null, clicks on the row do nothing because of the safe
     * call below.
     */
    override var mActionListener: BookRankItemActionListener? = null

    override fun initView() {
    }

    override fun initData() {
    }

    override fun initListener() {
        registerClickAction(this) {
            // Passes the whole bound item, which is null if the row was clicked before any bind.
            mActionListener?.onBookClick(mData)
        }
    }

    /**
     * Reports only when the row becomes visible and has data; hiding the row sends nothing.
     */
    override fun onExpose(isExpose: Boolean) {
        if (!isExpose) return
        val data = mData ?: return
        val omap = OmapNode().apply {
            origin = "phb"
            originName = "小说排行榜"
            channelId = data.channelId
            channelName = data.channelName
            channelPos = data.channelPos
            columnId = data.columnId
            columnName = data.columnName
            columnPos = data.columnPos
            contentId = data.book.bookId.orEmpty()
            contentName = data.book.bookName.orEmpty()
            contentPos = data.index
            playletId = data.book.bookId.orEmpty()
            playletName = data.book.bookName.orEmpty()
            // finishStatus is only overwritten when statusTips is present, so a null value leaves
            // the node's default in place.
            data.book.statusTips?.let { finishStatus = it }
            // Uses the same first two tags as the row shows, but joined with "," rather than the
            // display separator; for tags [A, B, C] this gives "A,B".
            val tagStr = data.book.tags?.take(2)?.joinToString(",")
            if (!tagStr.isNullOrBlank()) {
                tag = tagStr
            }
        }
        DzTrackEvents.get().hiveExposure().omapNode(omap).track()
    }

    override fun onBindRecyclerViewItem(item: BookRankItemViewData?, position: Int) {
        super.onBindRecyclerViewItem(item, position)
        item ?: return
        item.book ?: return
        val book = item.book
        val index = item.index

        mViewBinding.ivCover.loadRoundImage(
            book.coverWap.orEmpty(),
            R.drawable.theatre_ic_comp1_default,
            DensityUtil.dp2px(4f),
            R.drawable.theatre_ic_comp1_default,
            RoundedCornersTransform.CornerType.ALL,
            52,
            68
        )

        mViewBinding.ivRankBadge.setImageResource(R.drawable.theatre_novel_rank_index_bkg)
        mViewBinding.tvRankNum.setVisibility(android.view.View.VISIBLE)
        // index is 0-based, so index 0 shows "1".
        mViewBinding.tvRankNum.setText((index + 1).toString())
        // The font shrinks once the rank has three digits: index 99 shows "100" at 10f, while
        // index 98 shows "99" at 12f.
        val numSize = if (index + 1 > 99) 10f else 12f
        mViewBinding.tvRankNum.setTextSize(numSize)

        mViewBinding.tvBookName.setText(book.bookName.orEmpty())

        // Both branches set visibility, so a reused row never keeps the previous book's
        // description.
        if (!book.desc.isNullOrBlank()) {
            mViewBinding.tvDesc.setVisibility(android.view.View.VISIBLE)
            mViewBinding.tvDesc.setText(book.desc)
        } else {
            mViewBinding.tvDesc.setVisibility(android.view.View.GONE)
        }

        // For tags [A, B, C] the row shows "A · B"; a null or empty list gives null or "", which
        // hides the view.
        val tagText = book.tags?.take(2)?.joinToString(" · ")
        if (!tagText.isNullOrBlank()) {
            mViewBinding.tvTags.setVisibility(android.view.View.VISIBLE)
            mViewBinding.tvTags.setText(tagText)
        } else {
            mViewBinding.tvTags.setVisibility(android.view.View.GONE)
        }
    }

    override fun supportSkinTheme(): Boolean = true

    interface BookRankItemActionListener : ActionListener {
        fun onBookClick(item: BookRankItemViewData?)
    }

    /**
     * 排行榜 Item 数据。
     *
     * @property book 书籍信息。
     * @property index 排名下标（0 开始）。
     * @property channelId 频道 ID。
     * @property channelName 频道名称。
     * @property channelPos 频道位置。
     * @property columnId 栏目 ID。
     * @property columnName 栏目名称。
     * @property columnPos 栏目位置。
     */
    data class BookRankItemViewData(
        val book: RankBookVo,
        val index: Int,
        val channelId: String,
        val channelName: String,
        val channelPos: String,
        val columnId: String,
        val columnName: String,
        val columnPos: String,
    ) {
        /**
         * The label reads "ViewData" rather than the class name.
         */
        override fun toString(): String =
            "ViewData(book=$book, index=$index, channelId=$channelId, channelName=$channelName, " +
                "channelPos=$channelPos, columnId=$columnId, columnName=$columnName, columnPos=$columnPos)"
    }
}
