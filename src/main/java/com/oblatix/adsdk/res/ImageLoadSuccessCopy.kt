/*
 * Success callback for a URL-keyed image load that passes a Drawable, the ad's cacheRes and the
 * URL to OblatixAdResourceLoader.onLoadDrawableSuccess.
 */
package com.oblatix.adsdk.res

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.oblatix.adsdk.data.model.AdvertisementInfo
import com.oblatix.adsdk.ext.adLog

internal class ImageLoadSuccessCopy(
    val isSplashImage: Boolean,
    val url: String,
    val imageView: ImageView,
    val advertisementInfo: AdvertisementInfo?
) : (Drawable) -> Unit {
    override fun invoke(resource: Drawable) {
        if (isSplashImage) {
            adLog("OblatixAdResourceLoader, onNext $url")
            // 开屏图片使用暂存在 tag 中的 Drawable
            val tag = imageView.tag
            // Splash images skip the delivered resource and forward only a Drawable held in the
            // view's tag. The tag is nulled first, so a second callback finds nothing left to
            // forward.
            if (tag is Drawable) {
                imageView.tag = null
                OblatixAdResourceLoader.onLoadDrawableSuccess(imageView, advertisementInfo?.cacheRes, tag, url)
            }
        } else {
            OblatixAdResourceLoader.onLoadDrawableSuccess(imageView, advertisementInfo?.cacheRes, resource, url)
        }
    }
}
