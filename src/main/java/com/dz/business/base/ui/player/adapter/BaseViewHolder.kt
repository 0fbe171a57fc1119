package com.dz.business.base.ui.player.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A player list's item holder: the item [mData] it shows, bound with the page's view model [VM]. */
abstract class BaseViewHolder<T, VM>(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var mData: T? = null

    /** Shows [data] (the item at [position]); a subclass binds its views after calling this. */
    open fun bindData(data: T, vm: VM, position: Int) {
        mData = data
    }
}
