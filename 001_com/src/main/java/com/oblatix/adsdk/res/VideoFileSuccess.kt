package com.oblatix.adsdk.res

import android.view.TextureView
import java.io.File

@Suppress("NAME_SHADOWING")
internal class VideoFileSuccess(private val videoView: TextureView?, private val param: AdResourceDisplayParam) : (File) -> Unit {

    /**
     * videoView may be null here; the loader receives it unchanged.
     */
    override fun invoke(file: File) {
        OblatixAdResourceLoader.loadVideoSuccess(videoView, file, param)

    }
}
