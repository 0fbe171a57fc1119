/*
 * Success callback for target-based budget image loads that forwards the target and key to
 * OblatixAdResourceLoader.onLoadDrawableSuccess.
 */
package com.oblatix.adsdk.res

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.oblatix.adsdk.ext.adLog

internal class BudgetTargetSuccess(
    val isSplashImage: Boolean,
    val budgetKey: String
) : (AdResourceTarget<ImageView, Drawable>) -> Unit {
    override fun invoke(target: AdResourceTarget<ImageView, Drawable>) {
        if (isSplashImage) {
            adLog("OblatixAdResourceLoader, onNext $budgetKey")
            // Splash targets are forwarded only while isLoaded is false, so a target already
            // reporting isLoaded is skipped. Non-splash targets are always forwarded.
            if (!target.isLoaded) {
                OblatixAdResourceLoader.onLoadDrawableSuccess(target, budgetKey)
            }
        } else {
            OblatixAdResourceLoader.onLoadDrawableSuccess(target, budgetKey)
        }
    }
}
