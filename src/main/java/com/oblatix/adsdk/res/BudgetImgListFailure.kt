/*
 * Logs a failed budget image list load, using toString when the message is null.
 */
package com.oblatix.adsdk.res

import com.oblatix.adsdk.ext.adLog

internal val BudgetImgListFailure: (e: Throwable) -> Unit = { e ->
    adLog("OblatixAdResourceLoader, loadBudgetCacheImgList fail:${e.message ?: e.toString()}")
}
