package com.dz.business.theatre.refactor.component.singleCardComp

import android.content.Context
import android.util.AttributeSet
import com.dz.business.theatre.databinding.TheatreCompSingleCardBinding
import com.dz.business.theatre.refactor.component.autoPlay.CardColumnComp
import com.dz.foundation.ui.view.recycler.DzRecyclerView
import com.dz.business.theatre.refactor.component.singleCardComp.bookItem.SingleCardBookItemComp

/** A channel column of card books, 1 a row. */
class SingleCardComp @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : CardColumnComp<TheatreCompSingleCardBinding>(context, attrs, defStyleAttr) {

    override fun getList(): DzRecyclerView = mViewBinding.rv

    override fun spanCount(): Int = 1

    override fun itemClass() = SingleCardBookItemComp::class.java
}
