package com.dz.business.web.ui.page

import com.dz.business.bcommon.utils.CaptureEvent
import com.dz.business.web.util.TaskUtils
import com.dz.foundation.base.utils.LogUtil
import kotlinx.coroutines.flow.FlowCollector

class ScreenshotEventCollector(private val fragment: WelfareFragment) :
    FlowCollector<CaptureEvent> {
    override suspend fun emit(value: CaptureEvent) {
        handleScreenshotEvent(value)
    }

    private fun handleScreenshotEvent(event: CaptureEvent) {
        val eventName = when (event) {
            is CaptureEvent.Screenshot -> {
                val webComp = fragment.webViewComp
                if (webComp?.handler != null) {
                    TaskUtils.instance.sendScreenshotTaken(webComp, "")
                }
                ""
            }

            else -> ""
        }
        LogUtil.logDebug("Screenshot", "检测到屏幕事件: $eventName")
    }
}
