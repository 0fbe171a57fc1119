package com.dz.business.web.manager

import com.dz.business.base.utils.CommInfoUtil
import com.dz.business.web.util.WelfareWebManager
import com.dz.platform.common.toast.ToastManager

/** What WebService hands on to the web pages: the mall tab type, the tab index, toasts, login state, cache. */
object WebManagerRegistry {
    var mallTabType = 0
        private set
    var tabIndex = 0
        private set

    fun setMallTabType(tab: Int) {
        mallTabType = tab
    }

    fun setTabIndex(index: Int) {
        tabIndex = index
    }

    fun showToast(content: String?) {
        if (!content.isNullOrEmpty()) ToastManager.showToast(content)
    }

    fun isLoggedIn(): Boolean = CommInfoUtil.isLogin()

    fun clearCache() = WelfareWebManager.clearCache()
}
