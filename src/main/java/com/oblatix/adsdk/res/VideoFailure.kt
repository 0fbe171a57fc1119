/*
 * Sends a video load error and the shared message buffer to the loader's video-failure handler; a
 * null view drops the error.
 */
package com.oblatix.adsdk.res

import android.view.TextureView

@Suppress("NAME_SHADOWING")
internal class VideoFailure(private val videoView: TextureView?, private val msg: StringBuffer) : (Throwable) -> Unit {
    
    override fun invoke(it: Throwable) {
        videoView?.let { view -> OblatixAdResourceLoader.loadVideoFail(view, msg, it) }

    }
}
