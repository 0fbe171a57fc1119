/*
 * Serves the welfare page list to a ViewPager as saved-state fragment pages and resumes only the
 * current one. A page identical to the host's pendingFragment reports POSITION_NONE so it is
 * dropped on notifyDataSetChanged.
 */
package com.dz.business.web.ui.page

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class WelfareTabPagerAdapter(
    private val list: MutableList<Fragment>,
    private val fragment: WelfareTabFragment,
    fm: FragmentManager
) :
    FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getItem(position: Int): Fragment {
        return list[position]
    }

    override fun getCount(): Int {
        return list.size
    }

    override fun getItemPosition(`object`: Any): Int {
        // Identity check: while pendingFragment is null, every page reports unchanged.
        return if (`object` === fragment.pendingFragment) POSITION_NONE else POSITION_UNCHANGED
    }
}
