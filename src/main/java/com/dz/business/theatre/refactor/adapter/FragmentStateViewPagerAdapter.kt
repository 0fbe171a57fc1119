/*
 * Serves a fixed, caller-built fragment list to a ViewPager2: the page count is the list size, and
 * each position returns the prebuilt fragment at that index.
 */
package com.dz.business.theatre.refactor.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class FragmentStateViewPagerAdapter(activity: FragmentActivity, val fragmentList: List<Fragment>) :
    FragmentStateAdapter(activity) {
    override fun getItemCount(): Int {
        return fragmentList.size
    }
    override fun createFragment(position: Int): Fragment {
        return fragmentList[position]
    }
}
