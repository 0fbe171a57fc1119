/*
 * Renders one row of a playback-speed list. bindData turns a MultipleSpeedData into a label such
 * as "1.5X 倍速" and shows the selected state on the row, the label and the check icon. A click
 * passes the row's speed back through the data's onChangeSpeed callback. The exposure overrides at
 * the end all delegate to RecyclerExposeHelper with this view.
 */
package com.dz.business.personal.ui.component

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dz.business.personal.databinding.PersonalItemSpeedBinding
import com.dz.foundation.ui.view.recycler.DzRecyclerView
import com.dz.foundation.ui.view.recycler.RecyclerCell2
import com.dz.foundation.ui.view.recycler.RecyclerExposeHelper
import com.dz.platform.common.base.ui.component.UIConstraintComponent

/**
 * 倍速列表单项
 */
class MultipleSpeedItemComp @JvmOverloads constructor(
    mContext: Context,
    attr: AttributeSet? = null,
    defStyleAttr: Int = 0
) : UIConstraintComponent<PersonalItemSpeedBinding, MultipleSpeedData>(
    mContext, attr, defStyleAttr
) {

    /**
     * Maps the known speeds to trimmed text, so whole numbers read "1" rather than
     * Float.toString's "1.0". Any other value falls through unformatted, so 4f gives "4.0X 倍速".
     */
    private fun formatSpeedLabel(speed: Float): String {
        val value = when (speed) {
            0.75f -> "0.75"
            1f -> "1"
            1.25f -> "1.25"
            1.5f -> "1.5"
            2f -> "2"
            3f -> "3"
            else -> speed.toString()
        }
        return "${value}X 倍速"
    }

    override fun initData() {}

    override fun initListener() {
        registerClickAction(mViewBinding.clSpeedItem) {
            // Does nothing when no data or no callback is set. The row does not change its own
            // selected look here; it only reports its bound speed.
            mData?.onChangeSpeed?.invoke(mData!!.speed)
        }
    }

    override fun bindData(data: MultipleSpeedData?) {
        super.bindData(data)
        // A null item returns early and leaves whatever the view showed before.
        data ?: return
        mViewBinding.tvSpeedLabel.text = formatSpeedLabel(data.speed)
        // One selected flag drives the row background, the label state and the check icon, so the
        // three agree. GONE rather than INVISIBLE also frees the icon's space.
        mViewBinding.clSpeedItem.isSelected = data.selected
        mViewBinding.tvSpeedLabel.isSelected = data.selected
        mViewBinding.ivCheck.visibility = if (data.selected) VISIBLE else GONE
    }

    override fun initView() {}

    override fun supportSkinTheme() = true

    //------------------------------------以下为曝光代码实现------------------------------------
    override fun decideExposeView() {
        RecyclerExposeHelper.decideExposeView(this)
    }

    override fun getNestRecyclerView(parentDzRecyclerViewItem: View?): DzRecyclerView? {
        return RecyclerExposeHelper.getNestRecyclerView(this, parentDzRecyclerViewItem)
    }

    override fun getRecyclerCell(): RecyclerCell2<*>? {
        return RecyclerExposeHelper.getRecyclerCell(this)
    }

    override fun getRecyclerView(): DzRecyclerView? {
        return RecyclerExposeHelper.getRecyclerView(this)
    }

    override fun getRecyclerViewItemPosition(): Int {
        return RecyclerExposeHelper.getRecyclerViewItemPosition(this)
    }

    override fun nestExpose(dzRecyclerView: DzRecyclerView?) {
        RecyclerExposeHelper.nestExpose(this, dzRecyclerView)
    }

    override fun onCreateRecyclerViewItem(
        recyclerView: DzRecyclerView?,
        parent: View?
    ): RecyclerView.LayoutParams? {
        return RecyclerExposeHelper.onCreateRecyclerViewItem(this, recyclerView, parent)
    }

    override fun onExpose(isExpose: Boolean) {
        RecyclerExposeHelper.onExpose(this, isExpose)
    }
}
