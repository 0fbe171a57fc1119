/*
 * Renders one sub-ranking tab whose look follows a selected flag in its bound data. Clicking
 * forwards only the tab's rankId to mActionListener. The component never changes its own selected
 * state. To move the highlight, the host must rebind each tab with new BookRankSubChannelViewData.
 */
package com.dz.business.theatre.ui.component

import android.content.Context
import android.util.AttributeSet
import com.dz.business.theatre.databinding.TheatreCompBookRankSubChannelBinding
import com.dz.business.theatre.refactor.network.bean.RankSubChannelVo
import com.dz.business.track.tracker.SensorTracker
import com.dz.foundation.ui.view.custom.ActionListener
import com.dz.foundation.ui.view.custom.ActionListenerOwner
import com.dz.platform.common.base.ui.component.UIConstraintComponent

/**
 * 小说排行榜二级频道标签组件。
 *
 * 展示二级榜单标题，支持选中态。
 *
 * @property mActionListener 点击回调。
 */
class BookRankSubChannelComp @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int? = 0,
) : UIConstraintComponent<TheatreCompBookRankSubChannelBinding, BookRankSubChannelComp.BookRankSubChannelViewData>(
    context, attrs, defStyleAttr!!
), ActionListenerOwner<BookRankSubChannelComp.BookRankSubChannelActionListener> {

    /**
     * Set by the host; clicks are dropped while it is null.
     */
    override var mActionListener: BookRankSubChannelActionListener? = null

    override fun initView() {
        // Kept out of the SDK's automatic click tracking: the fragment reports the click itself.
        SensorTracker.ignoreView(this)
    }

    override fun initData() {
    }

    override fun initListener() {
        registerClickAction(this) {
            // Passes null when no data is bound or the bound item has no sub.
            mActionListener?.onSubChannelClick(mData?.sub?.rankId)
        }
    }

    override fun onBindRecyclerViewItem(item: BookRankSubChannelViewData?, position: Int) {
        super.onBindRecyclerViewItem(item, position)
        // A null item counts as unselected, so both views are cleared to the default state.
        val isSelected = item?.selected == true

        mViewBinding.tvTitle.setText(item?.sub?.title.orEmpty())

        // Sets the selected state on the root and on the title, so state-based backgrounds and
        // text colours on both views switch together.
        mViewBinding.root.setSelected(isSelected)
        mViewBinding.tvTitle.setSelected(isSelected)

        // 选中态使用粗体
        mViewBinding.tvTitle.paint.isFakeBoldText = isSelected
    }

    override fun supportSkinTheme(): Boolean = true

    interface BookRankSubChannelActionListener : ActionListener {
        fun onSubChannelClick(rankId: Int?)
    }

    /**
     * 排行榜二级频道数据。
     *
     * @property sub 二级频道信息。
     * @property selected 是否选中。
     */
    data class BookRankSubChannelViewData(
        val sub: RankSubChannelVo,
        val selected: Boolean,
    ) {
        /**
         * The labels "ViewData" and "isSelected" differ from the class and property names.
         */
        override fun toString(): String = "ViewData(sub=$sub, isSelected=$selected)"
    }
}
