/*
 * Failure callback that logs which image URL failed, along with the error message, or toString
 * when the message is null.
 */
package com.oblatix.adsdk.res

import com.oblatix.adsdk.ext.adLog

internal class ImageUrlFailure(private val imageUrl: String) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        adLog("OblatixAdResourceLoader, $imageUrl load fail:${e.message ?: e.toString()}")
    }
}
