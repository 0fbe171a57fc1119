package com.dz.platform.common.ui.font

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A holder of a FontModeAwareAdapter: the text size mode it was last bound under. */
open class FontModeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var boundFontMode: Int = -1
        internal set
}
