/*
 * Full-width placeholder for a staggered-grid search result list. A Boolean chooses which of two
 * empty layouts is visible, and the theatre button opens the main screen on its theatre tab. Skin
 * theming follows the hosting lifecycle owner.
 */
package com.dz.business.search.ui.component

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.annotation.AttrRes
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.dz.business.base.main.MainMR
import com.dz.business.search.databinding.SearchEmptyBigFallItemBinding
import com.dz.foundation.ui.theme.SkinThemeSupport
import com.dz.foundation.ui.view.recycler.DzRecyclerView
import com.dz.platform.common.base.ui.component.UIConstraintComponent

/**
 * @Description 搜索为空的模块
 */
class SearchEmptyBigFallItem @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, @AttrRes defStyleAttr: Int = 0
) : UIConstraintComponent<SearchEmptyBigFallItemBinding, Boolean>(context, attrs, defStyleAttr) {

    override fun initData() {
    }

    override fun initListener() {
        registerClickAction(mViewBinding.tvBtnTheatre) {
            // The main route is given the theatre tab before start() launches it.
            MainMR.get().main().apply {
                this.selectedTab = "theatre"
                start()
            }
        }
    }

    /**
     * Falls back to false when the lifecycle owner is null or does not implement SkinThemeSupport.
     */
    override fun supportSkinTheme() = (lifeCycleOwner as? SkinThemeSupport)?.supportSkinTheme()
        ?: false

    override fun onCreateRecyclerViewItem(
        recyclerView: DzRecyclerView,
        root: View
    ): RecyclerView.LayoutParams? {
        return StaggeredGridLayoutManager.LayoutParams(
            StaggeredGridLayoutManager.LayoutParams.MATCH_PARENT,
            StaggeredGridLayoutManager.LayoutParams.WRAP_CONTENT
        ).apply {
            // Spanning all columns keeps this item from being squeezed into a single grid column.
            isFullSpan = true
        }
    }

    override fun bindData(data: Boolean?) {
        super.bindData(data)
        mData = data
        // Only true shows the theatre layout. False and null both show the novel layout and hide
        // the theatre one.
        mViewBinding.llEmptyNovel.isGone = mData == true
        mViewBinding.llEmptyTheatre.isVisible = mData == true

    }

    override fun initView() {
    }
}
