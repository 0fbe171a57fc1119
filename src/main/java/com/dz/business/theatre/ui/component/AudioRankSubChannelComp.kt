/*
 * Renders one selectable second-level channel tab on the audiobook ranking page. Binding sets the
 * title and the selected look from ViewData, and a tap reports the tab's rankId to the
 * ActionListener.
 */
package com.dz.business.theatre.ui.component

import android.content.Context
import android.util.AttributeSet
import com.dz.business.theatre.databinding.TheatreCompAudioRankSubChannelBinding
import com.dz.business.theatre.refactor.network.bean.AudioRankSubChannelVo
import com.dz.business.track.tracker.SensorTracker
import com.dz.foundation.ui.view.custom.ActionListenerOwner
import com.dz.platform.common.base.ui.component.UIConstraintComponent

/**
 * 听书 - 排行榜二级频道标签
 */
class AudioRankSubChannelComp @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int? = 0,
) : UIConstraintComponent<TheatreCompAudioRankSubChannelBinding, AudioRankSubChannelComp.ViewData>(
    context,
    attrs,
    defStyle!!,
), ActionListenerOwner<AudioRankSubChannelComp.ActionListener> {

    /**
     * isSelected comes from whoever builds the list. This component only shows it and never
     * changes it on click.
     */
    data class ViewData(
        val sub: AudioRankSubChannelVo,
        val isSelected: Boolean,
    )

    interface ActionListener : com.dz.foundation.ui.view.custom.ActionListener {
        fun onSubChannelClick(rankId: String?)
    }

    override var mActionListener: ActionListener? = null

    override fun supportSkinTheme(): Boolean = true

    override fun initData() {
    }

    override fun initView() {
        // Kept out of the SDK's automatic click tracking: the fragment reports the click itself.
        SensorTracker.ignoreView(this)
    }

    override fun initListener() {
        registerClickAction {
            // rankId is null when nothing is bound or the bound sub has no rankId. The listener
            // receives that null unchanged.
            mActionListener?.onSubChannelClick(mData?.sub?.rankId)
        }
    }

    override fun onBindRecyclerViewItem(item: ViewData?, position: Int) {
        super.onBindRecyclerViewItem(item, position)
        // A null item binds as an unselected tab with an empty title, so a reused view does not
        // keep the previous item's state.
        val isSelected = item?.isSelected == true
        mViewBinding.tvTitle.text = item?.sub?.title.orEmpty()
        // The selected state is set on both the root and the title, and fake bold follows the same
        // flag. All three are written on every bind, so a tab is never left partly selected.
        mViewBinding.root.isSelected = isSelected
        mViewBinding.tvTitle.isSelected = isSelected
        mViewBinding.tvTitle.paint.isFakeBoldText = isSelected
    }
}
