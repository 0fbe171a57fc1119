package com.dz.business.search.ui.component

import android.content.Context
import android.util.AttributeSet
import com.dz.business.base.search.data.ShortVideoVo
import com.dz.business.search.R
import com.dz.business.search.databinding.SearchResultShortVideoListItemBinding
import com.dz.foundation.imageloader.loadImage
import com.dz.foundation.ui.view.custom.ActionListener
import com.dz.foundation.ui.view.custom.ActionListenerOwner
import com.dz.platform.common.base.ui.component.UIConstraintComponent

/** A short video put among the results: cover and title. */
class SearchResultShortVideoItem @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : UIConstraintComponent<SearchResultShortVideoListItemBinding, ShortVideoVo>(context, attrs, defStyleAttr),
    ActionListenerOwner<SearchResultShortVideoItem.ShortVideoActionListener> {

    override var mActionListener: ShortVideoActionListener? = null

    override fun initView() {}

    override fun initData() {}

    override fun initListener() {
        registerClickAction(mViewBinding.clRoot) { mActionListener?.onClick(mData) }
    }

    override fun onBindRecyclerViewItem(model: ShortVideoVo?, position: Int) {
        super.onBindRecyclerViewItem(model, position)
        mViewBinding.ivCover.loadImage(model?.coverWap, 6, R.drawable.bbase_ic_cover_default, R.drawable.bbase_ic_cover_default)
        mViewBinding.tvTitle.text = model?.title
    }

    override fun onExpose(isExpose: Boolean) {
        if (isExpose) mActionListener?.onExpose(mData)
    }

    interface ShortVideoActionListener : ActionListener {
        fun onClick(shortVideoVo: ShortVideoVo?)

        fun onExpose(shortVideoVo: ShortVideoVo?)
    }
}
