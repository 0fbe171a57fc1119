/*
 * Feeds bottom-bar tabs into a ViewPager2, where each TabItemBean carries a prebuilt fragment.
 * Each bean's hashCode serves as the item ID that FragmentStateAdapter uses, through getItemId and
 * containsItem, to match retained fragments to items. Tabs change either all at once through
 * updateTabs or one slot at a time through replaceFragment, and both then call
 * notifyDataSetChanged.
 */
package com.dz.business.main.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.dz.foundation.ui.view.navigation.BottomBarLayout.TabItemBean

class FragmentViewPagerAdapter(
    fragmentActivity: FragmentActivity,
    fragments: MutableList<TabItemBean>
) : FragmentStateAdapter(fragmentActivity) {

    // Fragment tabs列表
    var tabs: MutableList<TabItemBean> = ArrayList()

    /**
     * 是否存在fragment实例
     */
    override fun containsItem(itemId: Long): Boolean {
        if (tabs.isNotEmpty()) {
            for (tabItemBean in tabs) {
                if (tabItemBean.hashCode().toLong() == itemId) {
                    return true
                }
            }
        }
        return false
    }

    override fun createFragment(position: Int): Fragment {
        // Returns the fragment already stored in the bean instead of building a new one.
        return tabs[position].tab_fragment
    }

    fun replaceFragment(position: Int, newFragment: Fragment) {
        if (position >= 0 && position < tabs.size) {
            val oldTab = tabs[position]
            // A new bean that copies every display field from the old one, so only the fragment
            // changes and this slot's ID becomes the new bean's hashCode.
            val newTab =
                TabItemBean().apply {
                    tab_fragment = newFragment
                    tabText = oldTab.tabText
                    tabId = oldTab.tabId
                    tabStyle = oldTab.tabStyle
                    tabName = oldTab.tabName
                    icon_res_selected = oldTab.icon_res_selected
                    icon_res_unselected = oldTab.icon_res_unselected
                    text_color_selected = oldTab.text_color_selected
                    text_color_selected_night = oldTab.text_color_selected_night
                    text_color_unselected = oldTab.text_color_unselected
                    tab_bg_color = oldTab.tab_bg_color
                    hide = oldTab.hide
                }

            tabs[position] = newTab
            notifyDataSetChanged()
        }
    }

    override fun getItemId(position: Int): Long {
        // Out-of-range positions get ID 0 instead of throwing.
        if (tabs.size == 0 || tabs.size <= position) return 0
        return tabs[position].hashCode().toLong()
    }

    override fun getItemCount(): Int {
        return tabs.size
    }

    fun updateTabs(data: MutableList<TabItemBean>) {
        tabs.clear()
        tabs.addAll(data)
        notifyDataSetChanged()
    }

    /**
     * Must stay below the tabs declaration: Kotlin runs initializers in textual order, so tabs
     * would still be uninitialized here otherwise.
     */
    init {
        // Fragment集合
        this.tabs.addAll(fragments)
    }
}
