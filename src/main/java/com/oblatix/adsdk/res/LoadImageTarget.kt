/*
 * Passes an image target to the loader's drawable-success handler, with the url captured at
 * construction.
 */
package com.oblatix.adsdk.res

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.oblatix.adsdk.ext.adLog

@Suppress("NAME_SHADOWING")
internal class LoadImageTarget(private val isSplashImage: Boolean, private val url: String?) : (AdResourceTarget<ImageView, Drawable>) -> Unit {

    override fun invoke(target: AdResourceTarget<ImageView, Drawable>) {
        if (isSplashImage) {//开屏图片只在尚未加载时处理结果
            adLog("OblatixAdResourceLoader, onNext ${url}")
            // For splash images a target whose isLoaded flag is set is skipped after logging,
            // while other images reach the handler every time.
            if (!target.isLoaded){
                OblatixAdResourceLoader.onLoadDrawableSuccess(target, url)
            }
        } else {
            OblatixAdResourceLoader.onLoadDrawableSuccess(target, url)
        }
    }
}
