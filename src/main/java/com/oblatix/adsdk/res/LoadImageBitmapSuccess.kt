/*
 * Logs a success message naming the image url when a bitmap arrives.
 */
package com.oblatix.adsdk.res

import android.graphics.Bitmap
import com.oblatix.adsdk.ext.adLog

@Suppress("NAME_SHADOWING")
internal class LoadImageBitmapSuccess(private val imageUrl: String?) : (Bitmap) -> Unit {

    override fun invoke(bitmap: Bitmap) {
        adLog("OblatixAdResourceLoader, ${imageUrl} load success")
    }
}
