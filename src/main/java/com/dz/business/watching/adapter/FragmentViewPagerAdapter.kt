package com.dz.business.watching.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * 追剧页 Tab 页面适配器，页面按传入顺序排列。
 */
class FragmentViewPagerAdapter(
    fragment: Fragment,
    private val fragments: MutableList<Fragment>
) : FragmentStateAdapter(fragment) {

    override fun createFragment(position: Int): Fragment = fragments[position]

    override fun getItemCount(): Int = fragments.size
}
