/*
 * Header row for a channel page column, bound from a ColumnDataVo. bindData picks one of two
 * layouts from styleType. Style 3 shows a main title, an optional subtitle and two "more" views.
 * Any other style shows only a plain title. Both "more" views report clicks through the
 * owner-assigned mActionListener, passing the currently bound data.
 */
package com.dz.business.theatre.ui.component

import android.content.Context
import android.util.AttributeSet
import com.dz.business.base.theatre.data.ColumnDataVo
import com.dz.business.theatre.databinding.TheatreCompChannelTitleBinding
import com.dz.foundation.ui.view.custom.ActionListener
import com.dz.foundation.ui.view.custom.ActionListenerOwner
import com.dz.platform.common.base.ui.component.UIConstraintComponent

/**
 * 频道页title
 */
class ChannelTitleComp  @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int? = 0
): UIConstraintComponent<TheatreCompChannelTitleBinding, ColumnDataVo?>(context, attrs, defStyleAttr!!), ActionListenerOwner<ChannelTitleComp.ChannelTitleActionListener>{
    /**
     * Stays null until the owner assigns it; clicks are then silently dropped.
     */
    override var mActionListener: ChannelTitleActionListener? = null


    override fun initView() {
    }

    override fun initData() {
    }

    override fun initListener() {
        mViewBinding.ivMore.registerClickAction {
            // mData is whatever bindData last stored, so a click before any binding passes null.
            mActionListener?.onMoreClick(mData)
        }
        mViewBinding.tvMore.registerClickAction {
            mActionListener?.onMoreClick(mData)
        }
    }

    interface ChannelTitleActionListener: ActionListener{
        fun onMoreClick(mData: ColumnDataVo?)
    }

    override fun bindData(data: ColumnDataVo?) {
        super.bindData(data)

        data?.run {
            // Each branch sets every view's visibility, so a rebound view never keeps the other
            // style's state.
            if (styleType == 3 ) {
                mViewBinding.tvMainTitle.visibility = VISIBLE
                // INVISIBLE rather than GONE keeps tvTitle's space in the layout for this style.
                mViewBinding.tvTitle.visibility = INVISIBLE
                // A null columnTitle leaves the previous text in place, so a reused view can keep
                // an older title.
                columnTitle?.let(mViewBinding.tvMainTitle::setText)
                mViewBinding.ivMore.visibility = VISIBLE
                mViewBinding.tvMore.visibility = VISIBLE
                // A null or empty subtitle hides the row entirely instead of showing a blank line.
                if (columnSubtitle.isNullOrEmpty()) {
                    mViewBinding.tvSubtitle.visibility = GONE
                } else {
                    mViewBinding.tvSubtitle.visibility = VISIBLE
                    mViewBinding.tvSubtitle.text = columnSubtitle
                }
            } else {
                mViewBinding.tvMainTitle.visibility = GONE
                mViewBinding.tvSubtitle.visibility = GONE
                mViewBinding.tvTitle.visibility = VISIBLE
                columnTitle?.let(mViewBinding.tvTitle::setText)
                mViewBinding.ivMore.visibility = GONE
                mViewBinding.tvMore.visibility = GONE
            }
        }
    }
}
