package com.dz.business.watching.vm

import androidx.fragment.app.Fragment
import com.dz.business.base.data.bean.NavigationConf
import com.dz.business.base.vm.PageVM
import com.dz.business.watching.ui.page.tabs.FollowTabFragment
import com.dz.business.watching.ui.page.tabs.HistoryTabFragment
import com.dz.foundation.router.RouteIntent

/**
 * 追剧页：两个 Tab（我的在追、浏览记录）、它们的页面和当前选中的 Tab。
 */
class WatchingTabVM : PageVM<RouteIntent>() {

    private val tabList = mutableListOf<NavigationConf>()
    private val fragmentList = mutableListOf<Fragment>()
    private var currentIndex = 0

    /** Builds the tabs once; the tab bar and the pager read them as soon as the view is made. */
    fun initTabs() {
        if (tabList.isNotEmpty()) return
        tabList.add(NavigationConf("我的在追", TAB_FOLLOW))
        fragmentList.add(FollowTabFragment())
        tabList.add(NavigationConf("浏览记录", TAB_HISTORY))
        fragmentList.add(HistoryTabFragment())
    }

    fun getTabList(): List<NavigationConf> {
        initTabs()
        return tabList
    }

    fun getFragmentList(): MutableList<Fragment> {
        initTabs()
        return fragmentList
    }

    fun getFragment(index: Int): Fragment? = getFragmentList().getOrNull(index)

    fun getCurrentIndex(): Int = currentIndex

    fun setCurrentIndex(index: Int) {
        currentIndex = index
    }

    companion object {
        const val TAB_FOLLOW = "follow"
        const val TAB_HISTORY = "history"
    }
}
