/*
 * Runs when a batch of image targets fails. Each target that has neither a resource nor a
 * throwable is logged and reported to its own listener as a timeout, and then one failure is
 * reported for the whole list.
 */
package com.oblatix.adsdk.res

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.oblatix.adsdk.ext.adLog

@Suppress("NAME_SHADOWING")
internal class ImageTimeoutFailure(private val targetList: List<AdResourceTarget<ImageView, Drawable>>) :
    (Throwable) -> Unit {

    override fun invoke(it: Throwable) {
        //上报尚未加载完成的图片超时
        targetList.forEach { target ->
            if (target.resource == null && target.throwable == null) {
                val url = target.url ?: target.adInfo?.adImageUrl
                adLog("OblatixAdResourceLoader, onResourceLoadFail url:$url timeout")
                // The listener is removed from the registry as it is called, and nothing is
                // reported when no listener is registered for the target.
                OblatixAdResourceLoader.resourceLoadListener.remove(target)
                    ?.onResourceLoadFail(15, "${targetList.size},timeout,$url", target.adInfo)
            }
        }
        //上报所有失败
        OblatixAdResourceLoader.resourceLoadListener.remove(targetList)?.onResourceLoadFail(0, it.message ?: it.toString())

    }
}
