package com.dz.business.web.ui.page

import com.dz.business.bcommon.utils.CaptureEvent
import com.dz.business.web.util.TaskUtils
import com.dz.foundation.base.utils.LogUtil
import kotlinx.coroutines.flow.FlowCollector

class ScreenshotEventCollector(
    private val fragment: WelfareX5Fragment
) : FlowCollector<CaptureEvent> {



    /**
     * Only Screenshot events notify the web page, and only when webViewComp exists and has a
     * handler. Any other event is just logged as a recording.
     */
    override suspend fun emit(value: CaptureEvent) = handleScreenshotEvent(value)

    private suspend fun               handleScreenshotEvent(event: CaptureEvent) {
        val actionName = if (event is CaptureEvent.Screenshot) {
            // 仅截图时通知网页
            fragment.webViewComp?.takeIf { it.handler != null }?.let { webViewComp ->
                TaskUtils.sendScreenshotTaken(webViewComp, "")
            }
            "截图"
        } else "录屏"
        LogUtil.d("Screenshot", "检测到屏幕事件: $actionName")
    }

}
