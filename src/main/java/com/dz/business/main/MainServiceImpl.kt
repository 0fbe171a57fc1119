/*
 * Implements MainService for the main screen by keeping two pieces of in-memory state, a boolean
 * flag and the first recorded landing page, and forwarding everything else to MainKv,
 * MainRepository, MainTabUtil, MainKocManager, LocalActivityMgr and the shared MainState. Tab
 * queries either map tab type strings to drawable IDs or compare MainState.lastTabName. Several
 * answers depend on whether LocalActivityMgr currently has a MainActivity registered. The landing
 * page is fixed by the first non-empty setSelectedTab call and is read back through
 * getChannelName.
 */
package com.dz.business.main

import androidx.fragment.app.Fragment
import com.dz.business.base.data.bean.KocInfo
import com.dz.business.base.data.bean.RedDotsVo
import com.dz.business.base.main.MainService
import com.dz.business.base.main.MainState
import com.dz.business.base.splash.data.StartConfigVo
import com.dz.business.base.web.WebService
import com.dz.business.base.welfare.WelfareService
import com.dz.business.main.data.MainKv
import com.dz.business.main.repository.MainRepository
import com.dz.business.main.ui.MainActivity
import com.dz.business.main.ui.MainKocManager
import com.dz.business.main.util.MainTabUtil
import com.dz.business.track.events.DzTrackEvents
import com.dz.foundation.base.utils.LocalActivityMgr
import com.dz.foundation.base.utils.LogUtil

class MainServiceImpl : MainService {
    /**
     * Written only by setTabBarVisible and read back unchanged by isBookshelfHidden; starts false
     * for each instance.
     */
    private var coldStart: Boolean = false
    /**
     * Stays null until setSelectedTab stores a value; getChannelName returns it as is.
     */
    private var landPage: String? = null

    override fun isBookshelfHidden(): Boolean {
        return coldStart
    }

    override fun setTabBarVisible(visible: Boolean) {
        coldStart = visible
    }

    // 根据标签名称获取未选中状态的资源 ID
    override fun getTabIndexByName(tabType: String): Int {
        // Unknown types fall back to the home drawable, e.g. "search" yields main_ic_home_normal;
        // getTabPosition follows the same mapping with the selected drawables.
        return when (tabType) {
            "home" -> com.dz.business.main.R.drawable.main_ic_home_normal
            "watching" -> com.dz.business.main.R.drawable.main_ic_watch_normal
            "theatre" -> com.dz.business.main.R.drawable.main_ic_theatre_normal
            "welfare" -> com.dz.business.main.R.drawable.main_ic_welf_normal
            "personal" -> com.dz.business.main.R.drawable.main_ic_personal_normal
            else -> com.dz.business.main.R.drawable.main_ic_home_normal
        }
    }

    override fun isColdStart(): Boolean {
        // Returns true whenever LocalActivityMgr still finds a MainActivity by class name, and
        // false otherwise.
        val activity = LocalActivityMgr.findActivity(MainActivity::class.java.name)
        if (activity != null) {//不是第一次启动
            return true
        }
        return false
    }

    override fun isFirstOpen(): Boolean {
        return MainRepository.isFirstOpen()
    }

    override fun setSelectedTab(landPage: String) {
        LogUtil.logInfo("MainMS", "记录冷启动落地页 landPage=$landPage, 当前=${this.landPage}")
        // Only the first non-empty value is kept, e.g. "推荐" followed by "home" leaves "推荐", and
        // later calls just log. An empty argument is stored but still counts as unset.
        if (this.landPage.isNullOrEmpty()) {
            this.landPage = landPage
            DzTrackEvents.get().operationExposure()
                .positionName("冷启动落地页")
                .adJumpBack(landPage)
                .track()
            // Any landing page other than the literal "推荐" requests a reward ad, and only when a
            // focused activity exists.
            if (landPage != "推荐") {
                LocalActivityMgr.getTopFocusedActivity()?.let {
                    WelfareService.getService().showRewardAd(
                        it, "落地到非推荐页"
                    )
                }
            }
        }
    }

    override fun getCurrentTab(): String {
        return MainActivity::class.java.name
    }

    /**
     * @param status 1 屏蔽小红点，0或其他，小红点不屏蔽
     */
    override fun updateRedDots(status: Int?, vo: RedDotsVo?) {
        // A null status is not equal to 1, so red dots stay unsuppressed.
        MainKv.redDotsSwitch = status == 1
        MainTabUtil.setRedDots(vo?.copy())
    }

    override fun isPlayerReady(): Boolean {
        return MainState.lastTabName == "welfare"
    }

    override fun isNewUser(): Boolean {
        return MainState.lastTabName == "personal"
    }

    override fun isKocEnabled(): Boolean {
        return MainKv.hasWelfareTab
    }

    override fun setKocInfo(cfg: KocInfo) {
        LogUtil.logDebug("saveKocConfig", "getKocInfo cfg ${cfg}")
        MainKocManager.saveKocInfo(cfg)
    }

    override fun setStartConfig(vo: StartConfigVo?) {
        // A null vo or jumpType falls back to 2. contentType is rewritten only in that case,
        // defaulting to 0, so with jumpType 1 the previously persisted contentType stays.
        MainKv.jumpType = vo?.jumpType ?: 2
        if (MainKv.jumpType == 2) {
            MainKv.contentType = vo?.contentType ?: 0
        }
        LogUtil.logDebug(
            "startConfig_tag",
            "保存初始化配置数据  jumpType==${MainKv.jumpType}    contentType=${MainKv.contentType}"
        )
    }

    override fun getTabPosition(tabType: String): Int {
        return when (tabType) {
            "home" -> com.dz.business.main.R.drawable.main_ic_home_selected
            "watching" -> com.dz.business.main.R.drawable.main_ic_watch_selected
            "theatre" -> com.dz.business.main.R.drawable.main_ic_theatre_selected
            "welfare" -> com.dz.business.main.R.drawable.main_ic_welf_selected
            "personal" -> com.dz.business.main.R.drawable.main_ic_personal_selected
            else -> com.dz.business.main.R.drawable.main_ic_home_selected
        }
    }

    override fun refreshTabs() {
        val activity = LocalActivityMgr.findActivity(MainActivity::class.java.name)
        // Nothing happens if no MainActivity is registered or if WebService.getInstance() returns
        // null.
        if (activity is MainActivity) {
            val fragmentName = activity.getFragmentByName<Fragment>("welfare")
            WebService.getInstance()?.addFragment(fragmentName)
        }
    }

    override fun getChannelName(): String? {
        return landPage
    }

    override fun openPage(path: String, source: String, type: Int) {
    }

}
