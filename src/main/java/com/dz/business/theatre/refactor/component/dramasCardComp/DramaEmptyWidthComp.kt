/*
 * Provides a spacer item placed between element items in a horizontal list. It is typed to bind an
 * Int but shows no data, and every listener, view and data hook is empty. Its only effect is the
 * fixed width and full height returned from onCreateRecyclerViewItem.
 */
package com.dz.business.theatre.refactor.component.dramasCardComp

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dz.business.theatre.databinding.TheatreCompEmptyBinding
import com.dz.foundation.base.utils.DensityUtil
import com.dz.foundation.ui.view.recycler.DzRecyclerView
import com.dz.platform.common.base.ui.component.UIConstraintComponent

/**
 * 穿插在不同element Item之间的空余宽度
 */
class DramaEmptyWidthComp @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int? = 0,
) : UIConstraintComponent<TheatreCompEmptyBinding, Int>(context, attrs, defStyleAttr!!) {

    override fun initData() {

    }

    override fun onCreateRecyclerViewItem(
        recyclerView: DzRecyclerView?,
        itemView: View?,
    ): RecyclerView.LayoutParams {
        // Acts as an 8dp horizontal spacer between items. It spans the list's full height.
        return RecyclerView.LayoutParams(DensityUtil.dpToPx(8), RecyclerView.LayoutParams.MATCH_PARENT)
    }

    override fun supportSkinTheme(): Boolean {
        return true
    }

    override fun initListener() {

    }

    override fun initView() {

    }
}
