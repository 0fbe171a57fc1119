package com.dz.business.search.ui.component

import android.content.Context
import android.util.AttributeSet
import com.dz.business.base.search.data.BookSearchVo
import com.dz.business.search.R
import com.dz.business.search.databinding.SearchResultRecItemCompBinding
import com.dz.foundation.base.utils.ViewUtilsAlias
import com.dz.foundation.imageloader.loadImage
import com.dz.foundation.ui.view.custom.ActionListener
import com.dz.foundation.ui.view.custom.ActionListenerOwner
import com.dz.foundation.ui.view.recycler.RecyclerCell2
import com.dz.platform.common.base.ui.component.UIConstraintComponent

/** A book card of a result block (related recommendations, guess-you-like): cover and name. */
class SearchResultRecItemComp @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : UIConstraintComponent<SearchResultRecItemCompBinding, BookSearchVo>(context, attrs, defStyleAttr),
    ActionListenerOwner<SearchResultRecItemComp.BookActionListener> {

    override var mActionListener: BookActionListener? = null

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

    interface BookActionListener : ActionListener {
        fun onClick(item: BookSearchVo?)

        fun onExpose(item: BookSearchVo?)
    }

    companion object {
        /** The cards of [books], each telling [listener] of its taps and showings. */
        fun cells(books: List<BookSearchVo>?, listener: BookActionListener): List<RecyclerCell2<BookSearchVo>> =
            books.orEmpty().map { book ->
                RecyclerCell2<BookSearchVo>().apply {
                    setViewClass(SearchResultRecItemComp::class.java)
                    setData(book)
                    setActionListener(listener)
                }
            }
    }
}
