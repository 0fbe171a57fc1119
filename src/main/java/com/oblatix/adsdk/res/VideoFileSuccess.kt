package com.oblatix.adsdk.res

import android.view.TextureView
import java.io.File

@Suppress("NAME_SHADOWING")
internal class VideoFileSuccess(private val videoView: TextureView?, private val param: AdResourceDisplayParam) : (File) -> Unit {

    /**
     * A null videoView has nothing to play on, so nothing is handed to the loader.
     */
    override fun invoke(file: File) {
        videoView?.let { OblatixAdResourceLoader.loadVideoSuccess(it, file, param) }

    }
}
