/*
 * Carries a view, a URL and a requested size to a loader, with mutable fields for a loaded
 * resource, an error and a loaded flag.
 */
package com.oblatix.adsdk.res

import android.view.View
import androidx.annotation.Keep
import com.oblatix.adsdk.data.model.AdvertisementInfo

@Keep
class AdResourceTarget<T : View, R>(
    val view: T?,
    val url: String?,
    val targetWidth: Int,
    val targetHeight: Int,
    val adInfo: AdvertisementInfo? = null,
) {
    var resource: R? = null
    var throwable: Throwable? = null
    var isLoaded = false

    /**
     * Prefers the view's measured width, then targetWidth. Int.MIN_VALUE means unknown, and it is
     * also returned whenever view is null, even if targetWidth is set.
     */
    fun getWidth(): Int {
        if (view == null) {
            return Int.MIN_VALUE
        }

        val viewWidth = view.width
        if (viewWidth != 0) {
            return viewWidth
        }
        val targetWidth = targetWidth
        if (targetWidth != 0) {
            return targetWidth
        }
        return Int.MIN_VALUE
    }

    /**
     * Same fallback order as getWidth, applied to heights.
     */
    fun getHeight(): Int {
        if (view == null) {
            return Int.MIN_VALUE
        }

        val viewHeight = view.height
        if (viewHeight != 0) {
            return viewHeight
        }
        val targetHeight = targetHeight
        if (targetHeight != 0) {
            return targetHeight
        }
        return Int.MIN_VALUE
    }

    /**
     * Strips the query and fragment, takes the last path segment, then keeps the text after its
     * last dot: "a/b.mp4?t=1" gives "mp4", and a name without a dot gives an empty string.
     */
    val ext: String
        get() {
            if (url != null) {
                val name = url.substringBefore('?').substringBefore('#').substringAfterLast('/')
                val index = name.lastIndexOf(".")
                if (index != -1) {
                    return name.substring(index + 1)
                }
            }
            return ""
        }
}
