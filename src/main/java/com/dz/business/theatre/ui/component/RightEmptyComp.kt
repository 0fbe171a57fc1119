/*
 * Provides an empty recycler item that only takes up space. The list gives it an 8dp-wide,
 * full-height slot, and its view, data and listener hooks do nothing.
 */
package com.dz.business.theatre.ui.component

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dz.business.theatre.databinding.TheatreCompRightEmptyBinding
import com.dz.foundation.base.utils.DensityUtil
import com.dz.foundation.ui.view.recycler.DzRecyclerView
import com.dz.platform.common.base.ui.component.UIConstraintComponent

class RightEmptyComp @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int? = 0
) : UIConstraintComponent<TheatreCompRightEmptyBinding, Any>(
    context, attrs, defStyleAttr!!
) {
    override fun onCreateRecyclerViewItem(
        recyclerView: DzRecyclerView,
        child: View
    ): RecyclerView.LayoutParams? {
        // Always returns the same fixed width and a MATCH_PARENT height, whatever child view is
        // passed in.
        return RecyclerView.LayoutParams(DensityUtil.dp2pxInt(8), ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun initView() {
    }

    override fun initData() {
    }

    override fun initListener() {
    }
}
