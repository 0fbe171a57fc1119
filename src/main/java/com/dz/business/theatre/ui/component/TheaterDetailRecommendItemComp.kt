/*
 * Renders one fixed-size card in the drama detail recommendation list, showing a poster, the name,
 * up to three topic tags and a corner label. A tap anywhere on the card is kept out of automatic
 * tracking and passed to the host's ItemClickListener with the bound item's bookId and bookName.
 * onCreateRecyclerViewItem gives every card the same size when the recycler view creates it.
 */
package com.dz.business.theatre.ui.component

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dz.business.theatre.R
import com.dz.business.theatre.data.TheaterDetailRecommendItemVo
import com.dz.business.theatre.databinding.TheatreCompTheaterDetailRecommendItemBinding
import com.dz.business.track.tracker.SensorTracker
import com.dz.foundation.base.utils.DensityUtil
import com.dz.foundation.base.utils.ScreenUtil
import com.dz.foundation.imageloader.loadRoundImg
import com.dz.foundation.ui.view.custom.ActionListener
import com.dz.foundation.ui.view.custom.ActionListenerOwner
import com.dz.foundation.ui.view.recycler.DzRecyclerView
import com.dz.platform.common.base.ui.component.UIConstraintComponent

/**
 * 短剧详情推荐列表项组件
 * 样式：海报 + 标签 + 短剧名称 + 主题标签
 */
class TheaterDetailRecommendItemComp @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int? = 0
) : UIConstraintComponent<TheatreCompTheaterDetailRecommendItemBinding, TheaterDetailRecommendItemVo>(
    context, attrs, defStyleAttr!!
), ActionListenerOwner<TheaterDetailRecommendItemComp.ItemClickListener> {

    companion object {
        private const val TAG = "TheaterDetailRecommendItemComp"
    }

    /**
     * 推荐项点击回调
     */
    interface ItemClickListener : ActionListener {
        /**
         * Both values come from the current mData, so either can be null if nothing has been
         * bound.
         */
        fun onItemClick(bookId: String?, bookName: String?)
    }

    /**
     * The host sets this through ActionListenerOwner; while it is null, a tap only writes a log
     * line.
     */
    override var mActionListener: ItemClickListener? = null

    override fun initView() {
    }

    override fun initData() {
    }

    override fun initListener() {
        // Keep Sensor manual
        SensorTracker.ignoreView(this)
        com.dz.foundation.base.utils.LogUtil.log(TAG, "ignore recommend item click auto track")
        registerClickAction(this) {
                com.dz.foundation.base.utils.LogUtil.log(TAG, "onItemClick bookId=${mData?.bookId}")
                // Reads mData when the tap happens, so the card reports whichever item is bound at
                // that moment.
                mActionListener?.onItemClick(mData?.bookId, mData?.bookName)
            }
    }

    override fun bindData(data: TheaterDetailRecommendItemVo?) {
        super.bindData(data)
        // Null data leaves the views as they were.
        if (data == null) return

        // 海报图片
        mViewBinding.ivCover.loadRoundImg(
            data.coverWap,
            cornerRadius = DensityUtil.dp2px(8),
            placeholderDrawable = R.drawable.theatre_ic_comp2_default,
            errorDrawable = R.drawable.theatre_ic_comp2_default,
            width = 110,
            height = 157
        )

        // 短剧名称
        mViewBinding.tvName.text = data.bookName.orEmpty()

        // 主题标签（最多显示3个，用空格分隔）
        mViewBinding.tvTags.text = data.bookTags?.takeIf { it.isNotEmpty() }?.take(3)?.joinToString(" ") ?: ""

        // 标签
        mViewBinding.label.bindData(data.iconType ?: 0, data.iconName.orEmpty(), data.iconColor?.toLong() ?: -1L, data.iconFontColor?.toLong() ?: -1L)
    }

    override fun onCreateRecyclerViewItem(
        parent: DzRecyclerView?,
        view: View?
    ): RecyclerView.LayoutParams? {
        // 固定列表项宽高
        val width = ScreenUtil.dip2px(context, 110)
        // The width matches the 110 dp poster, and the extra height leaves room for the text under
        // it.
        val height = ScreenUtil.dip2px(context, 216)
        return RecyclerView.LayoutParams(width, height)
    }

}
