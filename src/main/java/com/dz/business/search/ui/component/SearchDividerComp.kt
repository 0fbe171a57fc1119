/*
 * Spacer item for a search list. It is a component bound to an Int whose RecyclerView row gets a
 * fixed height whatever it is bound to.
 */
package com.dz.business.search.ui.component

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.annotation.AttrRes
import androidx.recyclerview.widget.RecyclerView
import com.dz.business.search.databinding.SearchTagDividerBinding
import com.dz.foundation.base.utils.DensityUtil
import com.dz.foundation.ui.view.recycler.DzRecyclerView
import com.dz.platform.common.base.ui.component.UIConstraintComponent

/**
 * @Description 分割线
 */
class SearchDividerComp @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, @AttrRes defStyleAttr: Int = 0
) : UIConstraintComponent<SearchTagDividerBinding, Int>(context, attrs, defStyleAttr) {
    override fun initData() {
    }

    override fun initListener() {
    }

    override fun initView() {
    }

    override fun supportSkinTheme() = true

    override fun bindData(data: Int?) {
        // Only the base binding runs, and the Int value changes no view here.
        super.bindData(data)
    }

    override fun onCreateRecyclerViewItem(
        recyclerView: DzRecyclerView,
        root: View
    ): RecyclerView.LayoutParams? {
        // Width wraps the content, while height is fixed at DensityUtil.dp2px(24) pixels, so every
        // divider row has the same height.
        return RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.WRAP_CONTENT, DensityUtil.dp2px(24)
        )
    }
}
