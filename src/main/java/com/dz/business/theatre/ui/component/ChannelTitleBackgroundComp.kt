/*
 * Tab title view for a pager tab bar that flips between two looks. onSelected and onDeselected set
 * the text color from mSelectedColor or mNormalColor and repaint the cl container as a shape with
 * corner value DensityUtil.f(14) in one of two color resources. The scroll-progress callbacks
 * onLeave and onEnter change nothing, so the look switches only when selection changes. bindData
 * optionally applies a height to the dl view.
 */
package com.dz.business.theatre.ui.component

import android.content.Context
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.dz.business.theatre.R
import com.dz.business.theatre.databinding.TheatreTabTitleChannelStyleBinding
import com.dz.foundation.base.utils.DensityUtil
import com.dz.foundation.ui.view.tabbar.commonnavigator.abs.IPagerTitleView
import com.dz.platform.common.base.ui.component.UIConstraintComponent

class ChannelTitleBackgroundComp @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int? = 0,
) :
    UIConstraintComponent<TheatreTabTitleChannelStyleBinding, Int?>(context, attrs, defStyleAttr!!),
    IPagerTitleView {
    /**
     * Both colors start at 0, which as an ARGB int is fully transparent, so the text is invisible
     * until a caller assigns real colors before the first selection callback.
     */
    var mNormalColor: Int = 0
    var mSelectedColor: Int = 0

    fun getNormalColor(): Int {
        return mNormalColor
    }

    fun setNormalColor(normalColor: Int) {
        this.mNormalColor = normalColor
    }

    override fun initView() {
    }

    override fun initData() {
    }

    override fun initListener() {
    }

    override fun onSelected(index: Int, totalCount: Int) {
        mViewBinding.view.setTextColor(mSelectedColor)
        mViewBinding.cl.setShapeBackground(
            ContextCompat.getColor(context, R.color.common_FFE1442E),
            DensityUtil.f(14)
        )
    }

    override fun onDeselected(index: Int, totalCount: Int) {
        mViewBinding.view.setTextColor(mNormalColor)
        mViewBinding.cl.setShapeBackground(
            ContextCompat.getColor(context, R.color.common_FFFFFFFF),
            DensityUtil.f(14)
        )
    }

    override fun onLeave(
        index: Int,
        totalCount: Int,
        leavePercent: Float,
        leftToRight: Boolean
    ) {
    }

    override fun onEnter(
        index: Int,
        totalCount: Int,
        enterPercent: Float,
        leftToRight: Boolean
    ) {
    }

    /**
     * Data is a pixel height for dl; null keeps dl's current height.
     */
    override fun bindData(data: Int?) {
        super.bindData(data)
        data?.let { dl ->
            (mViewBinding.dl.layoutParams).height = dl
            // Assigning the params object back to itself makes the view request a new layout;
            // changing the height field alone would not be measured again.
            mViewBinding.dl.layoutParams = mViewBinding.dl.layoutParams
        }
    }
}
