package com.dz.business.base.ui.component

import android.content.Context
import android.view.View
import com.dz.foundation.ui.view.recycler.DzRecyclerViewItem

/** A list's spacer cell: [SpaceData.height] px high, filled with [SpaceData.color] (-1: none). */
class SpaceComp(context: Context) : View(context), DzRecyclerViewItem<SpaceComp.SpaceData> {
    class SpaceData(val height: Int, val color: Int)

    override fun onBindRecyclerViewItem(model: SpaceData?, position: Int) {
        model ?: return
        layoutParams = layoutParams?.apply { height = model.height }
        if (model.color != -1) setBackgroundColor(model.color) else background = null
    }
}
