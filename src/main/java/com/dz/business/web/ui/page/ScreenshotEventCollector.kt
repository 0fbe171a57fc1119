/*
 * Receives screen-capture events and, for screenshots only, tells the web page inside a
 * WelfareFragment or WelfareX5Fragment; screen recordings are only logged. The two public
 * constructors differ only in which fragment they read the web view from.
 */
package com.dz.business.web.ui.page

import android.view.View
import com.dz.business.base.ui.component.BaseComp
import com.dz.business.bcommon.utils.CaptureEvent
import com.dz.business.web.util.TaskUtils
import com.dz.foundation.base.utils.LogUtil
import kotlinx.coroutines.flow.FlowCollector

/**
 * Tells the welfare page (system or X5 web view) that the user took a screenshot.
 */
class ScreenshotEventCollector private constructor(
    private val webComp: () -> View?
) : FlowCollector<CaptureEvent> {

    /**
     * The view is read through a lambda at each event, so whichever web view the fragment holds at
     * that moment is the one notified.
     */
    constructor(fragment: WelfareFragment) : this({ fragment.webViewComp })

    constructor(fragment: WelfareX5Fragment) : this({ fragment.webViewComp })

    override suspend fun emit(value: CaptureEvent) = handleScreenshotEvent(value)

    private fun handleScreenshotEvent(event: CaptureEvent) {
        // A page is notified only when its view is attached to a window (non-null handler) and is
        // a BaseComp; otherwise the screenshot is just logged, and any other event type is logged
        // as a recording.
        val actionName = if (event is CaptureEvent.Screenshot) {
            // 仅截图时通知网页
            (webComp()?.takeIf { it.handler != null } as? BaseComp)?.let { webViewComp ->
                TaskUtils.sendScreenshotTaken(webViewComp, "")
            }
            "截图"
        } else "录屏"
        LogUtil.d("Screenshot", "检测到屏幕事件: $actionName")
    }
}
