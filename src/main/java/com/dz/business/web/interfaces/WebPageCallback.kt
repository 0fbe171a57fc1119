package com.dz.business.web.interfaces

/**
 * A page of the welfare tab (the welfare web page, the mall page) as the tab and WebService see
 * it.
 */
interface WebPageCallback {

    /**
     * The user is leaving the page (isBack: by the back key). The answer says whether leaving goes
     * ahead now; a page that holds the user (a retain dialog) calls leave once decided.
     */
    fun onPageLeave(isBack: Boolean, leave: (Boolean) -> Unit): Boolean

    /** The page became the tab's current page again: its welfare wall reloads. */
    fun refreshWelfareWall() {}

    /** The web page sent the page an event of its own. */
    fun onWebPageEvent() {}

    /** The page is loaded ahead of being shown. */
    fun firstPreload() {}
}
