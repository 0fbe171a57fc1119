/*
 * Passes a video load error and the message buffer to the loader's video-failure handler for a
 * view that cannot be null.
 */
package com.oblatix.adsdk.res

import android.view.TextureView

@Suppress("NAME_SHADOWING")
internal class VideoFailureAlt(private val videoView: TextureView, private val msg: StringBuffer) :
    (Throwable) -> Unit {

    override fun invoke(itt: Throwable) {
        OblatixAdResourceLoader.loadVideoFail(videoView, msg, itt)

    }
}
