/*
 * Renders one row of the audiobook ranking list and reports when that row is exposed.
 * onBindRecyclerViewItem fills the cover, the one-based rank badge, the title, the cover tip and
 * the joined tags from ViewData.book. onExpose builds a hive exposure event from the same ViewData
 * and its channel and column fields. A click on the row passes the bound ViewData to the
 * ActionListener.
 */
package com.dz.business.theatre.ui.component

import android.content.Context
import android.util.AttributeSet
import com.dz.business.theatre.R
import com.dz.business.theatre.databinding.TheatreCompAudioRankItemBinding
import com.dz.business.theatre.refactor.network.bean.AudioRankBookVo
import com.dz.business.track.events.DzTrackEvents
import com.dz.business.track.trace.OmapNode
import com.dz.foundation.base.utils.DensityUtil
import com.dz.foundation.imageloader.RoundedCornersTransform
import com.dz.foundation.imageloader.loadRoundImage
import com.dz.foundation.ui.view.custom.ActionListenerOwner
import com.dz.platform.common.base.ui.component.UIConstraintComponent

/**
 * 听书 - 排行榜列表项
 * 排名 100+ 自动缩放字号至 10sp
 */
class AudioRankItemComp @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int? = 0,
) : UIConstraintComponent<TheatreCompAudioRankItemBinding, AudioRankItemComp.ViewData>(
    context,
    attrs,
    defStyle!!,
), ActionListenerOwner<AudioRankItemComp.ActionListener> {

    /**
     * onExpose is the only reader of the channel and column fields, which go straight into the
     * tracking node. index becomes contentPos there, while the badge shows index + 1.
     */
    data class ViewData(
        /** 书籍数据 */
        val book: AudioRankBookVo,
        /** 排名序号（从 0 开始） */
        val index: Int,
        val channelId: String,
        val channelName: String,
        val channelPos: String,
        val columnId: String,
        val columnName: String,
        val columnPos: String,
    )

    interface ActionListener : com.dz.foundation.ui.view.custom.ActionListener {
        fun onItemClick(data: ViewData?)
    }

    override var mActionListener: ActionListener? = null

    override fun supportSkinTheme(): Boolean = true

    override fun initData() {
    }

    override fun initView() {
    }

    override fun initListener() {
        // mData is passed as it is, so a click before any bind gives onItemClick a null.
        registerClickAction {
            mActionListener?.onItemClick(mData)
        }
    }

    override fun onExpose(exposed: Boolean) {
        if (!exposed) return
        // An event is sent only when the view becomes exposed and data is bound. Hiding the view,
        // or an unbound row, sends nothing.
        val data = mData ?: return

        // Only the first two tags are reported, joined by commas: ["A","B","C"] gives "A,B". Null
        // or empty tags give an empty string, so tag is not set below.
        val tagList = data.book.bookTags?.take(2)?.joinToString(",").orEmpty()
        DzTrackEvents.get()
            .hiveExposure()
            .omapNode(OmapNode().apply {
                origin = "phb"
                originName = "听书排行榜"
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
                // finishStatus is set only when the value is non-null. Otherwise the node keeps
                // its own value.
                data.book.finishStatusCn?.let { finishStatus = it }
                if (tagList.isNotBlank()) tag = tagList
            })
            .track()
    }

    override fun onBindRecyclerViewItem(item: ViewData?, position: Int) {
        super.onBindRecyclerViewItem(item, position)
        // super still runs for a null item; only the binding in this class is skipped.
        val data = item ?: return
        val book = data.book
        val index = data.index

        // 封面图（52 x 68）
        val coverUrl = book.coverWap.orEmpty()
        mViewBinding.ivCover.loadRoundImage(
            coverUrl,
            R.drawable.theatre_ic_comp1_default,
            DensityUtil.dp2px(4F).toFloat(),
            R.drawable.theatre_ic_comp1_default,
            RoundedCornersTransform.CornerType.ALL,
            52,
            68,
        )

        // 排行角标
        mViewBinding.ivRankBadge.setImageResource(R.drawable.theatre_novel_rank_index_bkg)
        mViewBinding.tvRankNum.visibility = android.view.View.VISIBLE
        // Worked example: index 99 gives rank 100, which is above 99, so the text is 10sp. Index
        // 98 gives rank 99 and 12sp.
        val rankNum = index + 1
        mViewBinding.tvRankNum.text = rankNum.toString()
        // 排名 ≥ 100 时缩小字号
        mViewBinding.tvRankNum.textSize = if (rankNum > 99) 10f else 12f

        // 书名
        mViewBinding.tvBookName.text = book.bookName.orEmpty()

        // 封面底部提示
        val tips = book.coverBottomTips
        // Both branches set visibility because rows are reused. A blank tip must hide the view
        // even if an earlier item made it visible.
        if (tips.isNullOrBlank()) {
            mViewBinding.tvCoverBottomTips.visibility = android.view.View.GONE
        } else {
            mViewBinding.tvCoverBottomTips.visibility = android.view.View.VISIBLE
            mViewBinding.tvCoverBottomTips.text = tips
        }

        // 分类标签：用中点分隔多个标签
        val tagList = book.bookTags
        // Unlike the exposure tag, every tag is shown here: ["A","B"] gives "A · B". A null or
        // empty list gives null or blank text, which hides the view.
        val tagText = tagList?.joinToString(" \u00B7 ")
        if (tagText.isNullOrBlank()) {
            mViewBinding.tvTags.visibility = android.view.View.GONE
        } else {
            mViewBinding.tvTags.visibility = android.view.View.VISIBLE
            mViewBinding.tvTags.text = tagText
        }
    }
}
