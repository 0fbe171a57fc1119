/*
 * Logs a failed budget cache image clear, using the error's toString when the message is null.
 */
package com.oblatix.adsdk.res

import com.oblatix.adsdk.ext.adLog

internal val ClearBudgetCacheImageFailure: (e: Throwable) -> Unit = { e ->
    adLog("OblatixAdResourceLoader, clearBudgetCacheImage fail:${e.message ?: e.toString()}")
}
