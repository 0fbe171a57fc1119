package com.dz.business.main.repository

import androidx.fragment.app.Fragment
import com.dz.business.base.data.bean.TabBean
import com.dz.business.base.home.HomeFragmentService
import com.dz.business.base.home.HomeModule
import com.dz.business.base.main.MainService
import com.dz.business.base.main.MainState
import com.dz.business.base.main.intent.MainIntent
import com.dz.business.base.personal.PersonalStyleProvider
import com.dz.business.base.watching.WatchingFragmentService
import com.dz.business.base.web.WebService
import com.dz.business.main.ui.TheatreContainerFragment
import com.dz.foundation.base.service.ServiceRegistry
import com.dz.foundation.ui.view.navigation.BottomBarLayout.TabItemBean

/**
 * The main page's bottom tabs: the tab configuration and, for each configured tab whose module is
 * in the app, the tab item with its page. A tab whose module provides no page is left out.
 */
object MainRepository {

    fun loadTabBean(): TabBean = MainState.tabConfig

    fun loadTabItemBeans(): ArrayList<TabItemBean> {
        val tabs = ArrayList<TabItemBean>()
        loadTabBean().tabList.forEach { conf ->
            val type = conf.tabType ?: return@forEach
            val page = createPage(type) ?: return@forEach
            tabs.add(TabItemBean().apply {
                tab_fragment = page
                tabText = conf.tabName
                tabName = type
                tabId = tabIdOf(type)
                icon_res_selected = MainService.service?.getTabPosition(type) ?: 0
                icon_res_unselected = MainService.service?.getTabIndexByName(type) ?: 0
            })
        }
        // Home adds its own favorite tab only while the watching tab is not in the bottom bar.
        HomeModule.get()?.tabVisible = tabs.any { it.tabName == MainIntent.TAB_WATCHING }
        return tabs
    }

    private fun createPage(tabType: String?): Fragment? = when (tabType) {
        MainIntent.TAB_HOME -> ServiceRegistry.get(HomeFragmentService::class.java)?.getHomeFragment()
        MainIntent.TAB_THEATRE -> TheatreContainerFragment()
        MainIntent.TAB_WELFARE -> ServiceRegistry.get(WebService::class.java)?.getFragment()
        MainIntent.TAB_MALL -> ServiceRegistry.get(WebService::class.java)?.getMallFragment()
        MainIntent.TAB_PERSONAL -> ServiceRegistry.get(PersonalStyleProvider::class.java)?.getFragment()
        MainIntent.TAB_WATCHING -> ServiceRegistry.get(WatchingFragmentService::class.java)?.getWatchingFragment()
        else -> null
    }

    private fun tabIdOf(tabType: String?): Long = when (tabType) {
        MainIntent.TAB_THEATRE -> MainIntent.TAB_THEATRE_ID
        MainIntent.TAB_WELFARE -> MainIntent.TAB_WELFARE_ID
        MainIntent.TAB_PERSONAL -> MainIntent.TAB_PERSONAL_ID
        MainIntent.TAB_WATCHING -> MainIntent.TAB_WATCHING_ID
        MainIntent.TAB_MALL -> MainIntent.TAB_MALL_ID
        else -> MainIntent.TAB_HOME_ID
    }

    private fun indexOf(tabs: List<TabItemBean>, tabType: String): Int =
        tabs.indexOfFirst { it.tabName == tabType }

    fun getWatchingPosition(tabs: List<TabItemBean>): Int = indexOf(tabs, MainIntent.TAB_WATCHING)

    fun getWatchingIndex(tabs: List<TabItemBean>): Int = indexOf(tabs, MainIntent.TAB_WATCHING)

    fun getWelfareIndex(tabs: List<TabItemBean>): Int = indexOf(tabs, MainIntent.TAB_WELFARE)

    fun getPersonalIndex(tabs: List<TabItemBean>): Int = indexOf(tabs, MainIntent.TAB_PERSONAL)

    /**
     * Whether the bottom bar has the watching tab: what the follow tip asks (`MainService.isFirstOpen`, read there as
     * "the watching tab exists") to open the watching tab, else the personal one.
     */
    fun isFirstOpen(): Boolean = loadTabBean().tabList.any { it.tabType == MainIntent.TAB_WATCHING }
}
