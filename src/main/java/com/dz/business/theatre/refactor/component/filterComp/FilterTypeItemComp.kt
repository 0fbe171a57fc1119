/*
 * Shows one filter-type chip as a RecyclerView cell and reports taps on it to the owner's
 * listener. Each bind sets the chip's text, selected state and edge spacers. It also picks the
 * text color from the selection and the night mode. A tap on rootLayoutTag passes the bound
 * FilterType and the view from getRecyclerView() to FilterTypeActionListener.onItemClick. The tap
 * reads mData with !!, so it relies on a bind having set the data first.
 */
package com.dz.business.theatre.refactor.component.filterComp

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.dz.business.theatre.R
import com.dz.business.theatre.databinding.TheatreCompFilterTypeItemBinding
import com.dz.business.theatre.refactor.network.bean.FilterInfo.FilterType
import com.dz.foundation.ui.theme.ThemeHelper
import com.dz.foundation.ui.view.custom.ActionListener
import com.dz.foundation.ui.view.custom.ActionListenerOwner
import com.dz.foundation.ui.view.recycler.DzRecyclerView
import com.dz.platform.common.base.ui.component.UIConstraintComponent
import com.dz.platform.common.ui.font.FontSizeHelper

class FilterTypeItemComp @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    UIConstraintComponent<TheatreCompFilterTypeItemBinding, FilterType>(
        context,
        attrs,
        defStyleAttr
    ),
    ActionListenerOwner<FilterTypeItemComp.FilterTypeActionListener> {
    override fun initData() {
        // empty
    }

    override fun initListener() {
        // The listener gets the bound item and the enclosing recycler view, so it can update the
        // selection across the list. With no listener assigned, the safe call makes a tap do
        // nothing.
        registerClickAction(mViewBinding.rootLayoutTag) {
            mActionListener?.onItemClick(mData!!, getRecyclerView())
        }
    }

    override fun initView() {
        // initFontSize runs once when the view is built, and every bind calls refreshFontSize as
        // well.
        FontSizeHelper.instance.initFontSize(this)
    }

    override fun standardUiStyle() {
        super.standardUiStyle()
    }

    override fun largerUiStyle() {
        super.largerUiStyle()
    }

    override fun biggestUiStyle() {
        super.biggestUiStyle()
    }

    /**
     * Returning true opts this component into the base class's skin-theme handling.
     */
    override fun supportSkinTheme(): Boolean {
        return true
    }

    interface FilterTypeActionListener : ActionListener {
        /**
         * recyclerView may be null, so implementations must handle an item that getRecyclerView()
         * cannot resolve.
         */
        fun onItemClick(filterType: FilterType, recyclerView: DzRecyclerView?)
    }

    private var position: Int = 0

    override var mActionListener: FilterTypeActionListener? = null
    /**
     * Both dimensions wrap content, so the chip's width follows the length of its name.
     */
    override fun onCreateRecyclerViewItem(recyclerView: DzRecyclerView, parent: View): RecyclerView.LayoutParams {
        return RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT)
    }

    override fun onBindRecyclerViewItem(data: FilterType?, position: Int) {
        super.onBindRecyclerViewItem(data, position)
        this.position = position

        FontSizeHelper.instance.refreshFontSize(this)

        mViewBinding.tvTag.text = data?.name
        // The selected flag goes into rootLayout's view state. A null item counts as unselected.
        mViewBinding.rootLayout.isSelected = data?.isSelected ?: false
        // The spacers read mData, which the super call has just set, rather than the data
        // parameter. For three filter types, only item 0 shows the left spacer and only item 2
        // shows the right one.
        mViewBinding.vEmptyLeft.visibility = if (mData?.isFirst == true) View.VISIBLE else View.GONE
        mViewBinding.vEmptyRight.visibility = if (mData?.isEnd == true) View.VISIBLE else View.GONE
        // The color comes from four resources, selected or unselected crossed with night or day. A
        // null item or a false isSelected takes the unselected pair.
        if (data?.isSelected == true) {
            if (ThemeHelper.ThemeMode.isNightMode()) {
                mViewBinding.tvTag.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.theatre_filter_item_type_tv_color_selected_dz_night_theme
                    )
                )
            } else {
                mViewBinding.tvTag.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.theatre_filter_item_type_tv_color_selected
                    )
                )
            }
        } else {
            if (ThemeHelper.ThemeMode.isNightMode()) {
                mViewBinding.tvTag.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.theatre_filter_item_type_tv_color_dz_night_theme
                    )
                )
            } else {
                mViewBinding.tvTag.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.theatre_filter_item_type_tv_color
                    )
                )
            }
        }
    }

    override fun onExpose(isExpose: Boolean) {
        super.onExpose(isExpose)
    }

    companion object {
        private const val TAG = "FilterTypeItemComp"
    }
}
