/*
 * Failure callback for a budget-keyed image load that passes the context, view, the ad's cacheRes
 * (null without ad info), the key and the error to OblatixAdResourceLoader.onLoadImageFail.
 */
package com.oblatix.adsdk.res

import android.content.Context
import android.widget.ImageView
import com.oblatix.adsdk.data.model.AdvertisementInfo

internal class BudgetImageFailure(
    private val context: Context,
    private val imageView: ImageView,
    private val advertisementInfo: AdvertisementInfo?,
    private val budgetKey: String
) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        OblatixAdResourceLoader.onLoadImageFail(context, imageView, advertisementInfo?.cacheRes, budgetKey, e)
    }
}
