package com.dz.business.theatre.refactor.component.dramasCardComp

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dz.business.theatre.databinding.TheatreCompDramaListCardBinding
import com.dz.business.theatre.refactor.network.bean.ColumnDataItem
import com.dz.foundation.ui.view.recycler.DzRecyclerView
import com.dz.foundation.ui.view.recycler.RecyclerCell2
import com.dz.platform.common.base.ui.component.UIConstraintComponent

/**
 * A channel column of drama cards in one row that scrolls sideways: each book a DramaCardComp, the
 * cards kept apart by DramaEmptyWidthComp spacers.
 */
class DramaListCardComp @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : UIConstraintComponent<TheatreCompDramaListCardBinding, ColumnDataItem>(context, attrs, defStyleAttr) {

    override fun initView() {}

    override fun initListener() {}

    override fun initData() {}

    override fun getNestRecyclerView(itemView: android.view.View): DzRecyclerView = mViewBinding.rv

    override fun bindData(data: ColumnDataItem?) {
        super.bindData(data)
        val list = mViewBinding.rv
        if ((list.layoutManager as? LinearLayoutManager)?.orientation != RecyclerView.HORIZONTAL) list.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        list.removeAllCells()
        list.addCells(data?.videoData.orEmpty().flatMapIndexed { index, book ->
            listOfNotNull(
                if (index > 0) RecyclerCell2<Int>().apply { setViewClass(DramaEmptyWidthComp::class.java) } else null,
                RecyclerCell2<Any>().apply {
                    setViewClass(DramaCardComp::class.java)
                    setViewData(book)
                })
        })
    }
}
