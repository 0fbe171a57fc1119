/*
 * Holds the main screen's view state: the bottom-tab configuration, the display of invite results,
 * the delegation of pause ads, and a throttled SIM free-flow status check. Two tab sources
 * coexist: tabBeans is a lazily loaded list of BottomBarLayout items matched by tabName, and
 * tabBean.tabList comes from MainRepository.loadTabBean() and is matched by tabType, so each
 * lookup must use the list it was written for. The invite path reads the cached commonConfig and
 * either shows it, queues it as a PriorityTaskManager task, or toasts it, clearing the cache once
 * it has been handed off. SIM results that arrive while the splash is showing are stored until
 * showCheckSimStateToast is called.
 */
package com.dz.business.main.vm

import android.app.Activity
import android.text.TextUtils
import android.widget.FrameLayout
import androidx.lifecycle.viewModelScope
import com.dz.business.base.BusinessState
import com.dz.business.base.data.AppSettings
import com.dz.business.base.data.bean.CheckSIMStateResponse
import com.dz.business.base.data.bean.CommonConfigBean
import com.dz.business.base.data.bean.FollowBubble
import com.dz.business.base.data.bean.TabBean
import com.dz.business.base.data.bean.VideoInfoVo
import com.dz.business.base.main.MainEvents
import com.dz.business.base.main.MainService
import com.dz.business.base.main.MainState
import com.dz.business.base.main.intent.MainIntent
import com.dz.business.base.network.BBaseNetWork
import com.dz.business.base.network.HttpResponseModel
import com.dz.business.base.priority.PriorityTaskManager
import com.dz.business.base.splash.SplashService
import com.dz.business.base.track.TabTrackState
import com.dz.business.base.utils.CommInfoUtil
import com.dz.business.base.vm.PageVM
import com.dz.business.main.R
import com.dz.business.main.data.MainKv
import com.dz.business.main.priority.InviteResultTask
import com.dz.business.main.repository.MainRepository
import com.dz.business.main.util.PauseAdManager
import com.dz.business.track.base.addParam
import com.dz.business.track.events.DzTrackEvents
import com.dz.foundation.base.component.splash.SplashDisplayStateManager
import com.dz.foundation.base.data.kv.KvStore
import com.dz.foundation.base.manager.task.TaskManager
import com.dz.foundation.base.utils.DateUtils
import com.dz.foundation.base.utils.LocalActivityMgr
import com.dz.foundation.base.utils.LogUtil
import com.dz.foundation.network.onEnd
import com.dz.foundation.network.onError
import com.dz.foundation.network.onResponse
import com.dz.foundation.network.onStart
import com.dz.foundation.network.requester.RequestException
import com.dz.foundation.ui.view.navigation.BottomBarLayout
import com.dz.platform.common.toast.ToastManager
import java.util.ArrayList
import java.util.HashMap

class MainActVM : PageVM<MainIntent>() {
    var logTag = "MAIN_ACTIVITY_TAG"
        private set
    private var checkSimStateToastContent: String? = ""
    /**
     * Stays empty until getTabBeans loads it; the index helpers below read it directly and treat
     * empty as not yet loaded.
     */
    private var tabBeans: ArrayList<BottomBarLayout.TabItemBean> = arrayListOf()
    /**
     * Starts from the shared MainState.tabConfig and is replaced only by refreshTabConfig.
     */
    var tabBean: TabBean = MainState.tabConfig
        private set
    /**
     * These three maps store color resource ids, not resolved colors, keyed by tabType strings;
     * initTabColors fills them.
     */
    private var tabBackgroundColors: HashMap<String, Int> = HashMap<String, Int>()
    private val tabTextColors: HashMap<String, Int> = HashMap<String, Int>()
    private val tabIconColors: HashMap<String, Int> = HashMap<String, Int>()

    var pendingTabIndex = 0
    var lastSelectedIndex = 0

    private var followBubble: FollowBubble? = null

    // 缓存获得的邀请结果数据
    private var commonConfig: CommonConfigBean? = null
    private var inviteResultShown = false
    /**
     * Written only by resolveSelectedTabIndex, and only when the route intent carries a
     * homeTabPage.
     */
    private var channel: Int? = 0
    private var homeTabPage: String? = null

    // 最后一次请求接口的时间
    private var lastSimCheckTime: Long = 0

    var tabSwitchIndex = 0

    fun reloadTabBeans() {
        // Reloads only a list that was already loaded; an empty list stays empty so getTabBeans
        // can load it lazily on first use.
        if (tabBeans.size > 0) {
            tabBeans.clear()
            tabBeans = MainRepository.loadTabItemBeans()
        }
    }

    /**
     * Returns 0 when there is no route intent or no tab name matches the requested one.
     */
    fun resolveSelectedTabIndex(): Int {
        var newIndex = 0
        getRouteIntent()?.let { actIntent ->
            val targetTab = actIntent.selectedTab ?: "theatre"
            val currentTabs = getTabBeans()
            val totalTabs = currentTabs.size
            // There is no break, so if names repeat the last match wins.
            for (i in 0 until totalTabs) {
                val tab = currentTabs[i]
                if (TextUtils.equals(tab.tabName, targetTab)) {
                    newIndex = i
                }
            }
            homeTabPage = actIntent.homeTabPage
            // The channel is only taken together with a homeTabPage, so a channel arriving alone
            // keeps its previous value.
            if (homeTabPage != null) {
                channel = actIntent.channel
            }
        }
        return newIndex
    }

    /**
     * Matches on tabName in tabBeans and returns the last match, or 0 when nothing matches, so an
     * unknown name selects the first tab.
     */
    fun indexOfTabName(targetTabName: String): Int {
        var targetIndex = 0
        val currentTabs = getTabBeans()
        currentTabs.forEachIndexed { index, tab ->
            if (TextUtils.equals(tab.tabName, targetTabName)) {
                targetIndex = index
            }
        }
        return targetIndex
    }

    fun indexOfTabType(targetTabType: String): Int {
        // Unlike indexOfTabName this matches tabType in tabBean.tabList, returns the first match,
        // and gives -1 on no match.
        return tabBean.tabList.indexOfFirst { tab -> tab.tabType == targetTabType }
    }

    /**
     * MainKv.jumpType picks the start tab: 2 gives theatre, 3 gives welfare, and any other value
     * gives home.
     */
    fun getDefaultTabIndex(): Int {
        val jumpType2 = MainKv.jumpType
        var defaultTabName = "home"
        var selectTabName = ""
        when (jumpType2) {
            2 -> {
                defaultTabName = "theatre"
                selectTabName = ""
                LogUtil.d(logTag, "")
            }
            3 -> {
                defaultTabName = "welfare"
                selectTabName = ""
                LogUtil.d(logTag, "")
            }
            else -> {
                defaultTabName = "home"
                LogUtil.d(logTag, "")
            }
        }
        // This is a side effect of computing the index, so each call overwrites the stored close
        // time with the current time.
        KvStore.lastCloseTime = System.currentTimeMillis()
        if (defaultTabName != "home") {
            //非首页tab，设置选中tab
            val instance = MainService.get()
            instance?.setSelectedTab(selectTabName)
        }
        // A chosen type that is absent from the list falls back to 0; with jumpType 3 and tabs
        // [home, theatre, welfare] the result is 2, and without welfare it is 0.
        return tabBean.tabList.indexOfFirst { item -> item.tabType == defaultTabName }.takeIf { it != -1 } ?: 0
    }

    fun getTabTrackName(position: Int): String {
        // Indexes the list directly, so a position out of range throws instead of falling back;
        // unknown tab types map to "home".
        return when (tabBean.tabList[position].tabType) {
            "theatre" -> "theater"
            "personal" -> "mine"
            "watching" -> "watching"
            "welfare" -> ""
            else -> "home"
        }
    }

    fun getTabBeans(): ArrayList<BottomBarLayout.TabItemBean> {
        // If the repository returns an empty list, every call loads again.
        if (tabBeans.size > 0) {
            return tabBeans
        }
        tabBeans = MainRepository.loadTabItemBeans()
        return tabBeans
    }

    // common bottom start
    fun checkTabType(position: Int, tabType: String): Boolean {
        // An invalid position is logged and yields false, because a null tab type never equals the
        // requested String.
        val onTabList = tabBean.tabList.getOrNull(position)
        if (onTabList == null) {
            LogUtil.w(logTag, "checkCurTabType: invalid position=$position, size=${tabBean.tabList.size}")
        }
        val onTabType = onTabList?.tabType
        return onTabType == tabType
    }

    fun getTabName(position: Int): String {
        // Reads tabBeans without loading it, so it returns "home" for any position before
        // getTabBeans has been called.
        val onTabName = tabBeans.getOrNull(position)?.tabName
        if (onTabName == null) {
            LogUtil.w(logTag, "getTabName: invalid position=$position, size=${tabBeans.size}")
        }
        return onTabName ?: "home"
    }

    fun getTabBean(position: Int): BottomBarLayout.TabItemBean? {
        val tabItem = tabBeans.getOrNull(position)
        if (tabItem == null) {
            LogUtil.w(logTag, "getTabBean: invalid position=$position, size=${tabBeans.size}")
        }
        return tabItem
    }

    /**获取当前在追页面位置 */
    fun getWatchingTabPosition(): Int {
        // Gives -1 until tabBeans is loaded; the log line asks the repository once more for the
        // same value.
        if (tabBeans.size > 0) {
            LogUtil.d(logTag, "当前在追页面位置: return = ${MainRepository.getWatchingPosition(tabBeans)}")
            return MainRepository.getWatchingPosition(tabBeans)
        }
        return -1
    }
    /**
     * Same rule as getWatchingTabPosition, but delegates to MainRepository.getWatchingIndex.
     */
    fun getWatchingTabIndex():Int {
        if (tabBeans.size > 0) {
            LogUtil.d(logTag, "当前在追页面位置: return = ${MainRepository.getWatchingIndex(tabBeans)}")
            return MainRepository.getWatchingIndex(tabBeans)
        }
        return -1
    }

    /**获取福利页位置 */
    fun getWelfareTabIndex(): Int {
        // Gives -1 before tabBeans has been loaded, since this method does not trigger loading.
        if (tabBeans.size > 0) {
            return MainRepository.getWelfareIndex(tabBeans)
        }
        return -1
    }

    /**
     * Gives -1 before loading, as the other index helpers do.
     */
    fun getPersonalTabIndex(): Int {
        if (tabBeans.size > 0) {
            LogUtil.d(logTag, "当前个人中心页面位置: return = ${MainRepository.getPersonalIndex(tabBeans)}")
            return MainRepository.getPersonalIndex(tabBeans)
        }
        return -1
    }
    fun refreshTabConfig(updateStartConfig: Boolean = false):Boolean {
        if (updateStartConfig) {
            // A selectedTab is written into the route intent only when the caller gave none, so an
            // explicit selection from the intent is kept.
            if (getRouteIntent()?.selectedTab == null) {
                getRouteIntent()?.apply {
                    var selectedTab = ""
                    when {
                        MainKv.jumpType == 2 -> {
                            LogUtil.d("startConfig_tag", "")
                            selectedTab = ""
                        }
                        MainKv.jumpType == 3 -> {
                            LogUtil.d("startConfig_tag", "")
                            selectedTab = ""
                        }
                        else -> {
                            LogUtil.d("startConfig_tag", "")
                            selectedTab = ""
                        }
                    }
                    this.selectedTab = selectedTab
                }
            }
        }
        // The tab list is reloaded whatever the flag is, and the method always returns true.
        tabBean = MainRepository.loadTabBean()
        return true
    }

    fun switchTab(index: Int) {
        // Indexes past the end are ignored.
        if (index >= tabBean.tabList.size) {
            return
        }
        val tabName = tabBean.tabList[index].tabType
        // The tabType is stored in MainState.lastTabName for later reads, and the tracking tab
        // name is set from it; unknown types clear it to null.
        MainState.lastTabName = tabName
        when (tabName) {
            "theatre" -> TabTrackState.setTabName("")
            "home" -> TabTrackState.setTabName("")
            "welfare" -> TabTrackState.setTabName("")
            "personal" -> TabTrackState.setTabName("")
            "watching" -> TabTrackState.setTabName("")
            else -> TabTrackState.setTabName(null)
        }
        LogUtil.d("startConfig_tag", "" + TabTrackState.getTabName())
    }

    fun showInviteResult(currentTabName: String) {
        val inviteResultVo = commonConfig?.inviteResultVo
        // Any config without an image or with a status other than 1 takes the text-only path, and
        // that path does something only if the text is non-empty.
        if (inviteResultVo?.inviteResultImg.isNullOrEmpty() || inviteResultVo?.status != 1) {
            val text = inviteResultVo?.inviteResult
            if (!text.isNullOrEmpty()) {
                checkSplashShowingAndShowToast(currentTabName)
            }
            return
        }
        // The image popup path passes three callbacks: the first and third report a popup-show
        // event, and the second decides where the popup goes.
        CommInfoUtil.checkOrNotifyInviteSuccess(
            inviteResultVo?.inviteResultImg ?: "",
            inviteResultVo?.inviteResult ?: "", true,
            {
                DzTrackEvents.get().popupShow().popupName("启动后邀请成功通知")
                    .addParam("PositionName", "")
                    .track()
            }, {
                var showSentRed = false
                // The popup holder is shown at once on tabs other than theatre and home, queued as
                // a priority task on those two tabs, and left pending while the splash activity is
                // on top.
                if (it != null) {
                    LocalActivityMgr.topActivity?.run {
                        // On the splash activity nothing is shown and commonConfig is not cleared,
                        // so the result stays available for a later attempt.
                        if (this.javaClass.name == SplashService.get()?.getSplashConfig()) {
                            showSentRed = true
                        } else if (currentTabName == "theatre" || currentTabName == "home") {
                            PriorityTaskManager.addTask(InviteResultTask(it, null))
                            PriorityTaskManager.executeTask()
                            showSentRed = true
                        } else {
                            it.start()
                            commonConfig = null
                            showSentRed = true
                        }
                    }
                }
                // 没有弹窗意图或当前无页面时，改为排队展示邀请结果
                if (!showSentRed) {
                    val inviteResult =
                        (getCommonConfig()?.inviteResultVo?.inviteResult).takeIf { !it.isNullOrEmpty() }
                    inviteResult?.let {
                        PriorityTaskManager.addTask(InviteResultTask(null, it))
                        PriorityTaskManager.executeTask()
                    }
                    commonConfig = null
                }
            }, {
                DzTrackEvents.get().popupShow().popupName("启动后邀请成功通知")
                    .addParam("PositionName", "")
                    .track()
            })
    }

    /**
     * Chooses how the text-only invite result is shown, depending on the top activity and the
     * current tab.
     */
    private fun checkSplashShowingAndShowToast(currentTabName: String) {
        LocalActivityMgr.topActivity?.run {
            // While the splash is on top nothing happens and commonConfig is kept.
            if (this.javaClass.name == SplashService.get()?.getSplashConfig()) {
                Unit
            } else if (currentTabName != "theatre" && currentTabName != "home") {
                // The delayed toast reads commonConfig when the 1000 ms delay ends, not when it is
                // scheduled, so a change made during the delay is what gets shown.
                TaskManager.runOnMainDelayed(1000L) {
                    val inviteResult = getCommonConfig()?.inviteResultVo?.inviteResult.orEmpty()
                    ToastManager.showToast(inviteResult)
                    commonConfig = null
                }
            } else {
                // On theatre or home the text goes through PriorityTaskManager so it waits its
                // turn among other queued dialogs.
                val inviteResult =
                    (getCommonConfig()?.inviteResultVo?.inviteResult).takeIf { !it.isNullOrEmpty() }
                inviteResult?.let {
                    PriorityTaskManager.addTask(InviteResultTask(null, it))
                    PriorityTaskManager.executeTask()
                }
                commonConfig = null
                Unit
            }
        } ?: TaskManager.runOnMainDelayed(1000L) {
            val inviteResult = getCommonConfig()?.inviteResultVo?.inviteResult.orEmpty()
            ToastManager.showToast(inviteResult)
            commonConfig = null
        }
    }

    /**
     * Sets up the shared PauseAdManager for this screen and then loads the ad into adContainer,
     * using this view model's scope.
     */
    fun loadPauseAd(
        adContainer: FrameLayout,
        activity: Activity,
        vo: VideoInfoVo?,
        hasGuide: Boolean?,
        onAdClose: () -> Unit
    ) {
        PauseAdManager.apply {
            // Parameters are reset and the three callbacks registered before loadAdView, so they
            // are in place when loading starts.
            resetPauseAdParams()
            callAfterPauseAdClose { onAdClose.invoke() }
            videoInfoProvider { videoInfo -> adContainer.setVideoInfo(activity, this@MainActVM, videoInfo) }
            // Rebinding is signalled by posting the pause-ad event on the MainEvents bus, not by a
            // direct call.
            rebindPauseAdVideo { MainEvents.get().pauseAdEvent().post(Any()) }
            loadAdView(adContainer, this@MainActVM.viewModelScope, activity, this@MainActVM, hasGuide, vo)
        }
    }

    fun releasePauseAd() {
        PauseAdManager.release()
    }

    fun getPauseAdProvider() = PauseAdManager.pauseAdProvider

    fun isPauseAdShowing() = PauseAdManager.isPauseAdShowing()

    fun hidePauseAd() {
        PauseAdManager.hidePauseAd()
    }

    fun setPauseAdInfo(vo: VideoInfoVo?) {
        PauseAdManager.setPauseAdInfo(vo)
    }

    fun requestCheckSIMState(checkSimState: String?) {
        // The throttle is checked first; for example, with the last check at 1000 ms a call at
        // 8000 ms is dropped (7000 < 10000), while one at 12000 ms goes ahead.
        if (isRequestTooFrequent()) {
            LogUtil.d(logTag, "requestCheckSIMState: 请求过于频繁，忽略本次请求")
            return
        }
        // The time is recorded before the null check, so a call with a null argument still starts
        // a new 10-second window.
        lastSimCheckTime = System.currentTimeMillis()
        LogUtil.d(logTag, "requestCheckSIMState: 请求不频繁，可以执行本次请求")
        checkSimState?.let {
            BBaseNetWork.get().checkSIMStateRequest().setParams(it)
                .onStart { }
                .onResponse { response: HttpResponseModel<CheckSIMStateResponse> ->
                    if (response.isSuccess) {
                        response.data?.also { simBean ->
                            BusinessState.setFreeFlow(simBean.freeflow ?: 0)
                            val msg = simBean.msg
                            val subStatus = simBean.subStatus ?: 0
                            val lastSeenAt = AppSettings.lastSeenAt
                            // subStatus 2 shows the message only if lastSeenAt is not yesterday,
                            // and subStatus 1 only if it is not within the week; other values show
                            // nothing.
                            if (subStatus == 2 && !DateUtils.isYesterday(lastSeenAt)) {
                                AppSettings.simToastShownAt = System.currentTimeMillis()
                                LogUtil.d(logTag, "requestCheckSIMState: SplashDisplayStateManager.isSplashShowing() = ${SplashDisplayStateManager.isSplashShowing()}")
                                // While the splash is showing, the message is stored for
                                // showCheckSimStateToast, which must be called after the splash
                                // ends.
                                if (!SplashDisplayStateManager.isSplashShowing()) {
                                    ToastManager.showToast(msg.orEmpty())
                                } else {
                                    this@MainActVM.checkSimStateToastContent = msg
                                }
                                LogUtil.d(logTag, "requestCheckSIMState: checkSIMStateToastContent = $checkSimStateToastContent")
                            } else if (subStatus == 1 && !DateUtils.isWeek(lastSeenAt)) {
                                AppSettings.simToastShownAt = System.currentTimeMillis()
                                LogUtil.d(logTag, "requestCheckSIMState: SplashDisplayStateManager.isSplashShowing() = ${SplashDisplayStateManager.isSplashShowing()}")
                                if (!SplashDisplayStateManager.isSplashShowing()) {
                                    ToastManager.showToast(msg.orEmpty())
                                } else {
                                    this@MainActVM.checkSimStateToastContent = msg
                                }
                                LogUtil.d(logTag, "requestCheckSIMState: checkSIMStateToastContent = $checkSimStateToastContent")
                            }
                        }
                    }
                }
                .onError { e: RequestException ->
                    LogUtil.d(logTag, "requestCheckSIMState error: ${e.message}")
                }
                .onEnd { }
                .doRequest()
        }
    }

    /**
     * Because lastSimCheckTime starts at 0, the first call is never too frequent.
     */
    fun isRequestTooFrequent(timeoutMillis: Long = 10000L): Boolean {
        val currentTime = System.currentTimeMillis()
        return (currentTime - lastSimCheckTime) < timeoutMillis
    }

    fun showCheckSimStateToast() {
        LogUtil.d("PageVM", "showCheckSIMStateToast: checkSIMStateToastContent = $checkSimStateToastContent")
        val content = checkSimStateToastContent
        // The stored message is shown once and then reset, so repeated calls show nothing more
        // until a new message is stored.
        if (!content.isNullOrEmpty()) {
            ToastManager.showToast(content)
            checkSimStateToastContent = ""
        }
    }

    fun getCommonConfig(): CommonConfigBean? {
        return commonConfig
    }

    fun setCommonConfig(commonConfig: CommonConfigBean?) {
        this.commonConfig = commonConfig
    }

    fun isInviteResultShown(): Boolean {
        return inviteResultShown
    }

    fun setInviteResultShown(inviteResultShown: Boolean) {
        this.inviteResultShown = inviteResultShown
    }

    fun getChannel(): Int? {
        return channel
    }

    fun getHomeTabPage(): String? {
        return homeTabPage
    }

    fun getFollowBubble(): FollowBubble? {
        return followBubble
    }

    fun setFollowBubble(followBubble: FollowBubble?) {
        this.followBubble = followBubble
    }

    /**
     * The home tab gets a dark background with light text; every other tab type gets a light card
     * background with dark text, and all tab types share one icon color.
     */
    fun initTabColors() {
        // 背景色
        tabBackgroundColors["home"] = R.color.common_FF161718
        tabBackgroundColors["theatre"] = R.color.common_card_FFFFFFFF
        tabBackgroundColors["personal"] = R.color.common_card_FFFFFFFF
        tabBackgroundColors["welfare"] = R.color.common_card_FFFFFFFF
        tabBackgroundColors["watching"] = R.color.common_card_FFFFFFFF

        // 文字颜色
        tabTextColors["home"] = R.color.common_CCFFFFFF
        tabTextColors["theatre"] = R.color.common_FF161718
        tabTextColors["personal"] = R.color.common_FF161718
        tabTextColors["welfare"] = R.color.common_FF161718
        tabTextColors["watching"] = R.color.common_FF161718

        // 图标颜色
        tabIconColors["home"] = R.color.common_FF5E6267
        tabIconColors["theatre"] = R.color.common_FF5E6267
        tabIconColors["personal"] = R.color.common_FF5E6267
        tabIconColors["welfare"] = R.color.common_FF5E6267
        tabIconColors["watching"] = R.color.common_FF5E6267

    }
    // common bottom end
}
