/*
 * Passes a loaded video file and its display parameters to the loader's video-success handler for
 * the given non-null view.
 */
package com.oblatix.adsdk.res

import android.view.TextureView
import java.io.File

@Suppress("NAME_SHADOWING")
internal class VideoFileSuccessAlt(private val videoView: TextureView, private val param: AdResourceDisplayParam) :
    (File) -> Unit {

    override fun invoke(file: File) {
        OblatixAdResourceLoader.loadVideoSuccess(videoView, file, param)

    }
}
