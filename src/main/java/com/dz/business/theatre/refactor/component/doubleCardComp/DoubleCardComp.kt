package com.dz.business.theatre.refactor.component.doubleCardComp

import android.content.Context
import android.util.AttributeSet
import com.dz.business.theatre.databinding.TheatreCompDoubleCardBinding
import com.dz.business.theatre.refactor.component.autoPlay.CardColumnComp
import com.dz.foundation.ui.view.recycler.DzRecyclerView
import com.dz.business.theatre.refactor.component.doubleCardComp.bookItem.DoubleCardBookItemComp

/** A channel column of card books, 2 a row. */
class DoubleCardComp @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : CardColumnComp<TheatreCompDoubleCardBinding>(context, attrs, defStyleAttr) {

    override fun getList(): DzRecyclerView = mViewBinding.rv

    override fun spanCount(): Int = 2

    override fun itemClass() = DoubleCardBookItemComp::class.java
}
