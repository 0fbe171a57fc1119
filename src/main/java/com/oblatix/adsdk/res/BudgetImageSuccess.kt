/*
 * Success callback for a budget-keyed image load that hands a Drawable, the ad's cacheRes and the
 * key to OblatixAdResourceLoader.onLoadDrawableSuccess.
 */
package com.oblatix.adsdk.res

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.oblatix.adsdk.data.model.AdvertisementInfo
import com.oblatix.adsdk.ext.adLog

internal class BudgetImageSuccess(
    val isSplashImage: Boolean,
    val budgetKey: String,
    val imageView: ImageView,
    val advertisementInfo: AdvertisementInfo?
) : (Drawable) -> Unit {
    override fun invoke(resource: Drawable) {
        if (isSplashImage) {
            adLog("OblatixAdResourceLoader, onNext $budgetKey")
            // 开屏图片使用暂存在 tag 中的 Drawable
            val tag = imageView.tag
            // Splash images ignore the delivered resource and use only a Drawable stashed in the
            // view's tag. The tag is cleared before forwarding, so a repeated callback finds no
            // Drawable and forwards nothing.
            if (tag is Drawable) {
                imageView.tag = null
                OblatixAdResourceLoader.onLoadDrawableSuccess(imageView, advertisementInfo?.cacheRes, tag, budgetKey)
            }
        } else {
            OblatixAdResourceLoader.onLoadDrawableSuccess(imageView, advertisementInfo?.cacheRes, resource, budgetKey)
        }
    }
}
