package com.dz.foundation.ui.view.recycler

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dz.foundation.ui.view.custom.ActionListener
import com.dz.foundation.ui.view.custom.ActionListenerOwner
import com.dz.foundation.ui.view.recycler.decoration.GridSpacingItemDecoration
import com.dz.foundation.ui.view.recycler.decoration.StaggeredGridItemDecoration

/**
 * A RecyclerView over a list of cells: each cell names the view class that shows it (made with
 * its (Context) constructor) and the data bound to it. In a grid, a cell spans getSpanSize()
 * columns. Without a layout manager it lays out as a vertical list.
 */
open class DzRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : RecyclerView(context, attrs, defStyle) {

    private val cells = mutableListOf<RecyclerCell<*>>()
    private val cellAdapter = CellAdapter()

    init {
        // A layout manager named in the layout file (app:layoutManager) stays.
        if (layoutManager == null) layoutManager = LinearLayoutManager(context)
        adapter = cellAdapter
    }

    /** Spacing between the cells of a grid: the list's one grid spacing, replacing any before. */
    fun setGridSpacingInternal(horizontalSpacing: Int, verticalSpacing: Int, includeEdge: Boolean) {
        for (i in itemDecorationCount - 1 downTo 0) removeItemDecorationAt(i)
        addItemDecoration(
            GridSpacingItemDecoration.Builder().setHorizontalSpacing(horizontalSpacing)
                .setVerticalSpacing(verticalSpacing).setIncludeEdge(includeEdge).build()
        )
    }

    /** Spacing between the cells of a staggered grid, replacing any before. */
    fun replaceStaggeredGridSpacing(horizontalSpacing: Int, verticalSpacing: Int, includeEdge: Boolean, fullSpanCheck: Boolean) {
        for (i in itemDecorationCount - 1 downTo 0) removeItemDecorationAt(i)
        addItemDecoration(StaggeredGridItemDecoration(includeEdge, verticalSpacing, horizontalSpacing, fullSpanCheck))
    }

    override fun setLayoutManager(layout: LayoutManager?) {
        if (layout is GridLayoutManager) {
            layout.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int =
                    cells.getOrNull(position)?.spanSize?.coerceIn(1, layout.spanCount) ?: 1
            }
        }
        super.setLayoutManager(layout)
    }

    val allCells: List<RecyclerCell<*>> get() = cells.toList()

    fun getCell(index: Int): RecyclerCell<*>? = cells.getOrNull(index)

    fun getCellCount(): Int = cells.size

    fun addCell(cell: RecyclerCell<*>) {
        cells.add(cell)
        cellAdapter.notifyItemInserted(cells.size - 1)
    }

    fun addCells(list: List<RecyclerCell<*>>?) {
        if (list.isNullOrEmpty()) return
        val start = cells.size
        cells.addAll(list)
        cellAdapter.notifyItemRangeInserted(start, list.size)
    }

    fun removeCell(cell: RecyclerCell<*>?) {
        val index = cells.indexOf(cell)
        if (index < 0) return
        cells.removeAt(index)
        cellAdapter.notifyItemRemoved(index)
    }

    fun removeAllCells() {
        cells.clear()
        cellAdapter.notifyDataSetChanged()
    }

    @Suppress("UNCHECKED_CAST")
    fun updateCell(cell: RecyclerCell<*>?, data: Any? = cell?.data) {
        val index = cells.indexOf(cell)
        if (index < 0) return
        (cell as RecyclerCell<Any?>).setData(data)
        cellAdapter.notifyItemChanged(index)
    }

    fun notifyDataSetChanged() = cellAdapter.notifyDataSetChanged()

    private class Holder(view: View) : ViewHolder(view)

    private inner class CellAdapter : Adapter<ViewHolder>() {
        private val viewTypes = mutableListOf<Class<*>>()

        override fun getItemCount(): Int = cells.size

        override fun getItemViewType(position: Int): Int {
            val viewClass = cells[position].viewClass ?: View::class.java
            val index = viewTypes.indexOf(viewClass)
            if (index >= 0) return index
            viewTypes.add(viewClass)
            return viewTypes.size - 1
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = viewTypes[viewType].getConstructor(Context::class.java).newInstance(parent.context) as View
            val params = (view as? DzRecyclerViewItem<*>)?.onCreateRecyclerViewItem(this@DzRecyclerView, view)
            view.layoutParams = params ?: LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            return Holder(view)
        }

        @Suppress("UNCHECKED_CAST")
        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val cell = cells[position]
            val view = holder.itemView
            (view as? ActionListenerOwner<ActionListener>)?.setActionListener(cell.actionListener as? ActionListener)
            (view as? DzRecyclerViewItem<Any?>)?.onBindRecyclerViewItem(cell.data, position)
        }
    }
}
