/*
 * Shows one filter chip inside FilterRowComp's list. On bind it sets the chip text, marks the root
 * as selected, shows the left or right spacer for the first or last item, and picks a bold red
 * style when selected or a plain theme-dependent colour otherwise. A tap on the root sends the
 * bound FilterType to mActionListener, which FilterRowComp sets for each cell.
 */
package com.dz.business.theatre.refactor.component.filterComp

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.dz.business.theatre.R
import com.dz.business.theatre.databinding.TheatreCompFilterRowTypeItemBinding
import com.dz.business.theatre.refactor.network.bean.FilterInfo.FilterType
import com.dz.business.track.tracker.SensorTracker
import com.dz.foundation.ui.theme.ThemeHelper
import com.dz.foundation.ui.view.custom.ActionListener
import com.dz.foundation.ui.view.custom.ActionListenerOwner
import com.dz.foundation.ui.view.recycler.DzRecyclerView
import com.dz.platform.common.base.ui.component.UIConstraintComponent

class FilterRowTypeItemComp @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : UIConstraintComponent<TheatreCompFilterRowTypeItemBinding, FilterType>(context, attrs, defStyleAttr),
    ActionListenerOwner<FilterRowTypeItemComp.TypeItemClickListener> {

    interface TypeItemClickListener : ActionListener {
        fun onTypeItemClick(data: FilterType)
    }

    override var mActionListener: TypeItemClickListener? = null

    override fun supportSkinTheme(): Boolean = true


    override fun initView() {}

    override fun initData() {}

    override fun initListener() {
        // The chip root is excluded from SensorTracker, and taps are handled by the click action
        // below.
        SensorTracker.ignoreView(mViewBinding.rootLayoutTag)
        registerClickAction(mViewBinding.rootLayoutTag) {
            // Taps before any data is bound do nothing.
            mData?.let { data ->
                mActionListener?.onTypeItemClick(data)
            }
        }
    }

    override fun onCreateRecyclerViewItem(
        dzRecyclerView: DzRecyclerView?,
        view: View?
    ): RecyclerView.LayoutParams {
        return RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }


    override fun onBindRecyclerViewItem(data: FilterType?, position: Int) {
        super.onBindRecyclerViewItem(data, position)

        mViewBinding.tvTag.text = data?.name

        // Null data or a null flag counts as not selected.
        mViewBinding.rootLayout.isSelected = data?.isSelected?:false
        // The spacers only add padding at the ends of the row and show only when isFirst or isEnd
        // is true.
        mViewBinding.vEmptyLeft.visibility = if (data?.isFirst == true) View.VISIBLE else View.GONE
        mViewBinding.vEmptyRight.visibility = if (data?.isEnd == true) View.VISIBLE else View.GONE

        if (data?.isSelected == true) {
            mViewBinding.tvTag.setTextColor(ContextCompat.getColor(context, com.dz.business.theatre.R.color.common_E1442E))
            mViewBinding.tvTag.setTypeface(Typeface.DEFAULT_BOLD);
        } else {
            // Unselected chips reset to the normal typeface because a recycled view may still be
            // bold from a previous bind.
            mViewBinding.tvTag.setTypeface(Typeface.DEFAULT);
            if (ThemeHelper.isDarkMode()) {
                mViewBinding.tvTag.setTextColor(ContextCompat.getColor(context, R.color.common_text_FFFFFFFF))
            } else {
                mViewBinding.tvTag.setTextColor(ContextCompat.getColor(context, R.color.common_191919))
            }
        }

    }

}
