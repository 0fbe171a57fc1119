/*
 * Builds the bottom-bar tabs of the teen-mode page once and reuses them. tabBeans creates a
 * TabItemBean for each tag whose fragment TheatreViewService or TeenModeService can supply and
 * caches the result in tabItemList. tabFragments and selectedTabIndex both read through tabBeans,
 * so whichever is read first triggers the build.
 */
package com.dz.business.teen.vm

import android.text.TextUtils
import androidx.annotation.DrawableRes
import androidx.fragment.app.Fragment
import com.dz.business.base.teen.TeenModeService
import com.dz.business.base.teen.intent.TeenIntent
import com.dz.business.base.theatre.TheatreViewService
import com.dz.business.base.vm.PageVM
import com.dz.business.teen.R
import com.dz.foundation.ui.view.navigation.BottomBarLayout

/**
 * 青少年模式页面 ViewModel（Tab 与页面能力）
 */
class TeenModeActivityVM : PageVM<TeenIntent>() {

    /**
     * Filled by the first tabBeans read that finds a fragment; it is never cleared here.
     */
    private val tabItemList = ArrayList<BottomBarLayout.TabItemBean>()
    /**
     * 根据 Tab 名称创建对应的 Fragment
     */
    private fun createTabFragment(tabName: String): Fragment? {
        // A null from a missing service or an unknown tag makes tabBeans skip that tab.
        return when {
            TextUtils.equals(tabName, "theatre") -> TheatreViewService.instance?.secondaryFragment
            TextUtils.equals(tabName, "personal") -> TeenModeService.instance?.teenFragment
            else -> null
        }
    }

    val tabFragments: MutableList<Fragment>
        /**
         * 获取所有 Tab 的 Fragment 列表。
         */
        get() {
            // Order follows tabBeans, so indexes match the bottom bar.
            val fragments = mutableListOf<Fragment>()
            tabBeans.forEach {
                fragments.add(it.tab_fragment)
            }
            return fragments
        }

    val selectedTabIndex: Int
        /**
         * 根据 intent 中的 selectTab 计算选中的 Tab 下标
         */

        get() {
            // Stays 0 without an intent or when no tab matches selectTab; e.g. selectTab
            // "personal" with both tabs built yields 1, but with only the personal tab built
            // yields 0.
            var defIndex = 0

            val intent = getRouteIntent()
            if (intent != null) {
                val tabName = intent.selectTab
                val tabBeans = this.tabBeans
                val tabSize = tabBeans.size
                for (i in 0 until tabSize) {
                    if (TextUtils.equals(tabBeans[i].tabName, tabName)) {
                        defIndex = i
                    }
                }
            }
            return defIndex
        }

    val tabBeans: ArrayList<BottomBarLayout.TabItemBean>
        /**
         * 构造 Tab 数据。
         */

        get() {
            // Only a non-empty cache is returned; if no fragment was found, the next read tries
            // again.
            if (tabItemList.size > 0) {
                return tabItemList
            }

            // Texts and tags are paired by index, so both arrays must keep the same length and
            // order.
            val tabNames = arrayOf(
                "剧场", "我的"
            )
            val tabTag = arrayOf(
                "theatre", "personal"
            )

            for (i in tabNames.indices) {
                val fragment = createTabFragment(tabTag[i])
                if (fragment == null) {
                    continue
                }
                val itemBean = BottomBarLayout.TabItemBean()
                itemBean.tabText = tabNames[i]
                itemBean.tabName = tabTag[i]
                itemBean.tab_fragment = fragment
                itemBean.icon_res_selected = getSelectedIconRes(tabTag[i])
                itemBean.icon_res_unselected = getNormalIconRes(tabTag[i])
                itemBean.text_color_selected = R.color.common_ten_tab_select
                itemBean.text_color_unselected = R.color.common_FF929AA1
                itemBean.tab_bg_color = R.color.common_card_FFFFFFFF
                tabItemList.add(itemBean)
            }
            return tabItemList
        }

    /**
     * Unknown or null tags fall back to the theatre icon; getNormalIconRes does the same.
     */
    @DrawableRes
    /**
     * Tab图标
     */

    fun getSelectedIconRes(tabName: String?): Int {
        return if (TextUtils.equals(tabName, "personal")) {
            R.drawable.teen_ic_personal_selected
        } else if (TextUtils.equals(tabName, "theatre")) {
            R.drawable.teen_ic_theatre_selected
        } else {
            R.drawable.teen_ic_theatre_selected
        }
    }

    @DrawableRes
    /**
     * Tab图标
     */

    fun getNormalIconRes(tabName: String?): Int {
        return if (TextUtils.equals(tabName, "personal")) {
            R.drawable.teen_ic_personal_normal
        } else if (TextUtils.equals(tabName, "theatre")) {
            R.drawable.teen_ic_theatre_normal
        } else {
            R.drawable.teen_ic_theatre_normal
        }
    }


}
