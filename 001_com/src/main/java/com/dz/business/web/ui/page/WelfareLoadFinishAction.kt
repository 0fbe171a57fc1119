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
            fragment.reportPageShowOf("loadFinish")
        }

        var requestedPosition = ""
        if (fragment.welfareVm.isFullScreen()) {
            with(BBaseMC) {
                if (isPolicyAccepted()) {
                    setPolicyAccepted(false)
                    requestedPosition = getSessionKey()
                }
            }
        }
        LogUtil.logDebug(
            "",
            "onPageFinished: isFullScreen=${fragment.welfareVm.isFullScreen()}, pendingShowPosition='$requestedPosition'"
        )
        fragment.setPendingShowPosition(requestedPosition)
        if (!fragment.welfareVm.isFullScreen()) {
            PageMonitorManager.startMonitor("").apply {
                mark("network_end")
                if (fragment.isPageVisible()) {
                    mark("stage_end")
                    reportPageTiming()
                    reportPageMonitorEvent()
                }
            }
        }
        if (fragment.isPageVisible()) {
            fragment.initWelfareWallOf()
        }
    }
}
