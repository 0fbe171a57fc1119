/*
 * Runs the router task x5Prepared only when X5 web view is enabled and fontSizeIndex is at most
 * zero.
 */
package com.dz.business.web.ui.page

import com.dz.business.base.data.AppSettings
import com.therouter.TheRouter

/**
 * 条件满足时通过 TheRouter 触发 x5Prepared。
 */
internal object InitDataCallback : () -> Unit {

    override fun invoke() {
        val appSettings = AppSettings.instance
        // For example, index 0 runs the task while index 1 skips it.
        if (appSettings.useX5WebView && appSettings.fontSizeIndex <= 0) {
            TheRouter.runTask("x5Prepared")
        }
    }
}
