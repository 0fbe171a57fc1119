/*
 * Starts collecting capture and record events, feeding each one to CaptureRecordTracker.
 */
package com.dz.business.detail.ui.page

import com.dz.business.bcommon.utils.CaptureAndRecordUtils

/**
 * 收集截屏和录屏事件并上报
 */
internal suspend fun NewPlayDetailActivity.collectCaptureRecords() {
    CaptureAndRecordUtils.captureRecordFlow().collect(CaptureRecordTracker(this))
}
