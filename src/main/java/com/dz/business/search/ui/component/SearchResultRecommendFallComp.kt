package com.dz.business.search.ui.component

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.dz.business.base.search.data.BookSearchVo
import com.dz.business.base.search.data.SearchResultBean
import com.dz.business.search.databinding.SearchResultRecommendCompBinding
import com.dz.foundation.ui.view.custom.ActionListenerOwner
import com.dz.foundation.ui.view.recycler.DzRecyclerView
import com.dz.platform.common.base.ui.component.UIConstraintComponent

/** The related-recommendation block of the results (staggered-grid style). */
class SearchResultRecommendFallComp @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : UIConstraintComponent<SearchResultRecommendCompBinding, SearchResultBean>(context, attrs, defStyleAttr),
    ActionListenerOwner<SearchResultRecommendFallComp.RecommendFallActionListener> {

    override var mActionListener: RecommendFallActionListener? = null

    override fun initView() {
        mViewBinding.tvTitle.text = "相关推荐"
    }

    override fun initData() {}

    override fun initListener() {}

    override fun onBindRecyclerViewItem(model: SearchResultBean?, position: Int) {
        super.onBindRecyclerViewItem(model, position)
        setPadding(0, model?.topPadding ?: 0, 0, 0)
        mViewBinding.rvBooks.removeAllCells()
        mViewBinding.rvBooks.addCells(SearchResultRecItemComp.cells(model?.recommendBooks, object : SearchResultRecItemComp.BookActionListener {
            override fun onClick(item: BookSearchVo?) {
                mActionListener?.onClick(item)
            }

            override fun onExpose(item: BookSearchVo?) {
                mActionListener?.onExpose(item)
            }
        }))
    }

    /** The block spans both columns of the staggered grid. */
    override fun onCreateRecyclerViewItem(recyclerView: DzRecyclerView, root: View): RecyclerView.LayoutParams =
        StaggeredGridLayoutManager.LayoutParams(
            StaggeredGridLayoutManager.LayoutParams.MATCH_PARENT, StaggeredGridLayoutManager.LayoutParams.WRAP_CONTENT
        ).apply { isFullSpan = true }

    interface RecommendFallActionListener : com.dz.foundation.ui.view.custom.ActionListener {
        fun onExpose(item: BookSearchVo?)

        fun onClick(item: BookSearchVo?)
    }
}
