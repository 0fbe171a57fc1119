/*
 * Serves as a blank spacer cell in a DzRecyclerView. When the cell is created as a recycler item,
 * it asks for layout params 8dp wide and as tall as its parent. Its Int data is never read, and
 * its init methods do nothing.
 */
package com.dz.business.music.ui.comp

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dz.business.theatre.databinding.TheatreCompEmptyBinding
import com.dz.foundation.base.utils.DensityUtil
import com.dz.foundation.ui.view.recycler.DzRecyclerView
import com.dz.platform.common.base.ui.component.UIConstraintComponent

class RecommendEmptyWidthComp @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int? = 0
) : UIConstraintComponent<TheatreCompEmptyBinding, Int>(
    context, attrs, defStyleAttr!!
) {
    override fun onCreateRecyclerViewItem(
        recyclerView: DzRecyclerView,
        child: View
    ): RecyclerView.LayoutParams? {
        // The 8dp width is converted to pixels, so the gap keeps the same physical size at any
        // density.
        return RecyclerView.LayoutParams(
            DensityUtil.dp2px(8),
            RecyclerView.LayoutParams.MATCH_PARENT
        )
    }

    override fun initData() {}

    override fun initListener() {}

    override fun initView() {}

    override fun supportSkinTheme(): Boolean {
        return true
    }

}
