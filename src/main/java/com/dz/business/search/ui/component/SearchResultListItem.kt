package com.dz.business.search.ui.component

import android.content.Context
import android.util.AttributeSet
import com.dz.business.base.search.data.BookSearchVo
import com.dz.business.search.R
import com.dz.business.search.databinding.SearchResultListItemBinding
import com.dz.foundation.base.utils.ViewUtilsAlias
import com.dz.foundation.imageloader.loadImage
import com.dz.foundation.ui.view.custom.ActionListener
import com.dz.foundation.ui.view.custom.ActionListenerOwner
import com.dz.platform.common.base.ui.component.UIConstraintComponent

/** A drama of the results as a full-width row (list style): cover, name (the word highlighted), tags. */
class SearchResultListItem @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : UIConstraintComponent<SearchResultListItemBinding, BookSearchVo>(context, attrs, defStyleAttr),
    ActionListenerOwner<SearchResultListItem.ListItemActionListener> {

    override var mActionListener: ListItemActionListener? = null

    override fun initView() {}

    override fun initData() {}

    override fun initListener() {
        registerClickAction(mViewBinding.clRoot) { mActionListener?.onClick(mData) }
    }

    override fun onBindRecyclerViewItem(model: BookSearchVo?, position: Int) {
        super.onBindRecyclerViewItem(model, position)
        mViewBinding.ivBook.loadImage(model?.coverWap, 6, R.drawable.bbase_ic_cover_default, R.drawable.bbase_ic_cover_default)
        mViewBinding.tvTitle.text = ViewUtilsAlias.highlight(model?.bookName, model?.keyword, getColor(R.color.common_FFE1442E))
        mViewBinding.tvTags.text = model?.bookTags?.take(3)?.joinToString(" · ") ?: model?.tags
    }

    override fun onExpose(isExpose: Boolean) {
        if (isExpose) mActionListener?.onExpose(mData)
    }

    interface ListItemActionListener : ActionListener {
        fun onClick(vo: BookSearchVo?)

        fun onExpose(vo: BookSearchVo?)

        fun onShowToast(toastMsg: String?)
    }
}
