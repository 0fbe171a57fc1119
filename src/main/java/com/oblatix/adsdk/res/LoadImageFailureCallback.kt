/*
 * Passes an image load error to the loader's image-failure handler, together with the context,
 * target and url given at construction.
 */
package com.oblatix.adsdk.res

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView

@Suppress("NAME_SHADOWING")
internal class LoadImageFailureCallback(
    private val context: Context,
    private val target: AdResourceTarget<ImageView, Drawable>,
    private val url: String?
) : (Throwable) -> Unit {

    override fun invoke(it: Throwable) {
        OblatixAdResourceLoader.onLoadImageFail(context, target, url, it)

    }
}
