/*
 * Passes an image target to the loader's drawable-success handler, using the target's own url or,
 * when that is null, the ad info's image url.
 */
package com.oblatix.adsdk.res

import android.graphics.drawable.Drawable
import android.widget.ImageView

@Suppress("NAME_SHADOWING")
internal object ImageTargetUrlResolver : (AdResourceTarget<ImageView, Drawable>) -> Unit {
    override fun invoke(target: AdResourceTarget<ImageView, Drawable>) {
        val imageUrl = target.url ?: target.adInfo?.adImageUrl
        OblatixAdResourceLoader.onLoadDrawableSuccess(target, imageUrl, 1)

    }
}
