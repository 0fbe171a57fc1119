package com.dz.platform.common.ui.font

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.dz.platform.common.event.CommonME

/**
 * Redraws a list when the text size mode changes, for as long as its owner lives: the items are
 * bound again and read the new mode.
 */
object FontScaleBinder {
    @JvmStatic
    fun bind(recyclerView: RecyclerView, owner: LifecycleOwner) {
        CommonME.instance.uiStyleModeChanged().observe(owner) {
            recyclerView.adapter?.notifyDataSetChanged()
        }
    }
}

fun RecyclerView.bind(owner: LifecycleOwner) = FontScaleBinder.bind(this, owner)

fun RecyclerView.bindFontScale(owner: LifecycleOwner) = FontScaleBinder.bind(this, owner)

fun RecyclerView.fontlText(owner: LifecycleOwner) = FontScaleBinder.bind(this, owner)
