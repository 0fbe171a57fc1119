package com.dz.foundation.ui.view.recycler

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A view shown by a DzRecyclerView cell: told once when it is made and on each bind.
 */
interface DzRecyclerViewItem<T> {
    fun onCreateRecyclerViewItem(parent: DzRecyclerView, itemView: View): RecyclerView.LayoutParams? = null

    fun onBindRecyclerViewItem(model: T?, position: Int)
}
