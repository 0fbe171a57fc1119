package com.dz.business.theatre.refactor.component.autoPlay

import android.content.Context
import android.util.AttributeSet
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.GridLayoutManager
import com.dz.business.base.theatre.data.BookInfoVo
import com.dz.business.theatre.refactor.network.bean.ColumnDataItem
import com.dz.foundation.ui.view.recycler.DzRecyclerView
import com.dz.foundation.ui.view.recycler.RecyclerCell2
import com.dz.platform.common.base.ui.component.UIConstraintComponent

/**
 * A channel column of card books (its videoData) in rows of [spanCount()], each book a [itemClass()] cell:
 * the card comps the theatre's list shows for styleType 1/2/3, whose books play their cover videos.
 */
abstract class CardColumnComp<VB : ViewDataBinding> @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : UIConstraintComponent<VB, ColumnDataItem>(context, attrs, defStyleAttr) {

    abstract fun getList(): DzRecyclerView

    abstract fun spanCount(): Int

    abstract fun itemClass(): Class<out AbsUICardBookItemComp<*, BookInfoVo>>

    override fun initView() {}

    override fun initListener() {}

    override fun initData() {}

    override fun bindData(data: ColumnDataItem?) {
        super.bindData(data)
        val list = getList()
        if (list.layoutManager !is GridLayoutManager) list.layoutManager = GridLayoutManager(context, spanCount())
        list.removeAllCells()
        list.addCells(data?.videoData.orEmpty().map { book ->
            RecyclerCell2<BookInfoVo>().apply {
                setViewClass(itemClass())
                setViewData(book)
            }
        })
    }
}
