package com.dz.business.search.ui.component

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.dz.business.base.search.data.PerformerVo
import com.dz.business.search.R
import com.dz.business.search.databinding.SearchResultPerformerItemBinding
import com.dz.foundation.imageloader.loadImage
import com.dz.foundation.ui.view.custom.ActionListener
import com.dz.foundation.ui.view.custom.ActionListenerOwner
import com.dz.foundation.ui.view.recycler.DzRecyclerView
import com.dz.platform.common.base.ui.component.UIConstraintComponent

/** The performer the word named, on top of the results (staggered-grid style: spans both columns): avatar and name. */
class SearchPerformerFallComp @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : UIConstraintComponent<SearchResultPerformerItemBinding, PerformerVo>(context, attrs, defStyleAttr),
    ActionListenerOwner<SearchPerformerFallComp.PerformerFallCompActionListener> {

    override var mActionListener: PerformerFallCompActionListener? = null

    override fun initView() {}

    override fun initData() {}

    override fun initListener() {
        registerClickAction(mViewBinding.clRoot) { mActionListener?.onClick(mData) }
    }

    override fun onBindRecyclerViewItem(model: PerformerVo?, position: Int) {
        super.onBindRecyclerViewItem(model, position)
        mViewBinding.ivAvatar.loadImage(model?.avatar, 24, R.drawable.bbase_ic_cover_default, R.drawable.bbase_ic_cover_default)
        mViewBinding.tvName.text = model?.performerName
    }

    override fun onCreateRecyclerViewItem(recyclerView: DzRecyclerView, root: View): RecyclerView.LayoutParams =
        StaggeredGridLayoutManager.LayoutParams(
            StaggeredGridLayoutManager.LayoutParams.MATCH_PARENT, StaggeredGridLayoutManager.LayoutParams.WRAP_CONTENT
        ).apply { isFullSpan = true }

    override fun onExpose(isExpose: Boolean) {
        if (isExpose) mActionListener?.onExpose(mData)
    }

    interface PerformerFallCompActionListener : ActionListener {
        fun onClick(performerVo: PerformerVo?)

        fun onExpose(performerVo: PerformerVo?)
    }
}
