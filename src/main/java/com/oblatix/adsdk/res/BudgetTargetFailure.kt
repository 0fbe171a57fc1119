/*
 * Failure callback for target-based budget image loads that passes the context, AdResourceTarget,
 * key and error unchanged to OblatixAdResourceLoader.onLoadImageFail.
 */
package com.oblatix.adsdk.res

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView

internal class BudgetTargetFailure(
    val context: Context,
    val target: AdResourceTarget<ImageView, Drawable>,
    val budgetKey: String
) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        OblatixAdResourceLoader.onLoadImageFail(context, target, budgetKey, e)
    }
}
