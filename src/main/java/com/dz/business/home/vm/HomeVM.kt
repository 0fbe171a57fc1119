package com.dz.business.home.vm

import android.os.Bundle
import com.dz.business.base.data.AppSettings
import com.dz.business.base.home.HomeEvents
import com.dz.business.base.home.HomeModule
import com.dz.business.base.home.data.HomeTabBean
import com.dz.business.base.main.MainService
import com.dz.business.base.network.VideoStreamingDataReportRequest6148.VideoStreamingDataReportParams6148
import com.dz.business.base.ui.BaseLazyFragment
import com.dz.business.base.utils.CommInfoUtil
import com.dz.business.base.utils.OaidUtil
import com.dz.business.base.vm.PageVM
import com.dz.business.base.vm.event.VmEvent2
import com.dz.business.base.vm.event.EventCallbackBinder
import com.dz.business.bcommon.network.BCommonNetWork
import com.dz.business.home.R
import com.dz.business.home.data.HomeTabConfig
import com.dz.business.home.ui.page.DramaListFragment
import com.dz.business.home.ui.page.FavoriteFragment
import com.dz.business.home.ui.page.NewRecommendFragment
import com.dz.business.home.ui.page.ShortVideoFragment
import com.dz.business.home.ui.page.VideoStreamingFragment
import com.dz.business.home.utils.ShortVideoConfigUtil
import com.dz.business.track.base.addParam
import com.dz.business.track.events.DzTrackEvents
import com.dz.foundation.base.module.AppModule
import com.dz.foundation.base.utils.LogUtil
import com.dz.foundation.network.data
import com.dz.foundation.network.error
import com.dz.foundation.network.prepare
import com.dz.foundation.router.RouteIntent
import com.dz.platform.ad.AdManager
import com.dz.platform.ad.data.AdUserInfoBean
import java.util.UUID
import kotlin.ranges.coerceAtLeast
import kotlin.ranges.coerceIn

/**
 * 内容频道的页面vm
 * @property tabs 内容频道列表
 * @property currentTabIndex 当前选中的tab索引，默认为1
 * @constructor Create vm
 */
class HomeVM : PageVM<RouteIntent>(), EventCallbackBinder<VmEvent2> {

    /**
     * Position of the selected tab; updateCurrentTab overwrites it, and indexOfTab returns it when
     * a tag is not found.
     */
    private var currentTabIndex = 1

    /**
     * Titles kept in the same order as tabs and rebuilt by updateTabNames; needDramaTab reads it,
     * so it is stale until updateTabNames runs again.
     */
    private var tabNames: MutableList<String> = mutableListOf()

    /**
     * Ordered tab list. The ids used here are 10000 favorite, 20000 dramaList, 30000 recommend,
     * 50000 scPlayList and 60000 liveStreaming; lookups go by id, while removals filter by tag.
     */
    private val tabs = mutableListOf<HomeTabBean>()

    private var tabVisible: Boolean = true

    /**
     * One-shot guards: once true, trackTitleOnce and reportStreamingShowExposure do nothing until
     * the matching setter resets the flag to false.
     */
    private var titleTracked = false
    private var showReported: Boolean = false
    /**
     * Ranks seen on the previous updateShortVideoTab and updateLiveTab calls, with -1 meaning
     * none; comparing them to the current config decides whether a tab is pulled out and
     * reinserted.
     */
    private var lastTabRank = -1
    private var lastLiveRank = -1
    /**
     * Created with type 1 and an empty event list when updateLiveTab inserts the live tab; reset
     * to null when the live tab is disabled or has no rank.
     */
    private var reportParams: VideoStreamingDataReportParams6148? = null
    fun hasLiveTab(): Boolean {
        return indexOfTabId(60000L) > -1
    }

    fun getTabVisible(): Boolean {
        return tabVisible
    }

    /**
     * With auto-play on, the result is true when the configured drama tab name is missing from
     * tabNames; otherwise it is true when more than two titles exist.
     */
    fun needDramaTab(): Boolean {
        return if (AppSettings.getAutoPlayNext()) {
            tabNames.contains(AppSettings.getTabNameSetting()).not()
        } else {
            tabNames.size > 2
        }
    }

    /**
     * Returns false whenever the live tab is disabled or unranked. Otherwise a live rank that
     * differs from the last applied one returns true, and failing that the result compares the
     * last applied short-video rank with the current one (-1 when there is no valid short video).
     */
    fun isShortVideoRankChanged(): Boolean {
        val settings = AppSettings
        if (!settings.isLiveTabEnabled()) {
            return false
        }
        val liveTabRank = settings.getLiveTabRank()
        if (liveTabRank <= -1) {
            return false
        }
        if (lastLiveRank != settings.getLiveTabRank()) {
            return true
        }
        val currentTabRank = lastTabRank
        val newTabRank = ShortVideoConfigUtil.getValidVideo()?.tabRank ?: -1
        return currentTabRank != newTabRank
    }

    /**
     * Called by updateLiveTab each time it inserts the live tab, so the exposure is tracked once
     * unless setTitleTracked(false) re-arms it.
     */
    fun trackTitleOnce() {
        if (titleTracked) return
        titleTracked = true
        DzTrackEvents.get().operationExposure().addParam("OperatioTitle", "直播tab").track()
    }

    fun reportAdUserInfo() {
        val adUserInfoBean = buildAdUserInfo()
        AdManager.setUserInfo2(adUserInfoBean)
    }

    fun setCurrentTabIndex(currentTabIndex: Int) {
        this.currentTabIndex = currentTabIndex
    }

    fun setShowReported(showReported: Boolean) {
        this.showReported = showReported
    }

    fun setTitleTracked(titleTracked: Boolean) {
        this.titleTracked = titleTracked
    }

    fun setTabVisible(tabVisible: Boolean) {
        this.tabVisible = tabVisible
    }

    /**
     * Places the short-video tab. Through the callbacks it reports the configured rank, the insert
     * position, and whether a fresh insert happened, so that updateLiveTab can place the live tab
     * relative to it.
     */
    fun updateShortVideoTab(
        shortVideoTabRank: (rank: Int) -> Unit,
        finalLiveRank: (rank: Int) -> Unit,
        shouldUpdateLiveTab: (needUpdate: Boolean) -> Unit
    ) {
        val shortVideo = ShortVideoConfigUtil.getValidVideo()
        val tabNameStr: String? = shortVideo?.tabName
        val tabRank: Int = shortVideo?.tabRank ?: -1
        shortVideoTabRank(tabRank)
        var index = indexOfTabId(50000L)
        // The short-video config has no name but the tab exists, so only the scPlayList tab is
        // filtered out. A named config with rank -1 leaves the list as it is.
        if (tabNameStr.isNullOrEmpty() && index > -1) {
            val removeTabs = mutableListOf<HomeTabBean>().apply { addAll(tabs) }
            tabs.clear()
            removeTabs.forEach {
                if (it.tabTag != "scPlayList") {
                    tabs.add(it)
                }
            }
        } else if (!tabNameStr.isNullOrEmpty() && tabRank > -1) {
            // After a rank change, both the short-video tab and the live tab are removed. The live
            // tab is then missing, so updateLiveTab reinserts it even when its own rank is
            // unchanged.
            if (lastTabRank != tabRank) {
                val removeTabs = mutableListOf<HomeTabBean>().apply { addAll(tabs) }
                tabs.clear()
                removeTabs.forEach {
                    if (it.tabTag != "scPlayList" && it.tabTag != "liveStreaming") {
                        tabs.add(it)
                    }
                }
                index = indexOfTabId(50000L)
            }
            // Ranks count from the end of the list. For example, 3 tabs with rank 1 give insert
            // index 2, and rank 5 clamps to 0.
            val finalTabRank = (tabs.size - tabRank).coerceAtLeast(0)
            if (index == -1) {
                finalLiveRank(finalTabRank)
                shouldUpdateLiveTab(true)
                tabs.add(
                    finalTabRank,
                    HomeTabBean(
                        "scPlayList", 50000L,
                        ShortVideoFragment()
                    ).apply { ShortVideoFragment.setSForeground(true) }
                )
            }
        }
        // Recorded on every call, including calls that change nothing, so isShortVideoRankChanged
        // compares against the latest config.
        lastTabRank = tabRank
    }

    /**
     * Inserts, moves or removes the live tab. interceptRank, maxTabRank and notifyLive are the
     * short-video rank, its insert index and whether it was just inserted, all taken from
     * updateShortVideoTab; a caller without those passes -1, -1, false.
     */
    fun updateLiveTab(
        interceptRank: Int,
        maxTabRank: Int,
        notifyLive: Boolean,
    ) {
        var tabIndex = indexOfTabId(60000L)
        val settings = AppSettings
        if (settings.isLiveTabEnabled() && settings.getLiveTabRank() > -1) {
            // The live rank changed, so the old live tab is dropped and the block below inserts it
            // again at the new position.
            if (lastLiveRank != settings.getLiveTabRank()) {
                val removeTabs = mutableListOf<HomeTabBean>().apply { addAll(tabs) }
                tabs.clear()
                removeTabs.forEach {
                    if (it.tabTag != "liveStreaming") {
                        tabs.add(it)
                    }
                }
                tabIndex = indexOfTabId(60000L)
            }
            // Reached only when the live tab is absent. It tracks the title, prepares the
            // show-exposure params and sends them once per showReported cycle.
            if (tabIndex == -1) {
                trackTitleOnce()
                reportParams = VideoStreamingDataReportParams6148(
                    1,
                    mutableListOf()
                )
                this.reportStreamingShowExposure()
                val setting = AppSettings.takeIf { notifyLive }
                // When the short video was just inserted and shares the live rank, mode 1 places
                // live right after it, mode 2 at its index (pushing it back), and any other mode
                // counts from the end. Example: 4 tabs with the short video at index 2 give 3 for
                // mode 1 and 2 for mode 2.
                val index =
                    if (setting != null && setting.getLiveTabRank() == interceptRank) {
                        when (setting.getLiveTabMode()) {
                            1 -> {
                                (maxTabRank + 1).coerceIn(0, tabs.size)
                            }

                            2 -> {
                                maxTabRank.coerceIn(0, tabs.size)
                            }

                            else -> {
                                (tabs.size - setting.getLiveTabRank()).coerceAtLeast(0)
                            }
                        }
                    } else {
                        (tabs.size - AppSettings.getLiveTabRank()).coerceAtLeast(0)
                    }
                tabs.add(
                    index,
                    HomeTabBean(
                        "liveStreaming", 60000L,
                        VideoStreamingFragment.newInstance()
                    )
                )
            }
        } else if (settings.isLiveTabEnabled().not() && tabIndex > -1) {
            // Live tab disabled while present: it is dropped and its report params discarded.
            reportParams = null
            val removeTabs = mutableListOf<HomeTabBean>().apply { addAll(tabs) }
            tabs.clear()
            removeTabs.forEach {
                if (it.tabTag != "liveStreaming") {
                    tabs.add(it)
                }
            }
        } else {
            // Also reached when live is enabled with rank -1, or while an already placed live tab
            // keeps its rank. In both cases a tab still in the list stays there.
            reportParams = null
        }
        // Recorded after every call; isShortVideoRankChanged and the next call compare against it.
        lastLiveRank = AppSettings.getLiveTabRank()
    }

    /**
     * Adds or removes only the drama tab to match the auto-play setting. An empty list instead
     * gets a full build through initTabs, which also sets the current tab and skips the count post
     * below.
     */
    fun updateDramaTab() {
        if (tabs.isEmpty()) {
            initTabs()
            return
        }
        val indexOfDrama = indexOfTabId(20000L)
        val autoPlayNext = AppSettings.getAutoPlayNext()
        if (autoPlayNext && indexOfDrama == -1) {
            // Index 1 is valid because the list is non-empty here. Any tab at index 1 or later
            // shifts one place right.
            tabs.add(
                1,
                HomeTabBean(
                    "dramaList", 20000L,
                    DramaListFragment()
                )
            )
        } else if (!autoPlayNext && indexOfDrama > -1) {
            val removeTabs = mutableListOf<HomeTabBean>().apply { addAll(tabs) }
            tabs.clear()
            removeTabs.forEach {
                if (it.tabTag != "dramaList") {
                    tabs.add(it)
                }
            }
        }
        updateCurrentTab()
        HomeEvents.get().countEvent.post(tabs.size)
    }

    /**
     * Re-applies the short-video and live config to an existing list. The short-video tab must go
     * first because the live placement depends on its rank and index; the locals only carry the
     * callback values between the two calls.
     */
    fun refreshTabs() {
        if (tabs.isEmpty()) {
            initTabs()
        } else {
            var notifyLive = false
            var maxTabRank = -1
            var interceptRank = -1

            updateShortVideoTab(
                shortVideoTabRank = { rank ->
                    interceptRank = rank
                },
                finalLiveRank = { rank ->
                    maxTabRank = rank
                },
                shouldUpdateLiveTab = { flag ->
                    notifyLive = flag
                },
            )
            updateLiveTab(interceptRank, maxTabRank, notifyLive)
            updateCurrentTab()
            HomeEvents.get().countEvent.post(tabs.size)
        }
    }

    /**
     * Sends a type-2 streaming report with one event whose id is a random UUID without dashes (32
     * hex characters) and whose time is the current epoch milliseconds. If
     * reportVideoStreamingData returns null, the safe calls skip the request.
     */
    fun reportStreamingExposure() {
        val id = UUID.randomUUID().toString()
        val idVal = id.replace("-", "")
        val reportTime = System.currentTimeMillis()
        VideoStreamingDataReportParams6148(
            2,
            mutableListOf(
                VideoStreamingDataReportParams6148.DataReportInfo(
                    idVal,
                    1,
                    null,
                    reportTime,
                    null
                )
            )
        ).run {
            // This return exits the whole method, not just run, so no request is started for an
            // empty event list.
            if (reportEvents.isNullOrEmpty()) return
            BCommonNetWork.get().reportVideoStreamingData()?.withParams(this)
        }?.prepare { }?.data { }?.error { }?.start()
    }

    /**
     * Replaces any earlier events in reportParams with one fresh event and sends it. showReported
     * is set before the null check, so a call while reportParams is null still uses up the
     * one-shot flag without sending anything.
     */
    fun reportStreamingShowExposure() {
        if (showReported)
            return
        showReported = true
        reportParams?.let {
            it.reportEvents?.clear()
            val id = UUID.randomUUID().toString()
            val idVal = id.replace("-", "")
            val reportTime = System.currentTimeMillis()
            val dataReportInfo =
                VideoStreamingDataReportParams6148.DataReportInfo(
                    idVal,
                    1,
                    null,
                    reportTime,
                    null
                )
            it.reportEvents?.add(dataReportInfo)
        }
        reportParams?.run {
            if (reportEvents.isNullOrEmpty()) return
            BCommonNetWork.get().reportVideoStreamingData()?.withParams(this@run)
        }?.prepare { }?.data { }?.error { }?.start()
    }

    /**
     * Returns false for an index past the end. Other indexes compare the tag at that position.
     */
    fun isTabAt(index: Int, tabTag: String): Boolean {
        return if (index < tabs.size)
            tabs[index].tabTag == tabTag else false
    }

    /**
     * 构建广告用户信息
     */
    fun buildAdUserInfo(): AdUserInfoBean {
        return AdUserInfoBean().apply {
            val setting = AppSettings
            avatar_url = setting.getAvatarUrl()
            user_id = setting.getUserId()
            rel_uid = setting.getUserId()
            // The stored nickname is sent only when no guest id exists; a guest session gets the
            // localized not-logged-in label instead.
            val hasNoGuestId = setting.getGuestUserId().isNullOrEmpty()
            nickname = if (hasNoGuestId) setting.getNickName() else AppModule.getResources()
                .getString(R.string.bbase_un_login_account)
            oaid = OaidUtil.getOaid()
            channel = CommInfoUtil.getChannelCode()
            installTime = CommInfoUtil.getInstallTime()
            regTime = setting.getRegTime()
            chTime = setting.getChTime()
            nct = setting.getNct()
        }
    }

    /**
     * Returns null for an empty list, an index at or past the end, or -1 (the not-found value of
     * indexOfTabId).
     */
    fun getTabAt(index: Int): HomeTabBean? {
        if (tabs.isEmpty() || tabs.size <= index || index == -1) return null
        return tabs[index]
    }

    /**
     * Returns the live backing list, so callers see every later insert and removal.
     */
    fun getTabs(): List<HomeTabBean> {
        return tabs
    }

    fun getCurrentTabIndex(): Int {
        return currentTabIndex
    }

    fun indexOfTabId(tabId: Long): Int {
        return tabs.indexOfFirst { it.tabId == tabId }
    }

    /**
     * An unknown tag falls back to the current tab's index, never -1.
     */
    fun indexOfTab(tabTag: String): Int {
        return tabs.indexOfFirst { it.tabTag == tabTag }.takeIf { it > -1 } ?: currentTabIndex
    }

    fun getTabNames(): List<String> {
        return tabNames
    }

    /**
     * tab头部标题
     * @param position Int
     * @return String
     */
    fun getTabTitle(position: Int): String {
        // Fixed titles by tag, with unknown tags and positions past the end giving the recommend
        // title. A negative position throws on tabs[position] and is caught, so it gives the
        // recommend title too.
        return try {
            if (position < tabs.size) {
                when (tabs[position].tabTag) {
                    "favorite" -> "在追"
                    "dramaList" -> "剧单"
                    "recommend" -> "推荐"
                    "scPlayList" -> "短视频"
                    "liveStreaming" -> "直播"
                    else -> "推荐"
                }
            } else "推荐"
        } catch (e: Throwable) {
            "推荐"
        }
    }

    /**
     * Builds the initial list by appending only, so it expects tabs to be empty. Order: optional
     * favorite, optional drama and recommend at the end, then the short-video and live tabs
     * inserted by rank. It posts the count but does not select a tab; initTabs does that next.
     */
    fun loadHomeData() {
        LogUtil.info(
            "HomeDataPreload",
            HomeVM::class.java.simpleName +
                    " getHomeData，BBaseKV.homeAddShelfSwitch=${AppSettings.homeAddShelfSwitch}"
        )
        if (AppSettings.homeAddShelfSwitch) {
            val visible = HomeModule.get()?.tabVisible ?: false
            // The favorite tab is added only when the module reports tabVisible false; a missing
            // HomeModule counts as false.
            visible.takeIf { !it }?.let {
                tabs.add(
                    HomeTabBean(
                        "favorite", 10000L,
                        FavoriteFragment().apply {
                            this.arguments = Bundle().apply {
                                this.putString("title", "追剧页面")
                                this.putSerializable("data", null)
                            }
                        }
                    )
                )
            }
        }
        if (AppSettings.getAutoPlayNext()) {
            tabs.add(
                HomeTabBean(
                    "dramaList", 20000L,
                    DramaListFragment()
                )
            )
        }
        createRecommendFragment().let {
            tabs.add(
                HomeTabBean(
                    "recommend", 30000L,
                    it
                )
            )
        }

        var notifyLive = false
        var maxTabRank = -1
        var interceptRank = -1

        updateShortVideoTab(
            shortVideoTabRank = { rank ->
                interceptRank = rank
            },
            finalLiveRank = { rank ->
                maxTabRank = rank
            },
            shouldUpdateLiveTab = { flag ->
                notifyLive = flag
            },
        )
        updateLiveTab(interceptRank, maxTabRank, notifyLive)
        HomeEvents.get().countEvent.post(tabs.size)
    }

    fun createRecommendFragment(): BaseLazyFragment<*, *> {
        return NewRecommendFragment().apply {
            this.arguments = Bundle().apply {
                this.putString("title", "推荐页面")
                this.putSerializable("data", null)
            }
        }
    }

    /**
     * Rebuilds tabNames first, which can itself drop an unnamed short-video tab or a disabled live
     * tab. It then picks the default tab id from HomeTabConfig and sends the matching name to
     * MainService; the live choice sends an empty name.
     */
    fun updateCurrentTab() {
        LogUtil.info("HomeDataPreload", HomeVM::class.java.simpleName + " getTitle")
        updateTabNames()
        var (tabId, tabName) = when (HomeTabConfig.getDefaultSelectTab()) {
            1 -> {
                60000L to ""
            }

            2 -> {
                50000L to
                        (ShortVideoConfigUtil.getValidVideo()?.tabName
                            ?: "短视频")
            }

            3 -> {
                20000L to
                        AppSettings.getTabNameSetting().ifEmpty { "" }
            }

            4 -> {
                10000L to "在追"
            }

            else -> {
                30000L to "推荐"
            }
        }
        var currentIndex = indexOfTabId(tabId).takeIf { it > -1 }
        if (currentIndex == null) {
            // If the default tab is not in the list, the index falls back by list size. For
            // example, with [favorite, drama, recommend] and a live default but no live tab, the
            // index becomes 2; with two tabs it becomes 1. The name sent below is still the
            // default's name.
            currentIndex = if (tabs.size > 2) 2 else 1
        }
        currentTabIndex = currentIndex
        MainService.get()?.setSelectedTab(tabName)
    }

    fun updateTabNames() {
        tabNames.clear()
        val tabSize = tabs.size
        // Pre-sizing with empty strings keeps one name per tab, so a tab without a case below gets
        // an empty title.
        tabNames.addAll(List(tabSize) { "" })
        val index10 = indexOfTabId(10000L)
        if (index10 > -1) {
            tabNames[index10] = "在追"
        }
        val index20 = indexOfTabId(20000L)
        if (index20 > -1) {
            tabNames[index20] = AppSettings.getTabNameSetting()
        }
        val index30 = indexOfTabId(30000L)
        if (index30 > -1) {
            tabNames[index30] = if (AppSettings.isRecommendTab()) {
                "推荐"
            } else {
                "精选"
            }
        }
        val index50 = indexOfTabId(50000L)
        if (index50 > -1) {
            // A short-video tab whose config has no name is removed here together with its name
            // slot, and the new count is posted. The live index is looked up afterwards, so it
            // stays correct after the shift.
            ShortVideoConfigUtil.getValidVideo()?.tabName
                .takeIf { it != null && it.isNotEmpty() }?.let { tabNames[index50] = it }
                ?: run {
                    LogUtil.d("short_video", "短视频tab名称为空，无法添加到tab列表，移除对应的Fragment")
                    tabNames.removeAt(index50)
                    tabs.removeAt(index50).run {
                        HomeEvents.get().countEvent.post(tabs.size)
                    }
                }
        }
        val index60 = indexOfTabId(60000L)
        if (index60 > -1) {
            val settings = AppSettings
            if (settings.isLiveTabEnabled())
                tabNames[index60] = settings.getDramaTabTitle()
            else {
                // A live tab that is now disabled is removed along with its name slot. Unlike the
                // short-video case, no count event is posted here.
                tabNames.removeAt(index60)
                tabs.removeAt(index60)
            }
        }
    }

    /**
     * The order matters: the list must be built before updateCurrentTab can resolve the default
     * tab and the names.
     */
    fun initTabs() {
        loadHomeData()
        updateCurrentTab()
    }
}
