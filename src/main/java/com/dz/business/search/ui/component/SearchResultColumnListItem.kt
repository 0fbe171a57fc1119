package com.dz.business.search.ui.component

import android.content.Context
import android.util.AttributeSet
import com.dz.business.base.search.data.BookSearchVo
import com.dz.business.search.R
import com.dz.business.search.databinding.SearchResultListColumnItemBinding
import com.dz.foundation.base.utils.ViewUtilsAlias
import com.dz.foundation.imageloader.loadImage
import com.dz.foundation.ui.view.custom.ActionListener
import com.dz.foundation.ui.view.custom.ActionListenerOwner
import com.dz.platform.common.base.ui.component.UIConstraintComponent

/** A drama of the results as a half-width card (list style, column results): cover and name. */
class SearchResultColumnListItem @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : UIConstraintComponent<SearchResultListColumnItemBinding, BookSearchVo>(context, attrs, defStyleAttr),
    ActionListenerOwner<SearchResultColumnListItem.ColumnItemActionListener> {

    override var mActionListener: ColumnItemActionListener? = null

    override fun initView() {}

    override fun initData() {}

    override fun initListener() {
        registerClickAction(mViewBinding.clRoot) { mActionListener?.onClick(mData) }
    }

    override fun onBindRecyclerViewItem(model: BookSearchVo?, position: Int) {
        super.onBindRecyclerViewItem(model, position)
        mViewBinding.ivBook.loadImage(model?.coverWap, 6, R.drawable.bbase_ic_cover_default, R.drawable.bbase_ic_cover_default)
        mViewBinding.tvTitle.text = ViewUtilsAlias.highlight(model?.bookName, model?.keyword, getColor(R.color.common_FFE1442E))
    }

    override fun onExpose(isExpose: Boolean) {
        if (isExpose) mActionListener?.onExpose(mData)
    }

    interface ColumnItemActionListener : ActionListener {
        fun onClick(vo: BookSearchVo?)

        fun onExpose(vo: BookSearchVo?)

        fun onShowToast(toastMsg: String?)
    }
}
