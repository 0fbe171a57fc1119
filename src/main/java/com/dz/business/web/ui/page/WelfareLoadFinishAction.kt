/*
 * Runs when the welfare page finishes loading. It may tag the splash scene on first launch, may
 * notify the fragment, hands over a one-shot show position in full-screen mode, closes page timing
 * outside full-screen, and starts wall lazy init when the page is visible.
 */
package com.dz.business.web.ui.page

import com.dz.business.base.BBaseMC
import com.dz.business.base.data.AppSettings
import com.dz.business.base.splash.OptSceneType
import com.dz.business.base.splash.SplashService
import com.dz.business.base.ui.component.WebViewComp
import com.dz.business.track.monitor.reportPageTiming
import com.dz.foundation.base.utils.LogUtil
import com.dz.foundation.base.utils.monitor.PageMonitorManager

internal class WelfareLoadFinishAction(
    private val webViewComp: WebViewComp,
    private val fragment: WelfareFragment
) : () -> Unit {
    override fun invoke() {
        LogUtil.logDebug(webViewComp.TAG, "福利页加载完成")
        val splashService = SplashService.service
        if (splashService != null && splashService.isFirstLaunch()) {
            SplashService.service?.setSplashScene(OptSceneType.WelfarePage)
        }

        if (AppSettings.instance.dataKey090 != "") {
            fragment.pageShowCallBack("loadFinish")
        }

        var requestedPosition = ""
        // In full-screen mode a pending welfare show position is consumed once: clearing the
        // global flag keeps a later load finish from reusing it.
        if (fragment.mViewModel.isFullScreen()) {
            with(BBaseMC) {
                if (needWelfareShowPosition) {
                    needWelfareShowPosition = false
                    requestedPosition = welfareShowPosition
                }
            }
        }
        LogUtil.logDebug(
            "",
            "onPageFinished: isFullScreen=${fragment.mViewModel.isFullScreen()}, pendingShowPosition='$requestedPosition'"
        )
        // Assigned on every call, so a non-full-screen load or a missing request resets
        // pendingShowPosition to an empty string.
        fragment.pendingShowPosition = requestedPosition
        // Outside full-screen, network_end is always marked. The stage end, the report and
        // finishing the monitor happen only if the page is visible at this moment.
        if (!fragment.mViewModel.isFullScreen()) {
            PageMonitorManager.getMonitor("").apply {
                mark("network_end")
                if (fragment.isPageVisible()) {
                    mark("stage_end")
                    reportPageTiming()
                    finish()
                }
            }
        }
        if (fragment.isPageVisible()) {
            fragment.triggerWallLazyInit()
        }
    }
}
