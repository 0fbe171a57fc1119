package com.dz.business.theatre.refactor.component.threeCardComp

import android.content.Context
import android.util.AttributeSet
import com.dz.business.theatre.databinding.TheatreCompThreeCardBinding
import com.dz.business.theatre.refactor.component.autoPlay.CardColumnComp
import com.dz.foundation.ui.view.recycler.DzRecyclerView
import com.dz.business.theatre.refactor.component.threeCardComp.ThreeCardBookItemComp

/** A channel column of card books, 3 a row. */
class ThreeCardComp @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : CardColumnComp<TheatreCompThreeCardBinding>(context, attrs, defStyleAttr) {

    override fun getList(): DzRecyclerView = mViewBinding.rv

    override fun spanCount(): Int = 3

    override fun itemClass() = ThreeCardBookItemComp::class.java
}
