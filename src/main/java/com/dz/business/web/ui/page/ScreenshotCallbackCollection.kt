/*
 * Feeds capture events to a ScreenshotEventCollector for this fragment, suspending while
 * collecting.
 */
package com.dz.business.web.ui.page

import com.dz.business.bcommon.utils.CaptureAndRecordUtils

internal suspend fun WelfareFragment.collectScreenshotEvents() {
    CaptureAndRecordUtils.captureEvents().collect(ScreenshotEventCollector(this))
}
