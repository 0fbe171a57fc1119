/*
 * Reports a batch success to the listener registered for the whole list, with the size of the
 * first target's drawable.
 */
package com.oblatix.adsdk.res

import android.graphics.drawable.Drawable
import android.widget.ImageView

@Suppress("NAME_SHADOWING")
internal class ImageTimeoutSuccess(private val targetList: List<AdResourceTarget<ImageView, Drawable>>) : () -> Unit {
    
    override fun invoke() {
        // A missing drawable gives 0 for width and height, and an empty list throws here.
        val width = targetList[0].resource?.intrinsicWidth ?: 0
        val height = targetList[0].resource?.intrinsicHeight ?: 0
        OblatixAdResourceLoader.resourceLoadListener.remove(targetList)?.onResourceLoadSuccess(width, height)
    }
}
