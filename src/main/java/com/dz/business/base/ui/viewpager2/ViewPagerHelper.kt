package com.dz.business.base.ui.viewpager2

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

/** The pages of a ViewPager2 as its inner RecyclerView holds them. */
object ViewPagerHelper {

    fun getRecyclerView(vp: ViewPager2): RecyclerView? = vp.getChildAt(0) as? RecyclerView

    /** The holder of the page at [position], or null when that page is not laid out. */
    fun getViewHolder(vp: ViewPager2, position: Int): RecyclerView.ViewHolder? =
        getRecyclerView(vp)?.findViewHolderForAdapterPosition(position)

    /** The holder of the page that [view] belongs to (the page's root or a view inside it). */
    fun findHolderByView(vp: ViewPager2, view: View): RecyclerView.ViewHolder? =
        getRecyclerView(vp)?.findContainingViewHolder(view)
}
