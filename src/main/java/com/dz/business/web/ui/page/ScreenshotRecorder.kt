/*
 * Collects the capture event flow into a ScreenshotEventCollector bound to the given fragment.
 */
package com.dz.business.web.ui.page

import com.dz.business.bcommon.utils.CaptureAndRecordUtils

/**
 * 截屏/录屏记录 Interactor
 */
class ScreenshotRecorder(private val fragment: WelfareX5Fragment) {

    /**
     * Suspends until the capture flow completes or the calling coroutine is cancelled.
     */
    suspend fun record() {
        CaptureAndRecordUtils
            .captureEventFlow()
            .collect(ScreenshotEventCollector(fragment))
    }
}
