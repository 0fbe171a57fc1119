/*
 * Runs on a Choreographer frame: it unregisters itself, records the current wall-clock millisecond
 * time as the first-frame render time through FirstFrameTracker, and logs the stored value.
 */
package com.dz.business.detail.ui.page

import android.view.Choreographer
import com.dz.business.base.track.FirstFrameTracker
import com.dz.business.detail.util.DetailLogTag
import com.dz.foundation.base.utils.LogUtil

private class FirstFrameCallback : Choreographer.FrameCallback {
    override fun doFrame(frameTimeNanos: Long) {
        Choreographer.getInstance().removeFrameCallback(this)
        FirstFrameTracker.recordRenderTime(System.currentTimeMillis())
        LogUtil.logDebug(
            DetailLogTag.tag,
            "firstFrameRenderTime==${FirstFrameTracker.getRenderTime()}"
        )
    }
}
