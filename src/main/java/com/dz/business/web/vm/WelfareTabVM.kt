/*
 * Backs a two-tab welfare page through the WelfareWebView interface. getTabTitles lazily fills a
 * cached list with a fixed first title and a shop title. The shop title is the URL from the
 * WelfareMS service, or "福利商城" when that URL is empty or the service is absent. getUrlAt returns
 * entries of that same list, and loadUrl only reports a click-tracking event, tagging the shop tab
 * with its own element id.
 */
package com.dz.business.web.vm

import com.dz.business.base.vm.PageVM
import com.dz.business.track.utis.ElementClickUtils
import com.dz.business.welfare.WelfareMS
import com.dz.foundation.base.utils.LogUtil
import com.dz.foundation.router.RouteIntent

class WelfareTabVM : PageVM<RouteIntent>(),
    WelfareWebView {

    private val logTag: String = "WelfareTabVMTag"
    /**
     * Cache filled by getTabTitles; once it holds two entries, later changes to the service URL
     * are not picked up.
     */
    private val tabTitles: MutableList<String> = mutableListOf()

    private val tabCount = 2

    override fun getUrlAt(index: Int): String? {
        // An out-of-range index throws inside runCatching, so it prints the stack trace and
        // returns null. Example: index 2 gives null.
        return runCatching {
            getTabTitles()[index]
        }.onFailure { exception ->
            exception.printStackTrace()
        }.getOrNull()
    }

    override fun getCurrentUrl(): String? {
        return "福利中心"
    }

    override fun isFullScreen(): Boolean {
        val bd = getArguments()
        return bd?.getBoolean("isFullScreen", false) ?: false
    }

    override fun getPageIndex(): Int {
        // Always reports the fixed tab count of 2, whatever the arguments say.
        return tabCount
    }

    override fun getBundleUrl(): String? {
        val bd = getArguments()
        val intentUrl = bd?.getString("url","")
        LogUtil.logDebug(logTag, "intentUrl=="+intentUrl)
        // A missing or empty "url" argument gives null, so callers never receive an empty string.
        return if(intentUrl.isNullOrEmpty()){
            null
        }else{
            intentUrl
        }
    }

    fun getShopTabName(): String{
        val url = WelfareMS.getService()?.getWelfareUrl() ?: ""
        return if (url.isEmpty()) {
            "福利商城"
        } else {
            url
        }
    }

    fun getTabTitles(): MutableList<String> {
        // The list is rebuilt only when its size differs from tabCount, for example on first use
        // or after a caller changes the returned list.
        if (tabTitles.size != tabCount) {
            tabTitles.clear()
            tabTitles.add("福利中心")
            tabTitles.add(getShopTabName())
        }
        return tabTitles
    }

    override fun loadUrl(tabName: String) {
        // Compares against a freshly computed shop name, so a title cached before the service URL
        // changed no longer matches and is tracked as an ordinary tab.
        if(tabName == getShopTabName()){
            ElementClickUtils.trackElementClick(
                elementContent = tabName,
                elementId = "welfare_shopping_tab",
            )
        }else{
            ElementClickUtils.trackElementClick(
                elementContent = tabName
            )
        }
    }
}
