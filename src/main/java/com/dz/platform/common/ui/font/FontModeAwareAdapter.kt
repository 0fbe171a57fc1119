package com.dz.platform.common.ui.font

import androidx.recyclerview.widget.RecyclerView
import com.dz.platform.common.event.CommonME

/**
 * An adapter whose items follow the text size mode: attached to a list, it binds every item again
 * when the mode changes; each bind notes the mode on the holder.
 */
abstract class FontModeAwareAdapter<VH : FontModeViewHolder> : RecyclerView.Adapter<VH>() {
    private val observer = androidx.lifecycle.Observer<Int> { notifyDataSetChanged() }

    abstract fun onBindHolder(holder: VH, position: Int)

    final override fun onBindViewHolder(holder: VH, position: Int) {
        holder.boundFontMode = FontStyleManager.getUiStyleMode()
        onBindHolder(holder, position)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        CommonME.instance.uiStyleModeChanged().observeForever(observer)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        CommonME.instance.uiStyleModeChanged().removeObserver(observer)
        super.onDetachedFromRecyclerView(recyclerView)
    }
}
